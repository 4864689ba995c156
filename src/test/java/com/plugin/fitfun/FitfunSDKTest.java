/*
 * Tests FitfunSDK's static entry points with the game running. It covers config loading and the
 * server status derived from it, the dialog shown when the config cannot be fetched, server id and
 * SDK URL handling, login, payment and account switch. It also covers the GetAny keys, exit, zip
 * unpacking with a storage check, and the mall web page. Replies come back as Unity messages or
 * toasts, which the tests await through the base class helpers. login and pay wrap calls that many
 * tests repeat, exitStatus turns System.exit into a returned status, and resetServerId keeps one
 * test's server id from reaching the next.
 */
package com.plugin.fitfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.game.player.GameHostTestBase;
import com.game.player.GamePlayerActivity;
import com.plugin.config.PluginConfig;
import com.plugin.fitfun.activity.MallWebActivity;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

public class FitfunSDKTest extends GameHostTestBase {
    /**
     * The order page address that an OnOrderCallback message is expected to carry.
     */
    private static final String ORDER_URL = "http://sdk.gamehost.example/webservice/gamehost-order.fhtml";

    /**
     * Clears the Unity messages first, so the awaited OnLoginFinished belongs to this login. It
     * feeds the plug-in a doLogin result shaped like the proxy's, carrying the given token, and
     * the server decides whether that token passes.
     */
    private static String login(String token) {
        UnityPlayer.messages.clear();
        FitfunSDK.SetServerID("7");
        FitfunSDK.showLogin("7", "ledouApi", "OnLoginFinished");
        FitfunSDK.FitfunSetAny("doLogin", "{\"eventName\":\"doLogin\",\"eventData\":{\"obj\":"
                + "{\"channelCode\":\"gp\",\"userId\":\"u9\",\"token\":\"" + token + "\"}}}");
        return awaitUnityMessage("OnLoginFinished");
    }

    /**
     * Only the price varies between calls; the order id, item, callback and item name stay fixed.
     */
    private static void pay(String price) {
        FitfunSDK.showChangeWithPrice("o1", "gem_60", price, "ledouApi", "OnPayFinished", "60 Gems");
    }

