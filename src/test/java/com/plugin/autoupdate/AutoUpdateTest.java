/*
 * Runs the updater threads against files the test server serves under one CDN base. CheckThread
 * compares the version it is given with the server's version file and answers with one Unity
 * message. UpdateThread downloads a full APK or a patch, applies a patch to the installed APK, and
 * starts a view intent for result to install the file. Each helper clears the Unity messages
 * first, so the awaited message belongs to the thread it has just started.
 */
package com.plugin.autoupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.cundong.utils.ApkUtils;
import com.game.player.GameHostTestBase;
import com.unity3d.player.UnityPlayer;

import io.sigpipe.jbsdiff.Diff;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class AutoUpdateTest extends GameHostTestBase {
    private static final String CDN = "http://patch1.gamehost.example/app";
    private static final String APK = "application/vnd.android.package-archive";

    /**
     * Returns the text sent to the given Unity method; the caller passes the method that the
     * expected outcome uses.
     */
    private String check(String version, String type) throws Exception {
        UnityPlayer.messages.clear();
        new CheckThread(CDN + "/version.txt", CDN, version).start();
        return awaitUnityMessage(type);
    }

    @Test
    public void checkThreadComparesVersions() throws Exception {
        startGame();
        // Results by the version given: 1.0.0 gives 0 and 0.9.9 gives 1 on UpdateFinish. 1.2.3,
        // whose APK exists, gives a CheckResult of type, byte size and URL. 1.3.0, for which
        // nothing was put, gives error 5. 1.2 and 1.x.0 give error 4.
        assertEquals("0", check("1.0.0", "UpdateFinish"));
        assertEquals("1", check("0.9.9", "UpdateFinish"));

        // The APK sits under apk/1.2/ with its dots turned into underscores, 1_2_3.apk, and its
        // length of 1234 is the size reported.
        server.putFile("/app/apk/1.2/1_2_3.apk", new byte[1234]);
        assertEquals("full&1234&" + CDN + "/apk/1.2/1_2_3.apk", check("1.2.3", "CheckResult"));
        assertEquals("5", check("1.3.0", "UpdateError"));
        assertEquals("4", check("1.2", "UpdateError"));
        assertEquals("4", check("1.x.0", "UpdateError"));
    }

    /**
     * Starts an UpdateThread and waits for WaitforInstall and then the install intent. It checks
     * that intent: request code 4, ACTION_VIEW, the APK mime type, and a content URI from the
     * app's FileProvider that names the destination file.
     */
    private Intent update(String url, String type, File dest) {
        UnityPlayer.messages.clear();
        new UpdateThread(url, type, dest.getPath()).start();
        awaitUnityMessage("WaitforInstall");
        ShadowActivity game = shadowOf(activity);
        // The activity start can come after the Unity message, so it is polled for separately.
        waitFor(() -> game.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult install = game.getNextStartedActivityForResult();
        assertEquals(4, install.requestCode);
        idle();
        assertEquals(Intent.ACTION_VIEW, install.intent.getAction());
        assertEquals(APK, install.intent.getType());
        assertEquals("content://com.pritario.MyFileProvider/files/" + dest.getName(), install.intent.getData().toString());
        return install.intent;
    }

    @Test
    public void updateThreadDownloadsPatchesAndInstalls() throws Exception {
        startGame();
        ComponentName installer = new ComponentName("com.android.packageinstaller", "Installer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(APK);
        // Registers an activity whose filter matches the install intent, so the intent resolves in
        // the shadow package manager.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(installer, filter);
        ShadowActivity game = shadowOf(activity);
        // Drains the activity starts left over from game start, so the next one seen is the
        // install.
        while (game.getNextStartedActivityForResult() != null) {
        }

        // 30 MB: past 21 MB, a percentage computed in int overflows.
        byte[] full = Arrays.copyOf("full apk 1.2.3".getBytes(StandardCharsets.UTF_8), 30 << 20);
        // The array is 30 << 20 = 31,457,280 bytes, text followed by zeros; it must arrive whole,
        // and the final progress must read 100.0.
        server.putFile("/app/apk/1.2/1_2_3.apk", full);
        File dest = new File(activity.getFilesDir(), "new.apk");
        update(CDN + "/apk/1.2/1_2_3.apk", "full", dest);
        assertArrayEquals(full, Files.readAllBytes(dest.toPath()));
        // A last progress of exactly 100.0 shows that the percentage held past the overflow point.
        assertEquals("100.0", unityMessage("DownloadProgress"));

        // The second update's install intent comes back cancelled, which the updater reports as
        // error 8.
        shadowOf(activity).receiveResult(update(CDN + "/apk/1.2/1_2_3.apk", "full", dest), Activity.RESULT_CANCELED, null);
        assertEquals("8", awaitUnityMessage("UpdateError"));

        // The installed APK of the app under test is the base the patch applies to.
        File old = new File(ApkUtils.getSourceApkPath(activity, activity.getPackageName()));
        assertTrue(old.isFile());
        byte[] newer = Files.readAllBytes(old.toPath());
        // One bit is flipped midway and 100 zero bytes are appended, so the patch holds both a
        // change and growth.
        newer[newer.length / 2] ^= 1;
        newer = Arrays.copyOf(newer, newer.length + 100);
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        Diff.diff(Files.readAllBytes(old.toPath()), newer, patch);
        // The patch name gives the from and to versions, 1_0_0-1_2_3.
        server.putFile("/app/update/1.2/1_0_0-1_2_3.patch", patch.toByteArray());
        File patched = new File(activity.getFilesDir(), "patched.apk");
        update(CDN + "/update/1.2/1_0_0-1_2_3.patch", "update", patched);
        // The patched file must match newer byte for byte.
        assertArrayEquals(newer, Files.readAllBytes(patched.toPath()));

        UnityPlayer.messages.clear();
        server.putFile("/app/update/bad.patch", "not a patch".getBytes(StandardCharsets.UTF_8));
        new UpdateThread(CDN + "/update/bad.patch", "update", patched.getPath()).start();
        // A body that is not a bsdiff patch gives error 6.
        assertEquals("6", awaitUnityMessage("UpdateError"));

        UnityPlayer.messages.clear();
        new UpdateThread(CDN + "/apk/missing.apk", "full", dest.getPath()).start();
        // A URL with nothing served gives error 5, the same code as the version above with no APK.
        assertEquals("5", awaitUnityMessage("UpdateError"));
    }
}
