/*
 * Stand-in for the GP channel SDK (sign-in and billing): the result of exit.
 */
package com.flamingo.sdk.access;

public class GPExitResult {
    /** 1 when the player confirmed the exit. */
    public int mResultCode;
}
