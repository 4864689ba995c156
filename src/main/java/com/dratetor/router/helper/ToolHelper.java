/*
 * Looks each tool up in ComponentPool on every call with nothing cached, so a tool re-registered
 * by its mediator is seen at once; stringTool uses the protocol key, and the others use their
 * component classes.
 */
package com.dratetor.router.helper;

import com.dratetor.router.pool.ComponentPool;

import sdk.proxy.component.GameProxyToolComponent;
import sdk.proxy.component.ProjectToolComponent;
import sdk.proxy.component.ReflectToolComponent;
import sdk.proxy.protocol.StringToolProtocol;

/**
 * The registered tool components; each throws NotFoundComponentException when its mediator has
 * not run.
 */
public class ToolHelper {

    public static StringToolProtocol stringTool() {
        return ComponentPool.getInstance().getComponent(StringToolProtocol.class);
    }

    public static ReflectToolComponent reflectTool() {
        return ComponentPool.getInstance().getComponent(ReflectToolComponent.class);
    }

    public static ProjectToolComponent projectTool() {
        return ComponentPool.getInstance().getComponent(ProjectToolComponent.class);
    }

    public static GameProxyToolComponent gameProxyTool() {
        return ComponentPool.getInstance().getComponent(GameProxyToolComponent.class);
    }
}