    /** Runs r, which must end in System.exit; returns the exit status. */
    private static String exitStatus(Runnable r) {
        // This SecurityManager allows everything except exit, which it turns into an exception
        // carrying the status; for example, exit(0) becomes the message exit 0.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            r.run();
            // Reached only when r returned without exiting.
            fail("no System.exit");
            return null;
        } catch (SecurityException e) {
            return e.getMessage();
        } finally {
            // Removed in finally, so the tests after this one run without it even when r failed.
            System.setSecurityManager(null);
        }
    }

    private static String config(String key) {
        return PluginConfig.getConfig(key, null);
    }

    @After
    public void resetServerId() {
        // The server id lives in static state, so setting it to null keeps one test's id from
        // reaching the next.
        FitfunSDK.SetServerID(null);
    }

    @Test
    public void startFillsConfigAndServerStatus() {
        startGame();
        // With the server's default config, the status is 1.
        assertEquals("1", config("ServerStatus"));
        assertEquals("http://patch1.gamehost.example/dg_cn_cn/patch1.0.0/;http://patch2.gamehost.example/dg_cn_cn/patch1.0.0/",
                config("res_url"));
        assertEquals("http://cdn1.gamehost.example/dg_cn_cn/dynamic/android/;http://cdn2.gamehost.example/dg_cn_cn/dynamic/android/",
                config("resServerAndroid"));
        assertEquals("http://static.gamehost.example/version/dg_cn_cn/client/yc_standin/1/server_list.json",
                config("server_list_url"));
        assertEquals("http://sdk.gamehost.example/s/server/serverstate.html", config("serverStateURL"));
        assertEquals("1.0.1", config("resServerVersionCfg"));

        // Each setConfig changes what the next fetch returns, and each startGame builds a new
        // activity that fetches again.
        server.setConfig("pre_status", "1");
        startGame();
        // pre_status 1 gives status 2.
        assertEquals("2", config("ServerStatus"));
        server.setConfig("pre_status", "0");
        server.setConfig("review_status", "1");
        server.setConfig("app_version", "0.9.10");
        startGame();
        // With review_status 1, app_version 0.9.10 gives status 0 and app_version 1.0.0 gives 1
        // again, so under review the status depends on app_version.
        assertEquals("0", config("ServerStatus"));
        server.setConfig("app_version", "1.0.0");
        startGame();
        assertEquals("1", config("ServerStatus"));
    }

    /** The only test that may see the failure counter reach 3 (it is never reset). */
    @Test
    public void threeFailedFetchesEndInDialog() {
        // The port is read before the server stops, so the proxy settings below point at a port
        // nothing listens on and every fetch fails.
        String port = String.valueOf(server.port());
        server.stop();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", port);
        try {
            // The activity is built directly, because startGame would wait for a config that never
            // comes.
            activity = Robolectric.buildActivity(GamePlayerActivity.class).setup().get();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog shows the network-error message.
            assertEquals("请确认网络正常,再重启游戏!", shadowOf(dialog).getMessage());
            // No ServerStatus is stored when every fetch failed.
            assertFalse(PluginConfig.isConfigExist("ServerStatus"));
            assertEquals("exit 0", exitStatus(() -> {
                // The positive button exits with status 0; idle runs what the click posted.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
            }));
        } finally {
            // Cleared in finally, so later tests do not inherit the dead proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void serverIdAndSdkUrl() {
        startGame();
        FitfunSDK.SetServerID("7");
        assertEquals("7", FitfunSDK.getServerID());
        // The photo URLs are built from the server id, so 7 gives host s7.
        assertEquals("http://s7.gamehost.example:80/photo-upload.fhtml", config("webServerPost"));
        assertEquals("http://s7.gamehost.example:80/s/photo/", config("webServerGet"));
        // A serverid in the config wins over the argument: with 9 stored, SetServerID("7") gives
        // s9.
        PluginConfig.putConfig("serverid", "9");
        FitfunSDK.SetServerID("7");
        assertEquals("http://s9.gamehost.example:80/photo-upload.fhtml", config("webServerPost"));

        // getSDKURL fills %s with the SDK root. SetSDKURL replaces that root, and an sdk_url
        // config value takes precedence over both.
        assertEquals("http://sdk.gamehost.example/pay", FitfunSDK.getSDKURL("%s/pay"));
        FitfunSDK.SetSDKURL("http://other.gamehost.example");
        assertEquals("http://other.gamehost.example/pay", FitfunSDK.getSDKURL("%s/pay"));
        PluginConfig.putConfig("sdk_url", "http://cfg.gamehost.example");
        assertEquals("http://cfg.gamehost.example/pay", FitfunSDK.getSDKURL("%s/pay"));
        // An empty format gives null.
        assertNull(FitfunSDK.getSDKURL(""));
        // Puts back the root and runs PluginConfig.init again for the tests that follow.
        FitfunSDK.SetSDKURL("http://sdk.gamehost.example");
        PluginConfig.init(activity);
    }

    @Test
    public void loginNeedsNetworkAndServerThenCallsBack() {
        startGame();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // A disconnected network info of the same type makes showLogin stop at the network toast.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, net.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        FitfunSDK.SetServerID("7");
        FitfunSDK.showLogin("7", "ledouApi", "OnLoginFinished");
        assertEquals("网络未连接，请检查网络", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(net);
        // An empty server id makes showLogin stop at the Choose a server toast.
        FitfunSDK.SetServerID("");
        FitfunSDK.showLogin("7", "ledouApi", "OnLoginFinished");
        assertEquals("Choose a server", ShadowToast.getTextOfLatestToast());

        String msg = login("tok");
        // A good login answers with the server id, the open id, a 32-character word and 101,
        // separated by commas.
        assertTrue(msg, msg.matches("7," + FitfunSDK.getInstance().getOpenID() + ",\\w{32},101"));
        // A refused token answers with the code 200001 alone.
        server.refuseToken("bad");
        assertEquals("200001", login("bad"));
    }

    @Test
    public void payCallsBackWithOrder() {
        startGame();
        login("tok");
        // Negative, exponent and bare-dot prices must create no order; only 6.5 does.
        pay("-5");
        pay("1e3");
        pay(".");
        pay("6.5");
        // 6.5 is sent as 650, in hundredths, followed by the order URL, 1, the order number and
        // the item name.
        assertEquals("650," + ORDER_URL + ",1,GH000001,60 Gems", awaitUnityMessage("OnOrderCallback"));
        idle();
        // Exactly one order callback after the main looper has run, so none of the three bad
        // prices sent one.
        assertEquals(1, UnityPlayer.messages.stream().filter(m -> m[1].equals("OnOrderCallback")).count());
        // The signed text holds the app secret, and is not logged.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("#secret=")));

        // A reply that is not JSON still ends the request, as a failure.
        server.putText("/webservice/create-order.fhtml", "<html>busy</html>");
        pay("6");
        // The failure toast is matched exactly, including its trailing space.
        waitFor(() -> "post 请求出错 ".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void switchAccountLogsOut() {
        startGame();
        login("tok");
        FitfunSDK.switchAccount("7", "ledouApi", "OnLoginFinished");
        // switchAccount logs out first, sending 1 to OnLogoutGame and clearing the open id.
        assertEquals("1", awaitUnityMessage("OnLogoutGame"));
        assertEquals("", FitfunSDK.getInstance().getOpenID());
        pay("6");
        // Without an open id, a payment stops at this toast and sends no order.
        waitFor(() -> "openid and amount are required".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(unityMessage("OnOrderCallback"));
    }

    @Test
    public void getAnyChannelAppKeyAndUserInfo() {
        startGame();
        login("tok");
        // Known keys return values set by login or by the channel; an unknown key returns the
        // default argument d.
        assertEquals("35101", FitfunSDK.FitfunGetAny("GetProviderName", "d"));
        assertEquals("u9", FitfunSDK.FitfunGetAny("uid", "d"));
        assertEquals("u9", FitfunSDK.FitfunGetAny("porUid", "d"));
        assertEquals("1", FitfunSDK.FitfunGetAny("rzType", "d"));
        assertEquals("gp", FitfunSDK.FitfunGetAny("channelCode", "d"));
        assertEquals("d", FitfunSDK.FitfunGetAny("other", "d"));
        // Login also stored the user id as porUid in the config.
        assertEquals("u9", config("porUid"));
        assertEquals("AND_20000001", FitfunSDK.getCurChannelId());
        assertEquals("demo-app-key", FitfunSDK.getAppKey());
        // updateUserInfo stores a field that freshUserInfo then logs as USER_INFO_NAME:value.
        assertTrue(FitfunSDK.updateUserInfo(FitfunSDK.USER_INFO_NAME, "hero"));
        FitfunSDK.freshUserInfo();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("USER_INFO_NAME:hero,")));
        // Sets the name back to null afterwards.
        FitfunSDK.updateUserInfo(FitfunSDK.USER_INFO_NAME, null);
    }

    @Test
    public void exitAndExitApp() {
        startGame();
        // exit only records the callback object and method in public static fields.
        FitfunSDK.exit("ledouApi", "OnExit");
        assertEquals("ledouApi", FitfunSDK.m_exit_callback_object_tag);
        assertEquals("OnExit", FitfunSDK.m_exit_callback_function_name);
        // exitApp finishes the activity and calls System.exit(0).
        assertEquals("exit 0", exitStatus(FitfunSDK::exitApp));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unZipAssetChecksStorage() throws Exception {
        startGame();
        File dir = new File(activity.getFilesDir(), "unzip");
        // Fixes the free space that unZip checks, so a zipSize of 76 fits and 77 does not.
        ShadowStatFs.registerStats(activity.getFilesDir(), 25600, 25600, 25600);
        // A parameter that is not JSON sets progress to 101 at once.
        FitfunSDK.unZip("not json");
        assertEquals("101", FitfunSDK.getProgress());
        String json = "{\"zipName\":\"res_pack.zip\",\"unzipPath\":\"" + dir + "\",\"zipSize\":";
        // Unpacking runs in the background, and progress reaches 100 when it is done.
        FitfunSDK.unZip(json + "76}");
        waitFor(() -> "100".equals(FitfunSDK.getProgress()));
        assertEquals("1.0.0", new String(Files.readAllBytes(new File(dir, "res/version.txt").toPath())).trim());
        assertTrue(new File(dir, "res/readme.txt").length() > 0);
        assertTrue(new File(dir, "res/lang/en.txt").isFile());
        // A zip missing from the assets ends at 101; the sleep and idle show that the value does
        // not change later.
        FitfunSDK.unZip(json.replace("res_pack", "missing") + "1}");
        waitFor(() -> "101".equals(FitfunSDK.getProgress()));
        Thread.sleep(100);
        idle();
        assertEquals("101", FitfunSDK.getProgress());

        // A zipSize of 77 does not fit: progress becomes 102 and a dialog appears whose positive
        // button finishes the activity.
        FitfunSDK.unZip(json + "77}");
        assertEquals("102", FitfunSDK.getProgress());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void jumpWebUrlShowsMall() {
        startGame();
        String url = "http://mall.gamehost.example/shop";
        FitfunSDK.JumpWebURL(url);
        // JumpWebURL starts MallWebActivity with the URL in its intent; building that activity
        // from the intent loads the URL in its WebView.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallWebActivity.class.getName(), intent.getComponent().getClassName());
        MallWebActivity mall = Robolectric.buildActivity(MallWebActivity.class, intent).setup().get();
        // The WebView is the first child of the content view.
        WebView web = (WebView) ((ViewGroup) mall.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
