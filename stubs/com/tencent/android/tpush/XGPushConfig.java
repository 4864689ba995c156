/*
 * Stand-in for the XG push service: its configuration.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    /** Whether XGPushManager logs what it does. */
    static volatile boolean debug;

    public static void enableDebug(Context context, boolean debug) {
        XGPushConfig.debug = debug;
    }
}
