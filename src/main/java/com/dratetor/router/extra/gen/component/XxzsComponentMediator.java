/*
 * Registers a new XxzsComponent keyed by its own class, replacing any earlier one.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

import sdk.proxy.component.XxzsComponent;

/**
 * Registers XxzsComponent under XxzsComponent.
 */
public class XxzsComponentMediator {

    public static void init() {
        ComponentPool.getInstance().register(new XxzsComponent(), XxzsComponent.class);
    }
}
