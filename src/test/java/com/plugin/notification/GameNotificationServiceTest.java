package com.plugin.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.game.player.GameHostTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

public class GameNotificationServiceTest extends GameHostTestBase {

    private static String reply(String value) {
        return "{\"0\":\"" + value + "\"}  ";
    }

    @Test
    public void pollsMessageIntoNotificationUntilStopped() throws Exception {
        startGame();
        server.putText("/notice/config", reply("100"));
        server.putText("/notice/msg", reply("Double gold tonight"));
        GameNotificationService.startNotificationService("http://static.gamehost.example/notice/config",
                "http://static.gamehost.example/notice/msg");
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(GameNotificationService.class.getName(), started.getComponent().getClassName());
        // Never destroyed: onDestroy ends the process.
        Robolectric.buildService(GameNotificationService.class, started).create().startCommand(0, 1);

        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        waitFor(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Double gold tonight", notification.extras.getString(Notification.EXTRA_TEXT));
        Thread poller = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof GameNotificationService.GameNotificationThread).findFirst().get();

        GameNotificationService.stopNotificationService();
        idle();
        poller.join(10000);
        assertFalse(poller.isAlive());
        // The poller may post once more after the first clear; with it ended, a stop leaves none.
        GameNotificationService.stopNotificationService();
        idle();
        assertEquals(0, notifications.size());
    }
}
