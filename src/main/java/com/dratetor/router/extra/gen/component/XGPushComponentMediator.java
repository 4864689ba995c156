/*
 * Registers a new XGPushComponent keyed by its own class; a repeated init replaces the earlier
 * instance.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

import sdk.proxy.component.XGPushComponent;

/**
 * Registers XGPushComponent under XGPushComponent.
 */
public class XGPushComponentMediator {

    public static void init() {
        ComponentPool.getInstance().register(new XGPushComponent(), XGPushComponent.class);
    }
}
