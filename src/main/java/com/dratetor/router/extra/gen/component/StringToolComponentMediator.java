/*
 * Registers a new StringToolComponent under StringToolProtocol, the key ToolHelper.stringTool
 * looks up.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

import sdk.proxy.component.StringToolComponent;
import sdk.proxy.protocol.StringToolProtocol;

/**
 * Registers StringToolComponent under StringToolProtocol.
 */
public class StringToolComponentMediator {

    public static void init() {
        ComponentPool.getInstance().register(new StringToolComponent(), StringToolProtocol.class);
    }
}
