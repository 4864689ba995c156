/*
 * Stand-in for the YC channel SDK's entry point (sign-in channel of the Unity plug-in side).
 * It names a fixed channel code, skips the splash screen and ignores the lifecycle calls that
 * FitfunLove forwards to it.
 */
package com.zndroid.ycsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

public class YCSDK {

    /**
     * The channel code of this stand-in; FitfunLove puts it into the client-config address.
     */
    public static final String CHANNEL_CODE = "yc_standin";

    private static final String TAG = "YCSDK";

    private static YCSDK instance;

    private boolean debug;

    /**
     * Called when the splash screen is over.
     */
    public interface SplashCallback {
        void onSplashFinish();
    }

    private YCSDK() {
    }

    public static synchronized YCSDK getInstance() {
        if (instance == null) {
            instance = new YCSDK();
        }
        return instance;
    }

    public void doSetDebug(boolean debug) {
        this.debug = debug;
    }

    public void onCreate(Activity activity) {
        if (debug) {
            Log.i(TAG, "onCreate " + activity);
        }
    }

    public String getChannelCode() {
        return CHANNEL_CODE;
    }

    /**
     * The stand-in has no splash screen: the callback, if any, is told at once.
     */
    public void doSplash(Activity activity, SplashCallback callback) {
        if (callback != null) {
            callback.onSplashFinish();
        }
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onBackPressed() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onNewIntent(Intent intent) {
    }
}
