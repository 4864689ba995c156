/*
 * Starts the notification service with a config URL and a message URL, then checks that it polls
 * the message URL and posts the reply text as a notification. It also checks that stopping ends
 * the poller thread and clears notifications. The service is built by hand with Robolectric from
 * the start intent the plugin issued, because that call is only recorded. Replies are set on the
 * test server by path and changed mid-test to drive the poll loop.
 */
package com.plugin.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.game.player.GameHostTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

public class GameNotificationServiceTest extends GameHostTestBase {

    /**
     * Wraps a value as a JSON object under key "0", followed by two trailing spaces; reply("100")
     * gives {"0":"100"} plus two spaces.
     */
    private static String reply(String value) {
        return "{\"0\":\"" + value + "\"}  ";
    }

    @Test
    public void pollsMessageIntoNotificationUntilStopped() throws Exception {
        startGame();
        server.putText("/notice/config", reply("100"));
        // Starts with a plain two-character body, so the first polls produce no notification.
        server.putText("/notice/msg", "ok");
        GameNotificationService.startNotificationService("http://static.gamehost.example/notice/config",
                "http://static.gamehost.example/notice/msg");
        // The recorded start intent is taken from the queue and used to build the service.
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(GameNotificationService.class.getName(), started.getComponent().getClassName());
        // Never destroyed: onDestroy ends the process.
        GameNotificationService service = Robolectric.buildService(GameNotificationService.class, started).create().startCommand(0, 1).get();
        // A reply too short to trim is skipped, and polling goes on.
        Thread.sleep(500);
        // Swapped after the pause, so the earlier polls see the short reply first.
        server.putText("/notice/msg", reply("Double gold tonight"));

        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        waitFor(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Double gold tonight", notification.extras.getString(Notification.EXTRA_TEXT));
        // Locates the poller by its nested thread type, so its end can be joined.
        Thread poller = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof GameNotificationService.GameNotificationThread).findFirst().get();

        GameNotificationService.stopNotificationService();
        idle();
        // Allows up to 10 seconds for the poller to notice the stop.
        poller.join(10000);
        assertFalse(poller.isAlive());
        // The poller may post once more after the first clear; with it ended, a stop leaves none.
        GameNotificationService.stopNotificationService();
        idle();
        assertEquals(0, notifications.size());
        // A sticky restart brings no intent.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 2));
    }
}
