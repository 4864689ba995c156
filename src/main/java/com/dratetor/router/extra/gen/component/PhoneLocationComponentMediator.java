/*
 * Registers one PhoneLocationComponent under two keys, so a lookup by either class returns the
 * same instance, and it appears once in the pool's list.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.protocol.function.LocationProtocol;

import sdk.proxy.component.PhoneLocationComponent;

/**
 * Registers PhoneLocationComponent under PhoneLocationComponent and LocationProtocol.
 */
public class PhoneLocationComponentMediator {

    public static void init() {
        ComponentPool.getInstance().register(new PhoneLocationComponent(), PhoneLocationComponent.class, LocationProtocol.class);
    }
}
