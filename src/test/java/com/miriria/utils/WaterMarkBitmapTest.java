/*
 * Checks that path2watermark rewrites an image file in place as a PNG of the same size. It also
 * checks that a file which does not decode makes it throw IOException and leaves the file
 * untouched.
 */
package com.miriria.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.game.player.GameHostTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Bitmap really encode and decode image bytes, which the PNG header and
 * size checks depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterMarkBitmapTest extends GameHostTestBase {

    @Test
    public void path2watermarkRewritesAsPng() throws Exception {
        startGame();
        File file = new File(activity.getFilesDir(), "shot.jpg");
        // An 800x600 JPEG gives an input whose format differs from the PNG expected afterwards.
        Bitmap shot = Bitmap.createBitmap(800, 600, Bitmap.Config.RGB_565);
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The method returns the same path it was given.
        assertEquals(file.getPath(), WaterMarkBitmap.path2watermark(file.getPath(), activity));

        byte[] png = Files.readAllBytes(file.toPath());
        // A PNG file starts with the byte 0x89 followed by the letters PNG.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        Bitmap marked = BitmapFactory.decodeFile(file.getPath());
        assertEquals(800, marked.getWidth());
        assertEquals(600, marked.getHeight());

        File notes = new File(activity.getFilesDir(), "notes.jpg");
        Files.write(notes.toPath(), "not an image".getBytes());
        assertThrows(IOException.class, () -> WaterMarkBitmap.path2watermark(notes.getPath(), activity));
        // The failed call must not have written anything to the file.
        assertEquals("not an image", new String(Files.readAllBytes(notes.toPath())));
    }
}
