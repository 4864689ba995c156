/*
 * Stand-in for the GP channel SDK (sign-in and billing): the result of login.
 */
package com.flamingo.sdk.access;

public class GPUserResult {
    /** 0 success, anything else an error. */
    public int mErrCode;
    /** The error message. */
    public String mExt;

    @Override
    public String toString() {
        return "GPUserResult{mErrCode=" + mErrCode + ", mExt=" + mExt + "}";
    }
}
