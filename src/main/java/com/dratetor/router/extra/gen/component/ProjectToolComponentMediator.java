/*
 * Registers a new ProjectToolComponent keyed by its own class, the key ToolHelper.projectTool
 * looks up.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

import sdk.proxy.component.ProjectToolComponent;

/**
 * Registers ProjectToolComponent under ProjectToolComponent.
 */
public class ProjectToolComponentMediator {

    public static void init() {
        ComponentPool.getInstance().register(new ProjectToolComponent(), ProjectToolComponent.class);
    }
}
