/*
 * Stand-in for the GP channel SDK (sign-in and billing): the observer of uploadPlayerInfo.
 */
package com.flamingo.sdk.access;

public interface IGPUploadPlayerInfoObsv {
    void onUploadFinish(GPUploadPlayerInfoResult result);
}
