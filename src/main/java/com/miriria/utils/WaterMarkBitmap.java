/*
 * Stamps a watermark image onto a picture file and writes the result back over the same path as
 * PNG. path2watermark decodes the file and loads the watermark through decodeResource, using the
 * id ResourceUtil gives for "watermark". waterMarkBitmap then draws it in the bottom-right corner,
 * and the file is deleted and rewritten.
 */
package com.miriria.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.TypedValue;

import com.cundong.utils.ResourceUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WaterMarkBitmap {
	public static Bitmap decodeResource(Resources resources, int id) {
		TypedValue value = new TypedValue();
		resources.getValue(id, value, true);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Setting the target density to the resource's own density stops BitmapFactory from
		// rescaling the image to the screen density.
		opts.inTargetDensity = value.density;
		return BitmapFactory.decodeResource(resources, id, opts);
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static String path2watermark(String path, Context context)
			throws FileNotFoundException, IOException {

		File file = null;
		try {
			file = new File(path);
		} catch (Exception e) {
			throw new FileNotFoundException("\u6587\u4ef6\u8bfb\u53d6\u5f02\u5e38\uff01");
		}
		Bitmap bitmap = null;
		try {
			// decodeFile returns null for an unreadable or non-image file rather than throwing.
			// That null makes waterMarkBitmap return null, and the check below throws.
			bitmap = BitmapFactory.decodeFile(path);
		} catch (Exception e) {
			throw new FileNotFoundException("\u6587\u4ef6\u8bfb\u53d6\u5f02\u5e38\uff01");
		}
		Bitmap mbitmap = waterMarkBitmap(bitmap, decodeResource(
				context.getResources(),
				ResourceUtil.getDrawableId(context, "watermark")), context);

		if (mbitmap == null) {
			throw new FileNotFoundException("\u6587\u4ef6\u8bfb\u53d6\u5f02\u5e38\uff01");
		}
		if (file.exists()) {
			file.delete();
		}
		file.createNewFile();
		try (BufferedOutputStream fos = new BufferedOutputStream(
					new FileOutputStream(file))) {
			mbitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
		} catch (Exception e) {
			throw new IOException();
		}

		return path;
	}

	public static Bitmap waterMarkBitmap(Bitmap bitmap,
			Bitmap watermarkBitmap, Context context) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap.Config config = Bitmap.Config.ARGB_8888;
		Bitmap newBitmap = Bitmap.createBitmap(width, height, config);
		Canvas canvas = new Canvas(newBitmap);
		canvas.drawBitmap(bitmap, 0, 0, null);
		if (watermarkBitmap != null) {
			int ww = watermarkBitmap.getWidth();
			int wh = watermarkBitmap.getHeight();
			int div_width = width / 4;
			// The mark is scaled to a quarter of the width with its aspect ratio kept: an 800x600
			// photo and a 200x100 mark give a 200x100 box from (600,500) to (800,600).
			float new_div_height = (div_width / (float) ww) * wh;
			Rect new_dst = new Rect(width - div_width, (int) (height - new_div_height),
					width, height); // 水印位置及大小
			canvas.drawBitmap(watermarkBitmap, null, new_dst, null);
		}
		canvas.save();
		canvas.restore();
		return newBitmap;
	}

}
