/*
 * Parses one JSON event from the game, logging the raw text before parsing so that even input that
 * fails to parse is logged. It then hands the event name, and a Params built from the eventData
 * object, to ServiceLoader.eventHandler.
 */
package com.GF.framework;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.service.ServiceLoader;
import com.dratetor.router.utils.Params;

/**
 * Entry point of the game: events come in as JSON, results go back through the global listeners.
 */
public class SDKProxyManager {

    /**
     * Takes {"eventName": N, "eventData": {...}} and calls ServiceLoader.eventHandler(N, params),
     * the params built from eventData (empty when it is missing).
     */
    public static void SendToSDKProxy(String json) {
        Debugger.i("SendToSDKProxy|" + json);
        JSONObject event = JSON.parseObject(json);
        ServiceLoader.eventHandler(event.getString("eventName"), new Params(event.getJSONObject("eventData")));
    }
}
