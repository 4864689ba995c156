/*
 * Registers a new GameProxyToolComponent keyed by its own class, which is the key
 * ToolHelper.gameProxyTool looks up; a repeated init replaces the earlier instance.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

import sdk.proxy.component.GameProxyToolComponent;

/**
 * Registers GameProxyToolComponent under GameProxyToolComponent.
 */
public class GameProxyToolComponentMediator {

    public static void init() {
        ComponentPool.getInstance().register(new GameProxyToolComponent(), GameProxyToolComponent.class);
    }

    /**
     * Nothing to wire: the tool reads the global listeners when it sends.
     */
    public static void initAutowired() {
    }
}
