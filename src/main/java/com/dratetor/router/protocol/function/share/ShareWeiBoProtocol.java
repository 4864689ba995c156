/*
 * Contract a Weibo share component implements; ShareRouterComponent sends the wb platform to
 * share.
 */
package com.dratetor.router.protocol.function.share;

import com.dratetor.router.model.ShareInfo;

/**
 * Sharing to Weibo; share is the call that shares.
 */
public interface ShareWeiBoProtocol {

    void shareFriends(ShareInfo shareInfo, ShareListener shareListener);

    void share(ShareInfo shareInfo, ShareListener shareListener);
}
