/*
 * Stand-in for the GP channel SDK (sign-in and billing): the result of uploadPlayerInfo (nothing in it is read).
 */
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
}
