/*
 * Stand-in for the XG push service: registration and tags. Registration
 * answers at once on the calling thread: an empty account fails, any other account gets a device
 * token derived from it. The registered account, its token and the bound tags are kept as static
 * state that tests read.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class XGPushManager {

    /** onFail code for an empty account. */
    public static final int ERR_ACCOUNT_EMPTY = -1;

    private static final String TAG = "XGPushManager";

    private static final Set<String> tags = new TreeSet<String>();
    private static volatile String account;
    private static volatile String token;

    /**
     * Registers the account: onFail(null, {@link #ERR_ACCOUNT_EMPTY}, msg) for a null or empty
     * account, otherwise onSuccess(token, 0) with the name-based UUID of the account (no dashes).
     */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        if (account == null || account.length() == 0) {
            callback.onFail(null, ERR_ACCOUNT_EMPTY, "account is empty");
            return;
        }
        String deviceToken = UUID.nameUUIDFromBytes(account.getBytes(Charset.forName("UTF-8")))
                .toString().replace("-", "");
        XGPushManager.account = account;
        XGPushManager.token = deviceToken;
        if (XGPushConfig.debug) {
            Log.i(TAG, "registerPush " + account + " -> " + deviceToken);
        }
        callback.onSuccess(deviceToken, 0);
    }

    /**
     * This stub only clears the static state, while the XG service also reports the result through
     * the receiver's onUnregisterResult.
     */
    public static void unregisterPush(Context context) {
        account = null;
        token = null;
    }

    /**
     * This stub only edits the local set, while the XG service also sends the tag to its server
     * and reports the result through the receiver's onSetTagResult.
     */
    public static void setTag(Context context, String tag) {
        synchronized (tags) {
            tags.add(tag);
        }
    }

    public static void deleteTag(Context context, String tag) {
        synchronized (tags) {
            tags.remove(tag);
        }
    }

    public static void cleanTags(Context context, String operateName) {
        synchronized (tags) {
            tags.clear();
        }
    }

    /** For tests: the registered account, or null. */
    public static String getRegisteredAccount() {
        return account;
    }

    /** For tests: the device token of the registered account, or null. */
    public static String getToken() {
        return token;
    }

    /** For tests: a copy of the bound tags, sorted. */
    public static Set<String> getTags() {
        synchronized (tags) {
            return new TreeSet<String>(tags);
        }
    }
}
