/*
 * Stand-in for the GP channel SDK (sign-in and billing): the result of buy.
 */
package com.flamingo.sdk.access;

public class GPPayResult {
    /** 0 paid, anything else not paid. */
    public int mErrCode;
}
