/*
 * Tests that doShare turns each platform and share type into the request the target app expects,
 * and maps that app's answer to a code|msg result. init writes an 8x8 PNG to the files dir and to
 * the test server, then sends doInit with app ids under p1 for qq, p2 for wx and p6 for wb. share
 * then sends one doShare with the fixed title T and content C. The qq and wb answers come back
 * through the activity, by onActivityResult and onNewIntent, so the tests deliver them by hand; wx
 * reports success once its request is started.
 */
package sdk.proxy.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class ShareRouterComponentTest extends ProxyTestBase {
    private static final String URL = "http://game.example/s";
    /**
     * Local path of the PNG written by init; shares read it, so init must run before share.
     */
    private String imagePath;

    /** Writes the image to share (also served by the game server) and sends doInit with the app ids. */
    private void init(String qq, String wx, String wb) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(activity.getFilesDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
        }
        imagePath = file.getPath();
        // The same bytes are reachable over HTTP for the wb Http case, which passes the image as a
        // URL instead of a path.
        server.putFile("/share.png", png.toByteArray());
        // An empty id marks an unconfigured platform; everyPlatformReportsErrorWithoutAppId passes
        // empty ids for all three.
        send("doInit", "p1", qq, "p2", wx, "p6", wb);
    }

    private void share(String platform, String type, String image) {
        // Same idle-then-clear as call, but with no wait, because the qq and wb results arrive
        // only after the test feeds in the target app's answer.
        idle();
        proxyEvents.clear();
        send("doShare", "platform", platform, "shareType", type, "title", "T", "content", "C",
                "imagePath", image, "url", URL);
    }

    private String result() {
        return codeMsg(awaitProxyEvent("doShare"));
    }

    @Test
    public void qqSharesEachTypeToFriendsAndZone() throws Exception {
        startGame();
        init("qq-app", "", "");
        // Registers an activity in QQ_PACKAGE for ACTION_SHARE so the share intent resolves.
        install(Tencent.QQ_PACKAGE, Tencent.ACTION_SHARE);
        // platform, type, req_type, cflag; QQ answers in turn OK, canceled, failed.
        String[] cases = {"qq Text 6 2", "qq_f Text 6 1", "qq Image 5 2", "qq_f Image 1 1",
                "qq Image_Text 6 2", "qq_f Image_Text 6 1", "qq Http 1 2", "qq_f Http 1 1"};
        // answers[i % 3] cycles OK, canceled, 3 over the cases. For i = 4 (qq Image_Text), 4 % 3 =
        // 1 gives RESULT_CANCELED and the expected "101|cancel". Code 3, neither OK nor canceled,
        // is expected as an error.
        int[] answers = {Activity.RESULT_OK, Activity.RESULT_CANCELED, 3};
        String[] results = {"100|success", "101|cancel", "101|error"};
        for (int i = 0; i < cases.length; i++) {
            String[] c = cases[i].split(" ");
            share(c[0], c[1], imagePath);
            IntentForResult started = shadowOf(activity).peekNextStartedActivityForResult();
            Bundle extras = started.intent.getExtras();
            // The case string is rebuilt from the started intent's extras, so a mismatch prints
            // the whole case. The table expects qq Image with req_type 5 but qq_f Image with 1,
            // and cflag 2 for qq against 1 for qq_f.
            assertEquals(cases[i], c[0] + " " + c[1] + " " + extras.getInt("req_type") + " " + extras.getInt("cflag"));
            assertEquals("qq-app", extras.getString(Tencent.EXTRA_APP_ID));
            idle();
            // No result may exist yet: the share must wait for the app's reply rather than report
            // at once.
            assertNull(proxyEvent("doShare"));
            // receiveResult hands the answer to the activity under the request code the share was
            // started with. Data is null, so only the result code decides the outcome.
            shadowOf(activity).receiveResult(started.intent, answers[i % 3], null);
            assertEquals(results[i % 3], result());
        }
    }

    @Test
    public void weChatSendsEachTypeToChatOrMoments() throws Exception {
        startGame();
        init("", "wx-app", "");
        // platform, type, scene, media object
        String[] cases = {"wx Text 0 WXTextObject", "wx_f Text 1 WXTextObject", "wx Image 0 WXImageObject",
                "wx_f Image_Text 1 WXImageObject", "wx Http 0 WXWebpageObject", "wx_f Http 1 WXWebpageObject"};
        for (String line : cases) {
            String[] c = line.split(" ");
            share(c[0], c[1], imagePath);
            // The result is awaited first, so the request has been started by the time lastStarted
            // is read.
            assertEquals("100|success", result());
            Bundle req = lastStarted().getExtras();
            assertEquals(line, c[0] + " " + c[1] + " " + req.getInt("_wxapi_sendmessagetowx_req_scene") + " "
                    + req.getString("_wxobject_identifier_").replaceAll(".*\\.", ""));
            assertEquals("weixin://sendreq?appid=wx-app", req.getString("_mmessage_content"));
        }
    }

    @Test
    public void weiboSharesImagesAndAnswersThroughNewIntent() throws Exception {
        startGame();
        init("", "", "wb-app");
        install(WbShareHandler.WEIBO_PACKAGE, WbShareHandler.ACTION_SHARE);
        // type, text shared, Weibo's answer, result
        String[][] cases = {{"Image", null, "0", "100|success"}, {"Image_Text", "T", "1", "101|cancel"},
                {"Http", "T  " + URL, "2", "101|error"}};
        for (String[] c : cases) {
            // lastStarted peeks without removing, so without this clear the previous case's intent
            // would satisfy the wait below at once.
            shadowOf(activity.getApplication()).clearNextStartedActivities();
            share("wb", c[0], c[0].equals("Http") ? "http://static.gamehost.example/share.png" : imagePath);
            // The share intent may start after send returns, so the test polls for it.
            waitFor(() -> lastStarted() != null);
            Intent shared = lastStarted();
            assertEquals(WbShareHandler.ACTION_SHARE, shared.getAction());
            assertEquals("wb-app", shared.getStringExtra(WbShareHandler.EXTRA_APP_KEY));
            // Image sends no text, Image_Text sends the title, and Http sends the title, two
            // spaces and URL.
            assertEquals(c[1], shared.getStringExtra(WbShareHandler.EXTRA_TEXT));
            assertTrue(shared.getBooleanExtra(WbShareHandler.EXTRA_HAS_IMAGE, false));
            // What ActivityController.newIntent does.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
                    new Intent().putExtra(WbShareHandler.EXTRA_RESULT_CODE, Integer.parseInt(c[2])));
            // Answer codes 0, 1 and 2 map to success, cancel and error.
            assertEquals(c[3], result());
        }
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        // A Text share to wb starts nothing and reports nothing.
        share("wb", "Text", imagePath);
        idle();
        assertNull(lastStarted());
        assertNull(proxyEvent("doShare"));
    }

    @Test
    public void everyPlatformReportsErrorWithoutAppId() throws Exception {
        startGame();
        init("", "", "");
        for (String platform : new String[]{"qq", "qq_f", "wx", "wx_f", "wb"}) {
            share(platform, "Image", imagePath);
            // Prefixing the platform makes a failing assertion name it.
            assertEquals(platform + "|101|error", platform + "|" + result());
        }
    }
}
