package com.plugin.snapshot;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.miriria.utils.ActivityUtils;
import com.quamevex.utils.EventDispather;
import com.plugin.fitfun.FitfunSDK;
import com.plugin.permission.PermissionManageUtil;
import com.plugin.systemtool.SystemTool;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 拍照及图片获取功能
 */
public class Snapshot {
	/**
	 * 剪切照片
	 * @param originFilePath 原始文件
	 * @param destFilePath 目标文件
	 * @param thumbFilePath 目标文件的缩略图
	 * @param x 原始文件剪切的左上角x坐标
	 * @param y 原始文件剪切的左上角y坐标
	 * @param width 原始文件剪切的宽度
	 * @param height 原始文件剪切的高度
	 * @return 是否剪切并保存成功
	 */
	public static boolean ClipShot(String originFilePath, String destFilePath, String thumbFilePath, String x, String y, String width, String height) {
		// 剪裁图片
		int ix = Integer.parseInt(x);
		int iy = Integer.parseInt(y);
		int iw = Integer.parseInt(width);
		int ih = Integer.parseInt(height);
		
		try {
			// 限制参数
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Reads only the image dimensions, without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(originFilePath, options);
			
			// The crop is clamped to the image edges, then the width is limited to the height.
			// Example: a 1000x800 image with x=200, y=100, w=900, h=900 gives iw=800, ih=700, then
			// iw=700.
			if (ix + iw > options.outWidth) {
				iw = options.outWidth - ix;
			}
			
			if (iy + ih > options.outHeight) {
				ih = options.outHeight - iy;
			}
			
			if (iw > ih) {
				iw = ih;
			}
			
			// 剪切
			Bitmap destImage = Bitmap.createBitmap(BitmapFactory.decodeFile(originFilePath), ix, iy, iw, iw);
			File destFile = new File(destFilePath);
			try (BufferedOutputStream destStream = new BufferedOutputStream(new FileOutputStream(destFile))) {
				destImage.compress(Bitmap.CompressFormat.JPEG, 100, destStream);
				destStream.flush();
			}
			
			// 构建缩略图
			Bitmap thumbImage = Bitmap.createScaledBitmap(destImage, 128, 128, true);
			File thumbFile = new File(thumbFilePath);
			try (BufferedOutputStream thumbStream = new BufferedOutputStream(new FileOutputStream(thumbFile))) {
				thumbImage.compress(Bitmap.CompressFormat.JPEG, 100, thumbStream);
				thumbStream.flush();
			}
		} catch (Exception | OutOfMemoryError e) {
			// Any failure, running out of memory for the full image too, returns false. Files
			// already written stay on disk.
			return false;
		}
		
		return true;
	}
	
	/**
	 * 使用摄像头获取图片
	 * @param fileFullPath 文件保存的全路径
	 * @param listenerName 监听者名字
	 * @param cancelCallback 失败回调函数
	 * @param completedCallBack 完成回调函数
	 * @param needCompress 是否需要质量压缩
	 */
	public static void SnapShotCamera(String fileFullPath, String listenerName, String cancelCallback, String completedCallBack, String needCompress) {
		// 申请照相权限
		if (FitfunSDK.getInstance() != null) {
			PermissionManageUtil.getInstance().ReqPermission(Manifest.permission.CAMERA);
		}

		// 文件
		File file = new File(fileFullPath);
		if (!file.getParentFile().exists()) {
			// Parent directories are created so the camera or copy step can write the file.
			file.getParentFile().mkdirs();
		}

		// 调用相机
		final long MIN_MEMORY = 1024 * 1024 * 100;
		Log.i("SnapShotCamera", "AvailMemory:" + SystemTool.getAvailMemory());
		// 使用系统相机
		if(SystemTool.getAvailMemory() > MIN_MEMORY) {
			Log.i("SnapShotCamera", "sdk:" + Build.VERSION.SDK_INT);
			Uri uri;
			if(Build.VERSION.SDK_INT >= 24) {
				Log.i("SnapShotCamera", "packageName:" + UnityPlayer.currentActivity.getPackageName());
				uri = MyFileProvider.getUriForFile(UnityPlayer.currentActivity, UnityPlayer.currentActivity.getPackageName() + ".MyFileProvider", file);
				Log.i("SnapShotCamera", "uri:" + uri);
				startCamera(fileFullPath, listenerName, completedCallBack, cancelCallback, needCompress, uri);
			}
			else {
				startCamera(fileFullPath, listenerName, completedCallBack, cancelCallback, needCompress,Uri.fromFile(file));
			}
		}
		// 使用自定义相机
		else {
			if(ActivityUtils.startActivity(UnityPlayer.currentActivity, 4, 0, fileFullPath)) {
				// Listeners are cleared first so only the latest request gets the result. Key 0 is
				// the camera branch in SnapshotListener.
				EventDispather.getInstance().clearAllRegisterListener();
				EventDispather.getInstance().registerListener(new SnapshotListener(fileFullPath, listenerName, completedCallBack, cancelCallback, "true".equals(needCompress), true), 0);
			}
		}
	}
	
	/**
	 * 使用相册获取照片
	 * @param fileFullPath 文件保存的全路径
	 * @param listenerName 监听对象的名字
	 * @param cancelCallback 失败回调
	 * @param completedCallBack 完成回调
	 * @param needCompress 是否需要压缩
	 */
	public static void SnapShotLibrary(String fileFullPath, String listenerName, String cancelCallback, String completedCallBack, String needCompress) {
		// 保存地址
		File file = new File(fileFullPath);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		// 调用相册
		if(ActivityUtils.startActivity(UnityPlayer.currentActivity, 1, 1, null)) {
			EventDispather.getInstance().clearAllRegisterListener();
			// Key 1 is the library branch. The custom-camera flag is only read in the camera
			// branch. needCompress is true only for the exact string "true".
			EventDispather.getInstance().registerListener(new SnapshotListener(fileFullPath, listenerName, completedCallBack, cancelCallback, "true".equals(needCompress), true), 1);
		}
	}

	/**
	 * 开启系统拍照
	 * @param fileFullPath 保存路径
	 * @param listenerName 监听者名字
	 * @param completedCallBack 完成回调
	 * @param cancelCallback 取消回调
	 * @param needCompress 是否需要压缩
	 * @param uri 拍照结果的保存地址
	 */
	private static void startCamera(String fileFullPath, String listenerName, String completedCallBack, String cancelCallback, String needCompress, Uri uri) {
		if(ActivityUtils.startActivity(UnityPlayer.currentActivity, 0, 0, uri)) {
			EventDispather.getInstance().clearAllRegisterListener();
			EventDispather.getInstance().registerListener(new SnapshotListener(fileFullPath, listenerName, completedCallBack, cancelCallback, "true".equals(needCompress), false), 0);
		}
	}

}
