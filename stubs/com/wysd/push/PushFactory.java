/*
 * Stand-in for the push client library's factory: creates the API object and keeps the last one
 * created.
 */
package com.wysd.push;

import android.content.Context;

public class PushFactory {

    private static volatile Push push;

    public static Push createPushApi(Context context) {
        push = new Push(context);
        return push;
    }

    /** The API object last created, or null before the first createPushApi. */
    public static Push getPushApi() {
        return push;
    }
}
