/*
 * Handles a tap on a push notification by reporting a click event with an empty id and opening the
 * app's game activity. It first tries a fixed activity class name. If that class is absent, it
 * launches the first activity this package resolves for the MAIN action. Launched activities get a
 * new-task flag and a marker extra.
 */
package sdk.proxy.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.wysd.push.PushFactory;
import com.wysd.push.util.PushLog;

public class NotificationClickBroadcastReceiver extends BroadcastReceiver {

    /**
     * The extra key and value mark the launched activity as opened from a notification click.
     */
    public static final String INTENT_KEY = "pushIntent";

    public static final String INTENT_VALUE = "default";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushLog.i("用户点击通知,广播被启动! action = " + intent.getAction());
        // Unlike MessageReceiver, this path reports an empty id rather than a parsed message id.
        PushFactory.getPushApi().notificationClickEvent("");
        try {
            Class<?> startClass = Class.forName("org.bojoy.publish.PublishMainActivity");
            //默认启动cocos 游戏
            startActivity(context, startClass);
        } catch (ClassNotFoundException e) {
            PushLog.i("未找到cocos 2d 游戏启动类,开始检索3D游戏启动类");
            // The query has no category, so any MAIN activity in this package matches and the
            // first result is used.
            Intent mainIntent = new Intent("android.intent.action.MAIN");
            mainIntent.setPackage(context.getPackageName());
            ResolveInfo launch = context.getPackageManager()
                    .queryIntentActivities(mainIntent, 0).iterator().next();
            if (null != launch) {
                startActivity(context, launch.activityInfo.name);
            } else {
                PushLog.i("获取启动Activity 异常.");
            }
        }
    }

    /**
     * Accepts either a Class or a class name, resolving a name with Class.forName; any failure is
     * only logged.
     */
    private void startActivity(Context context, Object activityName) {
        try {
            PushLog.i("StartActivity:" + activityName.toString());
            Intent intent = null;
            if (activityName instanceof Class<?>) {
                intent = new Intent(context, (Class<?>) activityName);
            } else {
                Class<?> nextActivity = Class.forName(activityName.toString());
                intent = new Intent(context, nextActivity);
            }
            // NEW_TASK is needed because the receiver's context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(INTENT_KEY, INTENT_VALUE);
            context.startActivity(intent);
        } catch (Exception e) {
            PushLog.i("点击通知,启动游戏出现异常!");
            e.printStackTrace();
        }
    }
}
