/*
 * Stand-in for a small outside utility (a working replacement): applies a bsdiff patch by handing
 * on to jbsdiff.
 */
package com.cundong.utils;

import android.util.Log;

import io.sigpipe.jbsdiff.Patch;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PatchUtils {

    private static final String TAG = "PatchUtils";

    /**
     * Writes newApkPath = oldApkPath patched with the bsdiff patch at patchPath.
     *
     * @return 0 on success; 1 when a file cannot be read or written, 2 when the patch is not a
     * valid bsdiff patch of the old file. A failed read or patch writes nothing.
     */
    public static int patch(String oldApkPath, String newApkPath, String patchPath) {
        byte[] oldBytes;
        byte[] patchBytes;
        try {
            oldBytes = readFile(oldApkPath);
            patchBytes = readFile(patchPath);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + oldApkPath + " or " + patchPath, e);
            return 1;
        }
        ByteArrayOutputStream newBytes = new ByteArrayOutputStream();
        try {
            Patch.patch(oldBytes, patchBytes, newBytes);
        } catch (Exception e) {
            Log.e(TAG, "bad patch " + patchPath, e);
            return 2;
        }
        try {
            OutputStream out = new FileOutputStream(newApkPath);
            try {
                newBytes.writeTo(out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + newApkPath, e);
            return 1;
        }
        return 0;
    }

    private static byte[] readFile(String path) throws IOException {
        File file = new File(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
