/*
 * Stand-in for the push client library's API object (it talks to the game's push server).
 * The server side is not there: what would be sent to it (platform tokens, registration
 * failures, notification clicks) is recorded in static lists that tests read and clear. The list
 * of third-party push platforms is empty unless a test adds its own.
 */
package com.wysd.push;

import android.content.Context;

import com.wysd.push.platform.ThirdPlatformBase;
import com.wysd.push.result.RegisterResult;
import com.wysd.push.util.PushLog;
import com.wysd.push.util.PushTools;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Push {

    /** The third-party push platforms getPlatformList answers; tests add theirs. */
    public static final List<ThirdPlatformBase> platforms = new CopyOnWriteArrayList<ThirdPlatformBase>();

    /** Every token uploaded by registerToken, as {platform, token}. */
    public static final List<String[]> registeredTokens = new CopyOnWriteArrayList<String[]>();

    /** Every failure reported by registerFailed, as {code, msg}. */
    public static final List<String[]> registerFailures = new CopyOnWriteArrayList<String[]>();

    /** Every message id reported by notificationClickEvent. */
    public static final List<String> clickedMessageIds = new CopyOnWriteArrayList<String>();

    private final Context context;

    Push(Context context) {
        this.context = context;
    }

    /**
     * 1 when the app's notifications are switched off, else 0.
     */
    public int checkNotificationPermission(String platform) {
        return PushTools.notificationEnabled(context) ? 0 : 1;
    }

    public List<ThirdPlatformBase> getPlatformList() {
        return platforms;
    }

    /**
     * Uploads the token of a platform; the stand-in records it and answers 1 (accepted).
     */
    public void registerToken(String token, String platform, RegisterResult result) {
        PushLog.i("registerToken " + platform + "|" + token);
        registeredTokens.add(new String[]{platform, token});
        result.result(1);
    }

    public void registerFailed(String code, String msg) {
        PushLog.i("registerFailed " + code + "|" + msg);
        registerFailures.add(new String[]{code, msg});
    }

    public void notificationClickEvent(String messageId) {
        PushLog.i("notificationClickEvent " + messageId);
        clickedMessageIds.add(messageId);
    }
}
