/*
 * Receives push-library callbacks and turns text messages into local notifications whose clicks go
 * to NotificationClickBroadcastReceiver. The registration, tag and shown callbacks do nothing. A
 * text message is built into a notification from its title and content. A big-image notification
 * is then tried using the "image" and "messageId" fields of the custom JSON. If parsing or posting
 * fails, a plain notification is posted instead, and a click reports the last stored message id.
 */
package sdk.proxy.component;

import android.content.Context;

import com.bojoy.xgpush.R;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.wysd.push.PushFactory;
import com.wysd.push.notification.HwyNotification;
import com.wysd.push.notification.NotificationImpl;
import com.wysd.push.util.PushLog;

import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

    /**
     * The same action is given to both the big-image and the plain notification, so clicks from
     * either reach the click receiver.
     */
    public static final String CLICK_RECEIVER_ACTION = "com.bojoy.xgpush.NotificationClickBroadcastReceiver";

    /**
     * Id sent with the next click event; stays "-1" until a message's custom content is parsed.
     * Static, since each broadcast gets a new receiver.
     */
    private static String messageId = "-1";

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult xgPushRegisterResult) {

    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {

    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tag) {

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tag) {

    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        HwyNotification hwyNotification = null;
        try {
            int smallIconId = NotificationImpl.NotificationUtil.getIcon(context);
            // A non-positive icon id means the lookup failed, so the bundled default icon is used.
            if (smallIconId <= 0) {
                PushLog.i("获取图标失败,获取默认图标");
                smallIconId = R.drawable.hwy_default_push_icon;
            }
            hwyNotification = new NotificationImpl.Builder(context)
                    .setMessgae(xgPushTextMessage.getContent())
                    .setTitle(xgPushTextMessage.getTitle())
                    .setBannerState(true)
                    .setSmallIcon(smallIconId)
                    .setLargeIcon(smallIconId).build();
            String customMessage = xgPushTextMessage.getCustomContent();
            // Missing or invalid custom JSON, or a missing "image" or "messageId" field, throws
            // and falls back to the plain notification. If "image" is missing, the previous
            // messageId is kept.
            JSONObject object = new JSONObject(customMessage);
            String imageUrl = object.getString("image");
            messageId = object.getString("messageId");
            hwyNotification.notificationForBigImage(imageUrl, NotificationClickBroadcastReceiver.class, CLICK_RECEIVER_ACTION);
        } catch (Exception e) {
            e.printStackTrace();
            // If building the notification itself failed, nothing is shown.
            if (hwyNotification != null) {
                hwyNotification.notificationForNormal(NotificationClickBroadcastReceiver.class, CLICK_RECEIVER_ACTION);
            }
        }
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
        // A null id is reported as "-1".
        PushFactory.getPushApi().notificationClickEvent(messageId == null ? "-1" : messageId);
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
    }
}
