/*
 * Stand-in for the GP channel SDK (sign-in and billing): the observer of exit.
 */
package com.flamingo.sdk.access;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult result);
}
