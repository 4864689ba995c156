/*
 * Registers a new SetInformationComponent, which ServiceComponent's projectInfo, accountInfo and
 * roleInfo look up; until this runs, those accessors throw.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

import sdk.proxy.component.SetInformationComponent;

/**
 * Registers SetInformationComponent under SetInformationComponent.
 */
public class SetInformationComponentMediator {

    public static void init() {
        ComponentPool.getInstance().register(new SetInformationComponent(), SetInformationComponent.class);
    }
}
