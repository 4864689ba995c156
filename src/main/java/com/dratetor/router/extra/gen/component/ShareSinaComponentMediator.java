/*
 * Registers a new ShareSinaComponent under ShareWeiBoProtocol only, so a lookup by
 * ShareSinaComponent itself throws NotFoundComponentException.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.protocol.function.share.ShareWeiBoProtocol;

import sdk.proxy.component.ShareSinaComponent;

/**
 * Registers ShareSinaComponent under ShareWeiBoProtocol.
 */
public class ShareSinaComponentMediator {

    public static void init() {
        ComponentPool.getInstance().register(new ShareSinaComponent(), ShareWeiBoProtocol.class);
    }
}
