/*
 * Registers a new ShareQQComponent under ShareQQProtocol only, so a lookup by its own class does
 * not find it.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.protocol.function.share.ShareQQProtocol;

import sdk.proxy.component.ShareQQComponent;

/**
 * Registers ShareQQComponent under ShareQQProtocol.
 */
public class ShareQQComponentMediator {

    public static void init() {
        ComponentPool.getInstance().register(new ShareQQComponent(), ShareQQProtocol.class);
    }
}
