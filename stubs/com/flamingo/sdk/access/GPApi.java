/*
 * Stand-in for the GP channel SDK (sign-in and billing): the API object. Sign-in
 * succeeds once the SDK is initialised, with a user id and token made here; payment answers unpaid
 * unless a test sets another code; uploaded player info is kept for tests; exit is always
 * confirmed. Observers are called back at once, on the calling thread.
 */
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class GPApi {

    /** initSdk: success. */
    public static final int INIT_OK = 0;
    /** initSdk: configuration error (empty app id or key). */
    public static final int INIT_CONFIG_ERROR = 2;
    /** login: the SDK was not initialised. */
    public static final int LOGIN_ERR_NOT_INIT = 1;
    /** buy: the player did not pay. The default answer of buy. */
    public static final int PAY_ERR_UNPAID = 1;

    private static final AtomicInteger uinCounter = new AtomicInteger(10000);

    private static volatile int payErrCode = PAY_ERR_UNPAID;
    private static volatile GPSDKGamePayment lastPayment;
    private static volatile GPSDKPlayerInfo lastPlayerInfo;

    private volatile boolean initialised;
    private volatile String loginUin;
    private volatile String loginToken;

    GPApi() {
    }

    /**
     * For tests only: the error code every later buy answers with (0 = paid). Stays set until the
     * next call; the default is {@link #PAY_ERR_UNPAID}.
     */
    public static void setPayErrCode(int errCode) {
        payErrCode = errCode;
    }

    /** For tests: the payment last handed to buy, or null. */
    public static GPSDKGamePayment getLastPayment() {
        return lastPayment;
    }

    /** For tests: the player info last uploaded, or null. */
    public static GPSDKPlayerInfo getLastPlayerInfo() {
        return lastPlayerInfo;
    }

    /**
     * Answers {@link #INIT_OK} when app id and key are non-empty, else {@link #INIT_CONFIG_ERROR}.
     */
    public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
        GPSDKInitResult result = new GPSDKInitResult();
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            result.mInitErrCode = INIT_CONFIG_ERROR;
        } else {
            initialised = true;
            result.mInitErrCode = INIT_OK;
        }
        obsv.onInitFinish(result);
    }

    /**
     * After init: signs a new user in (uin from a counter, token a random UUID) and answers 0.
     * Before init: answers {@link #LOGIN_ERR_NOT_INIT} with a message in mExt.
     */
    public void login(Context context, IGPUserObsv obsv) {
        GPUserResult result = new GPUserResult();
        if (!initialised) {
            result.mErrCode = LOGIN_ERR_NOT_INIT;
            result.mExt = "SDK not initialised";
        } else {
            loginUin = String.valueOf(uinCounter.incrementAndGet());
            loginToken = UUID.randomUUID().toString().replace("-", "");
            result.mErrCode = 0;
        }
        obsv.onFinish(result);
    }

    public String getLoginUin() {
        return loginUin;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void logout() {
        loginUin = null;
        loginToken = null;
    }

    /**
     * Keeps the payment for tests and answers the code set with {@link #setPayErrCode}.
     */
    public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
        lastPayment = payment;
        GPPayResult result = new GPPayResult();
        result.mErrCode = payErrCode;
        obsv.onPayFinish(result);
    }

    /**
     * Keeps the player info for tests and reports the upload done.
     */
    public void uploadPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv obsv) {
        lastPlayerInfo = playerInfo;
        obsv.onUploadFinish(new GPUploadPlayerInfoResult());
    }

    /**
     * The player always confirms the exit: mResultCode 1.
     */
    public void exit(IGPExitObsv obsv) {
        GPExitResult result = new GPExitResult();
        result.mResultCode = 1;
        obsv.onExitFinish(result);
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
