/*
 * Covers the snapshot plugin's camera, library and clip paths, with files and activities set up in
 * Robolectric. handle registers an activity that resolves an action, and optionally a MIME type,
 * so implicit intents can start. memory sets the available memory reported by ActivityManager.
 * started skips started activities until one has the wanted request code: 0 for camera, 1 for
 * library. Results go back through receiveResult. The plugin's answer is read as the Unity message
 * named by the callback argument.
 */
package com.plugin.snapshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceView;

import com.game.player.GameHostTestBase;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class SnapshotTest extends GameHostTestBase {

    /**
     * Writes a blank w×h JPEG at quality 90, creating parent directories, so the size checks see
     * real dimensions.
     */
    private static File image(File file, int w, int h) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Decodes only the bounds and returns {width, height} without reading pixels.
     */
    private static int[] size(File file) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        return new int[] {o.outWidth, o.outHeight};
    }

    private ShadowActivity.IntentForResult started(int requestCode) {
        // Consumes started activities in order and drops the others; returns null when the queue
        // runs dry.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (i.requestCode == requestCode) {
                return i;
            }
        }
        return null;
    }

    private void handle(String action, String type) throws Exception {
        ComponentName c = new ComponentName("com.example.app", action);
        IntentFilter filter = new IntentFilter(action);
        // The default category is what lets an implicit start resolve to this activity.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (type != null) {
            filter.addDataType(type);
        }
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(c);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(c, filter);
    }

    private void memory(long avail) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = avail;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    @Test
    public void cameraSystemCustomAndCancel() throws Exception {
        startGame();
        handle(MediaStore.ACTION_IMAGE_CAPTURE, null);
        File photo = new File(activity.getFilesDir(), "photo/head.jpg");

        // With 200L << 20 bytes available and "true", the system capture intent is used; the
        // 1280-wide photo comes back 640 wide.
        memory(200L << 20);
        Snapshot.SnapShotCamera(photo.getPath(), "Snap", "OnCancel", "OnConfirm", "true");
        ShadowActivity.IntentForResult camera = started(0);
        Uri uri = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI maps the files-dir path photo/head.jpg onto the provider's files/ root.
        assertEquals("content://com.pritario.MyFileProvider/files/photo/head.jpg", uri.toString());
        image(photo, 1280, 960);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(photo.getPath(), awaitUnityMessage("OnConfirm"));
        assertEquals(640, size(photo)[0]);

        UnityPlayer.messages.clear();
        // With 50L << 20 bytes and "false", CustomCamera is started with the target path, and the
        // 300-wide image is left at 300.
        memory(50L << 20);
        File custom = new File(activity.getFilesDir(), "photo/custom.jpg");
        Snapshot.SnapShotCamera(custom.getPath(), "Snap", "OnCancel", "OnConfirm", "false");
        camera = started(0);
        assertEquals(CustomCamera.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(custom.getPath(), camera.intent.getStringExtra(CustomCamera.CUSTOM_PHOTO_PATH));
        image(custom, 300, 200);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra(CustomCamera.CUSTOM_PHOTO_PATH, custom.getPath()));
        assertEquals(custom.getPath(), awaitUnityMessage("OnConfirm"));
        assertEquals(300, size(custom)[0]);

        Snapshot.SnapShotCamera(custom.getPath(), "Snap", "OnCancel", "OnConfirm", "false");
        // A result without the path extra counts as a cancel, reported with an empty message.
        shadowOf(activity).receiveResult(started(0).intent, Activity.RESULT_OK, new Intent());
        assertEquals("", awaitUnityMessage("OnCancel"));

        Snapshot.SnapShotCamera(custom.getPath(), "Snap", "OnCancel", "OnConfirm", "false");
        // CustomCamera's open-failure result code reaches the cancel callback as "2".
        shadowOf(activity).receiveResult(started(0).intent, CustomCamera.RESULT_OPEN_CAMERA_FAILED, null);
        assertEquals("2", awaitUnityMessage("OnCancel"));
    }

    @Test
    public void libraryCopiesAndCompresses() throws Exception {
        startGame();
        handle(Intent.ACTION_PICK, "image/*");
        // The picked image sits in the cache dir, apart from the destination, so the test can
        // check that copying leaves it untouched.
        File picked = image(new File(activity.getCacheDir(), "gallery/p.jpg"), 1280, 2560);
        File dest = new File(activity.getFilesDir(), "photo/lib.jpg");

        Snapshot.SnapShotLibrary(dest.getPath(), "Snap", "OnCancel", "OnConfirm", "true");
        ShadowActivity.IntentForResult pick = started(1);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(dest.getPath(), awaitUnityMessage("OnConfirm"));
        // 1280×2560 becomes 320×640, a quarter on each side, while the source stays 1280 wide.
        assertEquals(320, size(dest)[0]);
        assertEquals(640, size(dest)[1]);
        assertEquals(1280, size(picked)[0]);

        UnityPlayer.messages.clear();
        Snapshot.SnapShotLibrary(dest.getPath(), "Snap", "OnCancel", "OnConfirm", "true");
        pick = started(1);
        // A picked URI for a missing file cancels with an empty message and sends nothing else.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked.getParent(), "gone.jpg"))));
        assertEquals("", awaitUnityMessage("OnCancel"));
        assertEquals(1, UnityPlayer.messages.size());

        // A provider without a file path column: nothing to copy.
        UnityPlayer.messages.clear();
        Snapshot.SnapShotLibrary(dest.getPath(), "Snap", "OnCancel", "OnConfirm", "true");
        shadowOf(activity).receiveResult(started(1).intent, Activity.RESULT_OK, new Intent().setData(
                MyFileProvider.getUriForFile(activity, "com.pritario.MyFileProvider", dest)));
        assertEquals("", awaitUnityMessage("OnCancel"));
    }

    @Test
    public void customCameraKeepsExifOrientation() throws Exception {
        // Tagged ROTATE_90, so the test can check that the tag survives CustomCamera's save.
        File raw = image(new File(RuntimeEnvironment.getApplication().getFilesDir(), "cam/raw.jpg"), 64, 48);
        ExifInterface exif = new ExifInterface(raw.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        File photo = new File(raw.getParent(), "photo.jpg");
        CustomCamera camera = Robolectric.buildActivity(CustomCamera.class,
                new Intent().putExtra(CustomCamera.CUSTOM_PHOTO_PATH, photo.getPath())).setup().get();
        int surface = camera.getResources().getIdentifier("camera_surface", "id", camera.getPackageName());
        // The surface callback is called directly with the holder of the layout's camera_surface
        // view.
        camera.surfaceCreated(((SurfaceView) camera.findViewById(surface)).getHolder());
        // Feeds the raw JPEG as the captured data; the activity must finish with RESULT_OK and
        // keep the orientation tag in the saved photo.
        camera.onPictureTaken(Files.readAllBytes(raw.toPath()), null);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90,
                new ExifInterface(photo.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
    }

    @Test
    public void clipShotCropsAndThumbnails() throws Exception {
        File origin = image(new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip/o.jpg"), 1000, 800);
        File dest = new File(origin.getParent(), "d.jpg");
        File thumb = new File(origin.getParent(), "t.jpg");
        assertTrue(Snapshot.ClipShot(origin.getPath(), dest.getPath(), thumb.getPath(), "200", "100", "900", "900"));
        assertEquals(700, size(dest)[0]);
        assertEquals(700, size(dest)[1]);
        // The thumbnail of the 700×700 crop is 128×128.
        assertEquals(128, size(thumb)[0]);
        assertEquals(128, size(thumb)[1]);
        // A crop whose left edge of 1000 lies past its right edge of 10 is rejected.
        assertFalse(Snapshot.ClipShot(origin.getPath(), dest.getPath(), thumb.getPath(), "1000", "0", "10", "10"));
    }
}
