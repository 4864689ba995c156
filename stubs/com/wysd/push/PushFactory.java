/*
 * Stand-in for the push client library's factory: creates the API object and keeps the last one
 * created. In a fresh process (a tapped notification before the game starts) getPushApi creates
 * one without a context, enough to report clicks.
 */
package com.wysd.push;

import android.content.Context;

public class PushFactory {

    private static volatile Push push;

    public static Push createPushApi(Context context) {
        push = new Push(context);
        return push;
    }

    /** The API object last created, or one without a context before the first createPushApi. */
    public static Push getPushApi() {
        if (push == null) {
            push = new Push(null);
        }
        return push;
    }
}
