/*
 * Registers a new PermissionComponent keyed by its own class; a repeated init replaces the earlier
 * instance.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

import sdk.proxy.component.PermissionComponent;

/**
 * Registers PermissionComponent under PermissionComponent.
 */
public class PermissionComponentMediator {

    public static void init() {
        ComponentPool.getInstance().register(new PermissionComponent(), PermissionComponent.class);
    }
}
