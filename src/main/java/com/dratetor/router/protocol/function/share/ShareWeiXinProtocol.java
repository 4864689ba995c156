/*
 * Contract a WeChat share component implements: ShareRouterComponent maps wx to shareFriends and
 * wx_f to shareMoments.
 */
package com.dratetor.router.protocol.function.share;

import com.dratetor.router.model.ShareInfo;

/**
 * Sharing to WeChat friends and moments.
 */
public interface ShareWeiXinProtocol {

    void shareFriends(ShareInfo shareInfo, ShareListener shareListener);

    void shareMoments(ShareInfo shareInfo, ShareListener shareListener);
}
