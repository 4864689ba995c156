/*
 * Stand-in for the XG push service: a notification click (nothing in it is read).
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
