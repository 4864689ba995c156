/*
 * Reads and writes strings in the private preferences file named by NAME. apply updates memory at
 * once and writes to disk in the background. getString cannot tell a missing key from a stored
 * empty string.
 */
package com.dratetor.proxy.utils;

import android.content.Context;

/**
 * The proxy's shared preferences.
 */
public class SpUtil {
    private static final String NAME = "sdk_proxy";

    /**
     * The stored value, "" when there is none.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
