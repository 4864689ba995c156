/*
 * Stand-in for the push client library's notification builder. It really posts the notification
 * through NotificationManager, one notification id per message; a tap sends a broadcast with the
 * given action to the given receiver class.
 */
package com.wysd.push.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class NotificationImpl implements HwyNotification {

    private static final int TIMEOUT = 15000;

    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final Context context;
    private final String message;
    private final String title;
    private final boolean bannerState;
    private final int smallIcon;
    private final int largeIcon;

    private NotificationImpl(Builder builder) {
        context = builder.context;
        message = builder.message;
        title = builder.title;
        bannerState = builder.bannerState;
        smallIcon = builder.smallIcon;
        largeIcon = builder.largeIcon;
    }

    @Override
    public void notificationForBigImage(String imageUrl, Class<?> receiver, String action) throws IOException {
        Bitmap picture = download(imageUrl);
        Notification.Builder builder = newBuilder();
        builder.setStyle(new Notification.BigPictureStyle()
                .bigPicture(picture)
                .setBigContentTitle(title)
                .setSummaryText(message));
        post(builder, receiver, action);
    }

    @Override
    public void notificationForNormal(Class<?> receiver, String action) {
        post(newBuilder(), receiver, action);
    }

    private Notification.Builder newBuilder() {
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(smallIcon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        Bitmap large = BitmapFactory.decodeResource(context.getResources(), largeIcon);
        if (large != null) {
            builder.setLargeIcon(large);
        }
        if (bannerState) {
            // A banner (heads-up) needs high priority and sound or vibration.
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        return builder;
    }

    private void post(Notification.Builder builder, Class<?> receiver, String action) {
        int id = nextId.getAndIncrement();
        Intent intent = new Intent(action);
        intent.setClass(context, receiver);
        builder.setContentIntent(PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }

    private static Bitmap download(String imageUrl) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("image download failed, HTTP " + code + ": " + imageUrl);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            try {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
            }
            byte[] bytes = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                throw new IOException("not an image: " + imageUrl);
            }
            return bitmap;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Collects the texts and icons of one notification.
     */
    public static class Builder {
        private final Context context;
        private String message;
        private String title;
        private boolean bannerState;
        private int smallIcon;
        private int largeIcon;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessgae(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** true: show the notification as a banner (heads-up). */
        public Builder setBannerState(boolean bannerState) {
            this.bannerState = bannerState;
            return this;
        }

        /** A drawable resource id. */
        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        /** A drawable resource id. */
        public Builder setLargeIcon(int largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public NotificationImpl build() {
            return new NotificationImpl(this);
        }
    }

    /**
     * Icon lookup.
     */
    public static class NotificationUtil {

        /** The app's icon id (0 when it has none). */
        public static int getIcon(Context context) {
            return context.getApplicationInfo().icon;
        }
    }
}
