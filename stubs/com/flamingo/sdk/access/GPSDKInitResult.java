/*
 * Stand-in for the GP channel SDK (sign-in and billing): the result of initSdk.
 */
package com.flamingo.sdk.access;

public class GPSDKInitResult {
    /** 0 success, 1 network error, 2 configuration error, 3 game needs an update. */
    public int mInitErrCode;
}
