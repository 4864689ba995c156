/*
 * Stand-in for a small outside utility (a working replacement): looks a resource up by name in
 * the app's package.
 */
package com.cundong.utils;

import android.content.Context;

public class ResourceUtil {

    public static int getAnimId(Context context, String name) {
        return getId(context, name, "anim");
    }

    /** The text of the string resource. */
    public static String getString(Context context, String name) {
        return context.getResources().getString(getId(context, name, "string"));
    }

    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    /** The id, or 0 when the app has no such resource. */
    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
