/*
 * Contract a QQ share component implements; both calls report the result through the given
 * ShareListener.
 */
package com.dratetor.router.protocol.function.share;

import com.dratetor.router.model.ShareInfo;

/**
 * Sharing to QQ friends and QZone.
 */
public interface ShareQQProtocol {

    void shareFriends(ShareInfo shareInfo, ShareListener shareListener);

    void shareZone(ShareInfo shareInfo, ShareListener shareListener);
}
