/*
 * Builds the two-key event object sent to the game, a new JSONObject on each call, with the given
 * data placed under eventData.
 */
package com.dratetor.proxy.utils;

import com.alibaba.fastjson.JSONObject;

/**
 * Builds the events sent to the game.
 */
public class GameProxyUtil {

    /**
     * {"eventName":name,"eventData":data}.
     */
    public static JSONObject createEvent(String name, JSONObject data) {
        JSONObject event = new JSONObject();
        event.put("eventName", name);
        event.put("eventData", data);
        return event;
    }
}
