/*
 * Thin wrappers over android.util.Log: i and d use the fixed tag SDKProxy, while i(tag, msg) and
 * info(tag, msg) both log at info level under the caller's tag.
 */
package com.dratetor.router.internal;

import android.util.Log;

/**
 * The proxy's log.
 */
public class Debugger {
    private static final String TAG = "SDKProxy";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
