/*
 * Stand-in for the XG push service: a shown notification (nothing in it is read).
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
