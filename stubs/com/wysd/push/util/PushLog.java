/*
 * Stand-in for the push client library's logger.
 */
package com.wysd.push.util;

import android.util.Log;

public class PushLog {

    private static final String TAG = "Push";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
