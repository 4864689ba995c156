/*
 * Stand-in for the push client library's base of a third-party push platform (a vendor's push
 * service that hands out its own token).
 */
package com.wysd.push.platform;

import com.wysd.push.result.PlatformRegisterResult;

public abstract class ThirdPlatformBase {

    /**
     * Registers with the platform using the JSON parameters; the result gets status 1 on failure,
     * anything else with the token on success.
     */
    public abstract void thirdPlatFormRegister(String json, PlatformRegisterResult result);

    /** The platform's name, sent with its token. */
    public abstract String getPlatform();
}
