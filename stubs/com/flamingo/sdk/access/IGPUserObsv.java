/*
 * Stand-in for the GP channel SDK (sign-in and billing): the observer of login.
 */
package com.flamingo.sdk.access;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
