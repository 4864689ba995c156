package com.dratetor.router.core;

import com.dratetor.router.internal.Debugger;
import com.dratetor.router.listener.GlobalListener;
import com.dratetor.router.pool.ComponentPool;

import sdk.proxy.protocol.AppToolProtocol;

/**
 * Holds the global listener and reports errors of service calls.
 */
public class Util {
    private static volatile GlobalListener globalListener;

    /**
     * Sets the single listener that receives the results; a later call replaces it.
     */
    public static void setGlobalListener(GlobalListener listener) {
        globalListener = listener;
    }

    public static GlobalListener getGlobalListener() {
        return globalListener;
    }

    /**
     * Shows the AppTool component's error toast.
     */
    public static void toastError() {
        ComponentPool.getInstance().getComponent(AppToolProtocol.class).toastError();
    }

    /**
     * Logs the exception's stack trace.
     */
    public static void sendErrorMessageWithNkt(Exception e) {
        Debugger.info("SDKProxyError", ComponentPool.getInstance().getComponent(AppToolProtocol.class).getStackTrace(e));
    }
}
