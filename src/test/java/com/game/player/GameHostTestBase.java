/*
 * Base for Robolectric tests that run the whole game host. Before each test it clears
 * FileProvider's cache, starts a GameServer, routes the JVM's HTTP traffic through it, and empties
 * the Unity messages and the global listeners. After each test it drops the EventDispather
 * listeners and stops the server. startGame builds the activity, adds a listener that collects
 * proxy results into proxyEvents, and waits for the client config. The lookup helpers scan the
 * recorded messages for the last match; the await helpers poll with waitFor, which runs the main
 * looper between checks.
 */
package com.game.player;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratetor.router.core.Util;
import com.dratetor.router.listener.GlobalListener;
import com.gamehost.example.GameServer;
import com.plugin.config.PluginConfig;
import com.quamevex.utils.EventDispather;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part for tests: the game-server stand-in behind the JVM's HTTP proxy, the game activity
 * started as the launcher starts it, and what the game receives (Unity messages and the proxy's
 * results, through a listener of its own beside PermissionManageUtil's).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHostTestBase {
    /**
     * Each test gets a new server, created and started in startServer.
     */
    protected GameServer server;
    protected GamePlayerActivity activity;
    /** Every result the SDK proxy sent to the game (u3dEventCallback), in order. */
    protected final List<String> proxyEvents = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // FileProvider caches its roots by authority, but every test has its own data directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so only reflection reaches it; get(null) reads the static
        // field.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The server is started before the JVM's HTTP traffic is pointed at it.
        server = new GameServer();
        server.start();
        server.useAsHttpProxy();
        // UnityPlayer.messages is static and outlives a test; old entries would otherwise satisfy
        // the lookups below at once.
        UnityPlayer.messages.clear();
        // The listeners of earlier tests' games.
        Util.getGlobalListeners().clear();
    }

    @After
    public void stopServer() {
        // Listeners the game registered would otherwise stay in the shared dispatcher for the next
        // test.
        EventDispather.getInstance().clearAllRegisterListener();
        server.stop();
    }

    /**
     * Starts GamePlayerActivity, then records the proxy's results as the game's own listener (those sent
     * while it starts reach PermissionManageUtil alone), and waits for the client config.
     */
    protected GamePlayerActivity startGame() {
        // setup drives the activity through create, start and resume, so its own start-up work
        // runs before the listener below is added.
        activity = Robolectric.buildActivity(GamePlayerActivity.class).setup().get();
        Util.setGlobalListener(new GlobalListener() {
            @Override
            public void u3dEventCallback(String json) {
                System.out.println("u3dEventCallback " + json);
                // This may be called from any thread; the copy-on-write list lets the test thread
                // iterate while entries are added.
                proxyEvents.add(json);
            }

            @Override
            public void cocos2dEventCallback(String json) {
                System.out.println("cocos2dEventCallback " + json);
            }
        });
        // ServerStatus appears once the config fetch has finished; waitFor fails the test after 20
        // seconds.
        waitFor(() -> PluginConfig.isConfigExist("ServerStatus"));
        return activity;
    }

    /** Runs what is posted to the main thread. */
    protected static void idle() {
        // Runs the tasks queued on the main looper; background threads go on by themselves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (background threads go on meanwhile). */
    protected static void waitFor(BooleanSupplier condition) {
        // Polls about every 20 ms until a 20-second deadline. Each check comes right after an
        // idle, so work that background threads posted to the main thread has run before the
        // condition is read.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Reached only when the deadline passes and the condition never held.
        fail("timed out");
    }

    /** The message of the last UnitySendMessage to method, or null. */
    protected static String unityMessage(String method) {
        String msg = null;
        for (String[] m : UnityPlayer.messages) {
            // Each message is an array with the method at index 1 and the text at index 2; later
            // matches overwrite earlier ones, so the last one wins.
            if (m[1].equals(method)) {
                msg = m[2];
            }
        }
        return msg;
    }

    /** Waits for a UnitySendMessage to method and returns its message. */
    protected static String awaitUnityMessage(String method) {
        waitFor(() -> unityMessage(method) != null);
        // Looks the message up again after the wait, so a newer message that arrived meanwhile is
        // the one returned.
        return unityMessage(method);
    }

    /** The eventData of the last proxy result named eventName, or null. */
    protected JSONObject proxyEvent(String eventName) {
        JSONObject data = null;
        for (String json : proxyEvents) {
            JSONObject event = JSON.parseObject(json);
            if (eventName.equals(event.getString("eventName"))) {
                data = event.getJSONObject("eventData");
            }
        }
        return data;
    }

    /** Waits for a proxy result named eventName and returns its eventData. */
    protected JSONObject awaitProxyEvent(String eventName) {
        waitFor(() -> proxyEvent(eventName) != null);
        return proxyEvent(eventName);
    }
}
