/*
 * Stand-in for a small outside utility (a working replacement): where an installed APK lies.
 */
package com.cundong.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkUtils {

    /** The path of the installed APK of packageName, or null when it is not installed. */
    public static String getSourceApkPath(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
