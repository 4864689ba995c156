/*
 * Registers a new ReflectToolComponent keyed by its own class, the key ToolHelper.reflectTool
 * looks up.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

import sdk.proxy.component.ReflectToolComponent;

/**
 * Registers ReflectToolComponent under ReflectToolComponent.
 */
public class ReflectToolComponentMediator {

    public static void init() {
        ComponentPool.getInstance().register(new ReflectToolComponent(), ReflectToolComponent.class);
    }
}
