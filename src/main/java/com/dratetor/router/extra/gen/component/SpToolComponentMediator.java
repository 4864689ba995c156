/*
 * Registers a new SpToolComponent under SPToolProtocol; the key differs from its class, so lookups
 * must use the protocol.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

import sdk.proxy.component.SpToolComponent;
import sdk.proxy.protocol.SPToolProtocol;

/**
 * Registers SpToolComponent under SPToolProtocol.
 */
public class SpToolComponentMediator {

    public static void init() {
        ComponentPool.getInstance().register(new SpToolComponent(), SPToolProtocol.class);
    }
}
