/*
 * Builds result events in a fixed code/obj/msg shape and delivers JSON strings to the game.
 * callUnity and onProxyToGame both log, then hand the text to post, which queues a task on the UI
 * thread and fans it out to every registered global listener, choosing the Unity or the Cocos2d
 * callback.
 */
package sdk.proxy.component;

import com.alibaba.fastjson.JSONObject;
import com.dratetor.event.task.ExecRunnable;
import com.dratetor.event.task.ThreadExecutors;
import com.dratetor.event.task.ThreadToken;
import com.dratetor.proxy.utils.GameProxyUtil;
import com.dratetor.router.core.Util;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.listener.GlobalListener;

/**
 * Builds the result events and sends them to each of the game's global listeners on the UI thread.
 */
public class GameProxyToolComponent {

    /**
     * {"eventName":name,"eventData":{"code":"100","obj":obj,"msg":msg}}.
     */
    public JSONObject createEventWithSuccess(String name, JSONObject obj, String msg) {
        return createEvent(name, "100", obj, msg);
    }

    /**
     * {"eventName":name,"eventData":{"code":"101","obj":{},"msg":msg}}.
     */
    public JSONObject createEventWithFail(String name, String msg) {
        // A fresh empty obj keeps failures in the same shape as successes.
        return createEvent(name, "101", new JSONObject(), msg);
    }

    /**
     * Posts the event to each listener's u3dEventCallback; the listeners are read when the post runs.
     */
    public void callUnity(String json) {
        Debugger.i("callUnity|" + json);
        post(json, true);
    }

    /**
     * Posts {"eventName":name,"eventData":data} to each listener's cocos2dEventCallback.
     */
    public void onProxyToGame(String name, JSONObject data) {
        String json = GameProxyUtil.createEvent(name, data).toJSONString();
        Debugger.i("onProxyToGame|" + json);
        post(json, false);
    }

    /**
     * unity picks the callback for every listener: true sends to u3dEventCallback, false to
     * cocos2dEventCallback.
     */
    private void post(final String json, final boolean unity) {
        ThreadExecutors.run(new ExecRunnable() {
            @Override
            public void execute() {
                // An empty list only logs the drop; the loop below then does nothing, so the event
                // is lost.
                if (Util.getGlobalListeners().isEmpty()) {
                    Debugger.i("no global listener, dropped|" + json);
                }
                for (GlobalListener listener : Util.getGlobalListeners()) {
                    if (unity) {
                        listener.u3dEventCallback(json);
                    } else {
                        listener.cocos2dEventCallback(json);
                    }
                }
            }
        }, ThreadToken.UI);
    }

    private JSONObject createEvent(String name, String code, JSONObject obj, String msg) {
        JSONObject data = new JSONObject();
        // The code is a string, "100" or "101", not a number.
        data.put("code", code);
        data.put("obj", obj);
        data.put("msg", msg);
        return GameProxyUtil.createEvent(name, data);
    }
}
