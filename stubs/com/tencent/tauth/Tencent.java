/*
 * Stand-in for the QQ SDK's entry point (Tencent). A share is handed to the QQ app the way the SDK
 * does it: an activity started for a result (request code {@link #REQUEST_CODE_SHARE}) in the
 * package {@link #QQ_PACKAGE}, with the share bundle as extras; the QQ app's answer comes back
 * through the game activity's onActivityResult into onActivityResultData.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** The action of the share intent. */
    public static final String ACTION_SHARE = "com.tencent.mobileqq.action.SHARE_TO_QQ";
    /** The extra of the share intent that carries the app id. */
    public static final String EXTRA_APP_ID = "appid";
    public static final int REQUEST_CODE_SHARE = 10103;
    /** UiError code: no QQ app to hand the share to. */
    public static final int ERROR_QQ_NOT_INSTALLED = -1;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Starts the QQ app's share activity for a result. When no activity resolves the intent, the
     * listener gets onError({@link #ERROR_QQ_NOT_INSTALLED}) at once.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(ACTION_SHARE);
        intent.setPackage(QQ_PACKAGE);
        intent.putExtras(params);
        intent.putExtra(EXTRA_APP_ID, appId);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", QQ_PACKAGE));
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CODE_SHARE);
    }

    /**
     * Turns the QQ app's answer to a share (request code {@link #REQUEST_CODE_SHARE}; other codes
     * are not the SDK's and are ignored) into the listener's call: RESULT_OK gives onComplete with the
     * answer's extras (null without data), RESULT_CANCELED gives onCancel, any other result code
     * onError with that code.
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_CODE_SHARE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(data == null ? null : data.getExtras());
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(resultCode, "share failed", data == null ? null : String.valueOf(data.getExtras())));
        }
    }
}
