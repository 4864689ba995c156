/*
 * Polls two HTTP endpoints in the background and shows the returned text as a notification.
 * startNotificationService sets the enable flag and starts the service with both URLs as extras;
 * onStartCommand flags any earlier worker to stop and starts a GameNotificationThread, which reads
 * the poll interval once from the config URL and then repeatedly sleeps, fetches a message and
 * posts it. stopNotificationService sends a broadcast that the receiver registered in onCreate
 * handles by ending the worker's loop and cancelling notifications. The static flag and current
 * worker are shared by the static entry points, the receiver and the worker thread.
 */
package com.plugin.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.quamevex.utils.HttpUtils;
import com.unity3d.player.UnityPlayer;

public class GameNotificationService extends Service {
    private static boolean s_bEnableNotification;

    /**
     * Only the newest worker is tracked; an older one keeps running until its own flag is cleared.
     */
    private static GameNotificationThread m_task;

    /**
     * The same action is sent by stopNotificationService and matched by the filter in onCreate.
     */
    public static final String STOP_GAME_NOTIFICATION_SERVICE = "com.ledou.love.broadcast.stopnotification";

    public static void startNotificationService(String configURL, String messageURL)
    {
        Log.e("GameNotification", "StartService");
        // The polling loop posts only while this flag is true; starting the service enables it.
        s_bEnableNotification = true;

        Intent intent = new Intent(UnityPlayer.currentActivity, com.plugin.notification.GameNotificationService.class);
        intent.putExtra("configURL", configURL);
        intent.putExtra("msgURL", messageURL);

        UnityPlayer.currentActivity.startService(intent);
    }

    public static void stopNotificationService()
    {
        Log.e("GameNotification", "stopService");
        // The broadcast carries only the action; it ends polling and clears notifications but does
        // not stop the service itself.
        Intent intent = new Intent(STOP_GAME_NOTIFICATION_SERVICE);
        UnityPlayer.currentActivity.sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        IntentFilter filter = new IntentFilter(STOP_GAME_NOTIFICATION_SERVICE);
        // The receiver is registered once per service creation and only reacts to the stop action.
        registerReceiver(gameBroadCastReceiver, filter);
    }

    private BroadcastReceiver gameBroadCastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Log.e("GameNotification", "close notification thread");
            String action = intent.getAction();
            if(action.equals(STOP_GAME_NOTIFICATION_SERVICE))
            {
                if(m_task != null)
                {
                    // The thread is not interrupted, so the loop ends only after its current sleep
                    // and fetch finish.
                    m_task._isRunning = false;
                    m_task = null;
                }
                clearNotification();
            }
        }
    };

    public void addNotification(String msg)
    {
        Notification.Builder builder = new Notification.Builder(this);
        NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        try {
            // The activity class is looked up by name for the tap intent; if it is absent, the
            // exception is printed and nothing is posted.
            Class classObject = Class.forName("com.game.player.GamePlayerActivity");
            builder.setSmallIcon(getApplicationInfo().icon);
            builder.setContentTitle("通知");
            builder.setContentText(msg);
            builder.setWhen(System.currentTimeMillis());
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);

            Intent intent = new Intent(this, classObject);
            // FLAG_ONE_SHOT makes the pending intent usable only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            builder.setContentIntent(pendingIntent);
            // The fixed id 1 makes each new message replace the previous notification instead of
            // adding another.
            manager.notify(1, builder.build());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public class GameNotificationThread extends Thread {
        /**
         * Volatile because the receiver and onStartCommand clear it on the main thread while the
         * worker loop reads it.
         */
        public volatile boolean _isRunning = true;

        private String _configURL = "";
        private String _msgURL = "";
        /**
         * Milliseconds between polls, replaced by getInterval when the thread starts.
         */
        private int _interval = 60000;
        private final int DEFAULT_INTERVAL = 60000;

        public GameNotificationThread(String configURL, String msgURL) {
            _configURL = configURL;
            _msgURL = msgURL;
        }

        /**
         * The reply is trimmed by 2 leading and 4 trailing characters, then `":"` becomes `:`. If
         * it then starts with "0", the rest after two characters is the interval in milliseconds,
         * for example `0":"30000` gives `0:30000`, which gives 30000. Any other shape falls back
         * to 60000, and so does a reply shorter than those 6 trimmed characters.
         */
        private int getInterval(String configURL) {
            if (configURL == null || configURL.length() == 0)
                return DEFAULT_INTERVAL;
            HttpUtils httpUtils = new HttpUtils();
            String result = httpUtils.request(HttpUtils.enumHttpRequestMethod.enumHttpRequest_Get, configURL, "");

            if (result == null || result.length() < 6)
                return DEFAULT_INTERVAL;

            // 去掉首尾字符
            result = result.substring(2, result.length() - 4);

            // 把“":"”替换为“:”
            result = result.replace("\":\"", ":");
            if (result.startsWith("0")) {
                try {
                    return Integer.parseInt(result.substring(2));
                } catch (NumberFormatException e) {
                    return DEFAULT_INTERVAL;
                }
            }
            else
                return DEFAULT_INTERVAL;
        }

        private String getWebMessage()
        {
            HttpUtils httpUtils = new HttpUtils();
            // A blocking GET with an empty body, done on the worker thread each cycle.
            String msg = httpUtils.request(HttpUtils.enumHttpRequestMethod.enumHttpRequest_Get, _msgURL, "");
            if(msg == null || msg.length() < 6)
                return null;
            // Same trimming as getInterval; text after the "0:" prefix is the message, and any
            // other prefix, or a reply too short to trim, yields null.
            msg = msg.substring(2, msg.length() - 4);
            msg = msg.replace("\":\"",":");
            if(msg.startsWith("0"))
                msg = msg.substring(2);
            else
                msg = null;
            return msg;
        }

        @Override
        public void run() {
            // The interval is read once per thread, so a changed config only takes effect on the
            // next start.
            _interval = getInterval(_configURL);
            // With no message URL the worker ends right after reading the interval.
            if (_msgURL == null || _msgURL.length() == 0) {
                Log.e("Notification", "get msgURL failed, configURL is [" + _configURL + "]");
                return;
            }

            while (_isRunning) {// 如果开启了通知
                if (s_bEnableNotification) {
                    try {
                        // Sleeping comes before the fetch, so the first notification appears one
                        // interval after start.
                        Thread.sleep(_interval);
                        String msg = getWebMessage();
                        if (msg != null && msg.length() > 0) {
                            addNotification(msg);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is only printed; the loop goes on until _isRunning is
                        // false.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void clearNotification()
    {
        NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has shown, not just id 1.
        manager.cancelAll();
    }

    @Override
    public void onDestroy()
    {
        // Destroying the service ends the whole process, worker thread included.
        System.exit(0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.e("GameNotification", "onStartCommand");
        // A sticky restart after the process was killed brings no intent, so no URLs to poll.
        if (intent == null)
            return START_NOT_STICKY;

        // The earlier worker is only flagged, not joined, so it may still finish one more cycle
        // alongside the new one.
        if(m_task != null)
            m_task._isRunning = false;
        m_task = new GameNotificationThread(intent.getStringExtra("configURL"), intent.getStringExtra("msgURL"));
        m_task.start();

        // The base return value decides restart behaviour; a sticky restart comes back with a null
        // intent and is handled above.
        return super.onStartCommand(intent, flags, startId);
    }
}
