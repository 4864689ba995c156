/*
 * Registers a new ShareRouterComponent keyed by its own class; a repeated init replaces the
 * earlier instance.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

import sdk.proxy.component.ShareRouterComponent;

/**
 * Registers ShareRouterComponent under ShareRouterComponent.
 */
public class ShareRouterComponentMediator {

    public static void init() {
        ComponentPool.getInstance().register(new ShareRouterComponent(), ShareRouterComponent.class);
    }

    /**
     * Nothing to wire: the router looks up the share components when a share arrives.
     */
    public static void initAutowired() {
    }
}
