/*
 * Sends push-message broadcasts to the app and checks the notification the receiver posts and what
 * tapping it does. push broadcasts a title, content and custom content, idles so the receiver
 * runs, and returns the newest notification after checking its title and text. Custom content with
 * an image URL gives a big-picture notification; non-JSON custom content gives a plain one. A tap
 * starts GamePlayerActivity and records a clicked message ID, even in a process where no push
 * instance exists.
 */
package sdk.proxy.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.game.player.GamePlayerActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.wysd.push.Push;
import com.wysd.push.PushFactory;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MessageReceiverTest extends ProxyTestBase {

    private Notification push(String title, String customContent) {
        activity.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, title)
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, title + " text")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent));
        // Runs the queued broadcast delivery, so the notification exists before it is read.
        idle();
        List<Notification> all = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // The last posted notification is taken, since earlier pushes stay in the list.
        Notification n = all.get(all.size() - 1);
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(title + " text", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return n;
    }

    @Test
    public void pushMessagePostsNotificationWhoseClickStartsGame() throws Exception {
        startGame();
        send("doInit");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // An 8×8 PNG is served at the image URL, so the big-picture download has an image to
        // fetch.
        server.putFile("/push/banner.png", png.toByteArray());

        Notification big = push("Event", "{\"image\":\"http://static.gamehost.example/push/banner.png\",\"messageId\":\"m1\"}");
        assertEquals(Notification.BigPictureStyle.class.getName(), big.extras.getString(Notification.EXTRA_TEMPLATE));
        Notification normal = push("Plain", "not json");
        assertNull(normal.extras.getString(Notification.EXTRA_TEMPLATE));

        Push.clickedMessageIds.clear();
        // Tapping the plain notification starts the game with INTENT_KEY "default" and records an
        // empty message ID.
        normal.contentIntent.send();
        idle();
        Intent started = lastStarted();
        assertEquals(GamePlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("default", started.getStringExtra(NotificationClickBroadcastReceiver.INTENT_KEY));
        assertEquals(List.of(""), Push.clickedMessageIds);
    }

    @Test
    public void tapInFreshProcessStartsGame() throws Exception {
        // Nothing has started the game, so no push API has been created.
        Field push = PushFactory.class.getDeclaredField("push");
        push.setAccessible(true);
        // The private static push field is cleared by reflection, so the receiver runs with no
        // push instance.
        push.set(null, null);
        Push.clickedMessageIds.clear();
        // The click broadcast alone, sent by its action string, must still start the game and
        // record an empty ID.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.bojoy.xgpush.NotificationClickBroadcastReceiver"));
        idle();
        assertEquals(GamePlayerActivity.class.getName(), lastStarted().getComponent().getClassName());
        assertEquals(List.of(""), Push.clickedMessageIds);
    }
}
