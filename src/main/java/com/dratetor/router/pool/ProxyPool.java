/*
 * Eagerly created singleton holding one Activity reference, set by init and read back as a Context
 * by the router's components.
 */
package com.dratetor.router.pool;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the game activity for the components.
 */
public class ProxyPool {
    private static final ProxyPool INSTANCE = new ProxyPool();
    /**
     * Null until init runs; a later init replaces it.
     */
    private Activity activity;

    public static ProxyPool getInstance() {
        return INSTANCE;
    }

    /**
     * Called by the game activity in onCreate, before ServiceLoader.init().
     */
    public void init(Activity activity) {
        this.activity = activity;
    }

    /**
     * The game activity given to init.
     */
    public Context getContext() {
        return activity;
    }
}
