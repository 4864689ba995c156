/*
 * Stand-in for the Weibo SDK's entry point: keeps the app's AuthInfo for the share handler.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static volatile AuthInfo authInfo;

    public static void install(Context context, AuthInfo authInfo) {
        WbSdk.authInfo = authInfo;
    }

    /** The AuthInfo given to install, or null. */
    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
