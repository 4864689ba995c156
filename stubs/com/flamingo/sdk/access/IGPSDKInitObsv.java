/*
 * Stand-in for the GP channel SDK (sign-in and billing): the observer of initSdk.
 */
package com.flamingo.sdk.access;

public interface IGPSDKInitObsv {
    void onInitFinish(GPSDKInitResult result);
}
