/*
 * Stand-in for the Weibo SDK's share handler. A share is handed to the Weibo app the way the SDK
 * does it: the app's share activity (package {@link #WEIBO_PACKAGE}, action {@link #ACTION_SHARE})
 * is started with the message as extras. The Weibo app answers with a new intent to the game
 * activity carrying {@link #EXTRA_RESULT_CODE}; doResultIntent turns it into the callback.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String ACTION_SHARE = "com.sina.weibo.action.SHARE";
    /** Share extra: the app key given to WbSdk.install. */
    public static final String EXTRA_APP_KEY = "weibo_app_key";
    /** Share extra: the message's text (absent without a text object). */
    public static final String EXTRA_TEXT = "weibo_text";
    /** Share extra: whether the message carries an image (boolean). */
    public static final String EXTRA_HAS_IMAGE = "weibo_has_image";
    /** Answer extra (int): {@link #RESULT_SUCCESS}, {@link #RESULT_CANCEL}, anything else a failure. */
    public static final String EXTRA_RESULT_CODE = "weibo_result_code";
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAIL = 2;

    private static final String TAG = "WbShareHandler";

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * The stand-in has nothing to register with; the app key comes from WbSdk.install.
     */
    public void registerApp() {
    }

    /**
     * Starts the Weibo app's share activity; when the Weibo app is not installed, logs and does
     * nothing.
     */
    public void shareMessage(WeiboMultiMessage message, boolean onlyClient) {
        Intent intent = new Intent(ACTION_SHARE);
        intent.setPackage(WEIBO_PACKAGE);
        if (WbSdk.getAuthInfo() != null) {
            intent.putExtra(EXTRA_APP_KEY, WbSdk.getAuthInfo().getAppKey());
        }
        if (message.textObject != null) {
            intent.putExtra(EXTRA_TEXT, message.textObject.text);
        }
        intent.putExtra(EXTRA_HAS_IMAGE, message.imageObject != null && message.imageObject.getImageObject() != null);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Log.w(TAG, "Weibo is not installed, share dropped");
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Reads the Weibo app's answer; an intent without {@link #EXTRA_RESULT_CODE} is not an answer
     * and is ignored.
     */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra(EXTRA_RESULT_CODE)) {
            return;
        }
        int code = intent.getIntExtra(EXTRA_RESULT_CODE, RESULT_FAIL);
        if (code == RESULT_SUCCESS) {
            callback.onWbShareSuccess();
        } else if (code == RESULT_CANCEL) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
