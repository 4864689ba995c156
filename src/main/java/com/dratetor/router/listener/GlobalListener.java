package com.dratetor.router.listener;

/**
 * Receives the results the proxy sends back to the game.
 */
public interface GlobalListener {

    /**
     * An event for the Unity side, {"eventName":...,"eventData":{...}}.
     */
    void u3dEventCallback(String json);

    /**
     * An event for the Cocos side, in the same form.
     */
    void cocos2dEventCallback(String json);
}
