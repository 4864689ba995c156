/*
 * Copies an image file either byte for byte or re-encoded as a downscaled JPEG. copyImage checks
 * the source, then picks compressImage or copyFile, and every failure surfaces as false.
 * compressImage reads only the bounds, subsamples by powers of two, scales exactly and writes the
 * JPEG.
 */
package com.miriria.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {

	/**
	 * JPEG quality used when compressing.
	 */
	private static final int JPEG_QUALITY = 80;

	/**
	 * 复制图片
	 * 
	 * src and dest may be the same file (the system camera writes straight to dest): without
	 * compress the image is then left as it is, with compress it is decoded fully before dest is
	 * written.
	 * 
	 * @param srcPath 原图路径
	 * @param destPath 目标路径
	 * @param compress 是否压缩：按比例缩小到 maxWidth x maxHeight 以内（不放大），保存为 JPEG
	 * @param maxWidth 最大宽度
	 * @param maxHeight 最大高度
	 * @return 是否成功；原图不存在、无法解码（压缩时）或写入失败时返回 false
	 */
	public static boolean copyImage(String srcPath, String destPath, boolean compress, float maxWidth, float maxHeight) {
		try {
			File src = new File(srcPath);
			File dest = new File(destPath);
			if (!src.isFile()) {
				return false;
			}
			if (compress) {
				return compressImage(srcPath, dest, maxWidth, maxHeight);
			}
			// 同一个文件无需复制（用流复制到自身会把文件清空）
			if (src.getCanonicalPath().equals(dest.getCanonicalPath())) {
				return true;
			}
			return copyFile(src, dest);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private static boolean copyFile(File src, File dest) throws Exception {
		InputStream is = new FileInputStream(src);
		// false means truncate, so an existing dest is overwritten rather than appended to.
		OutputStream os = new FileOutputStream(dest, false);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			os.flush();
		} finally {
			is.close();
			os.close();
		}
		return true;
	}

	private static boolean compressImage(String srcPath, File dest, float maxWidth, float maxHeight) throws Exception {
		// 先只读尺寸
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		int width = options.outWidth;
		int height = options.outHeight;
		// A file BitmapFactory cannot parse reports -1 for both sizes, which lands here.
		if (width <= 0 || height <= 0) {
			return false;
		}

		// Power-of-two subsampling while the sampled image still covers the target size, to save
		// memory; the exact size comes from the scaling below.
		int sampleSize = 1;
		// Example: 4000x3000 with max 1000x1000: 2000 and 1500 both fit, so 2; then 1000 fits but
		// 750 does not, so sampleSize stays 2 and a 2000x1500 bitmap is decoded.
		while (width / (sampleSize * 2) >= maxWidth && height / (sampleSize * 2) >= maxHeight) {
			sampleSize *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			return false;
		}

		// 等比缩小，不放大
		float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
		if (scale < 1f) {
			// Math.max keeps a very thin image from rounding to a zero size, which
			// createScaledBitmap rejects.
			int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
			int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
			// createScaledBitmap may return the same bitmap, which must not be recycled while
			// still in use.
			if (scaled != bitmap) {
				bitmap.recycle();
				bitmap = scaled;
			}
		}

		// 图片已完整解码，dest 与 src 相同时也可以直接覆盖
		OutputStream os = new BufferedOutputStream(new FileOutputStream(dest, false));
		try {
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)) {
				return false;
			}
			os.flush();
		} finally {
			os.close();
			bitmap.recycle();
		}
		return true;
	}
}
