/*
 * Registers a new ShareWeChatComponent under ShareWeiXinProtocol only; lookups must use that
 * protocol, not the component class.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.protocol.function.share.ShareWeiXinProtocol;

import sdk.proxy.component.ShareWeChatComponent;

/**
 * Registers ShareWeChatComponent under ShareWeiXinProtocol.
 */
public class ShareWeChatComponentMediator {

    public static void init() {
        ComponentPool.getInstance().register(new ShareWeChatComponent(), ShareWeiXinProtocol.class);
    }
}
