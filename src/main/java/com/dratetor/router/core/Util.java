/*
 * Keeps the process-wide list of result listeners, plus two error helpers that both go through the
 * component registered under AppToolProtocol.
 */
package com.dratetor.router.core;

import com.dratetor.router.internal.Debugger;
import com.dratetor.router.listener.GlobalListener;
import com.dratetor.router.pool.ComponentPool;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.proxy.protocol.AppToolProtocol;

/**
 * Holds the global listeners and reports errors of service calls.
 */
public class Util {
    /**
     * A copy-on-write list, so a walk over the listeners uses a snapshot, and an add during the
     * walk causes no ConcurrentModificationException.
     */
    private static final CopyOnWriteArrayList<GlobalListener> globalListeners = new CopyOnWriteArrayList<>();

    /**
     * Adds a listener that receives the results; each listener is kept once, beside the others.
     */
    public static void setGlobalListener(GlobalListener listener) {
        // addIfAbsent compares by equals, so registering the same listener twice leaves one entry.
        globalListeners.addIfAbsent(listener);
    }

    public static List<GlobalListener> getGlobalListeners() {
        // Returns the live list, not a copy, so changes made through it alter the registered set.
        return globalListeners;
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
