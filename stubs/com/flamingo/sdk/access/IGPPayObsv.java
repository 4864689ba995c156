/*
 * Stand-in for the GP channel SDK (sign-in and billing): the observer of buy.
 */
package com.flamingo.sdk.access;

public interface IGPPayObsv {
    void onPayFinish(GPPayResult result);
}
