/*
 * Stand-in for the XG push service: a registration result (nothing in it is read).
 */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
