/*
 * Registers one new AppToolComponent under AppToolProtocol; calling init again replaces the
 * earlier instance in the pool rather than adding a second.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

import sdk.proxy.component.AppToolComponent;
import sdk.proxy.protocol.AppToolProtocol;

/**
 * Registers AppToolComponent under AppToolProtocol.
 */
public class AppToolComponentMediator {

    public static void init() {
        ComponentPool.getInstance().register(new AppToolComponent(), AppToolProtocol.class);
    }
}
