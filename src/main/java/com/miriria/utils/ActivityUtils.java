/*
 * Maps a numeric type code to an Intent for the camera, the gallery, location settings, the custom
 * camera or an APK install, and starts it for a result. buildIntent returns null for unknown
 * codes, including 2, and startActivity turns null, an unresolvable intent or any exception into
 * false.
 */
package com.miriria.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;

import com.plugin.snapshot.CustomCamera;
import com.plugin.snapshot.MyFileProvider;

import java.io.File;

public class ActivityUtils {

	/**
	 * 按类型打开 Activity，结果通过 onActivityResult(requestCode, ...) 返回
	 * 
	 * @param activity 发起的 Activity
	 * @param type 0 系统相机（data 为保存图片的 Uri）；1 从相册选取图片；3 定位设置；
	 *            4 自定义相机 CustomCamera（data 为保存图片的路径）；5 安装 APK（data 为 APK 路径）
	 * @param requestCode 请求码
	 * @param data 与类型对应的数据
	 * @return 是否已打开；没有可处理的 Activity、类型未知或出错时返回 false
	 */
	public static boolean startActivity(Activity activity, int type, int requestCode, Object data) {
		try {
			Intent intent = buildIntent(activity, type, data);
			if (intent == null) {
				return false;
			}
			// Checked first because startActivityForResult throws when no activity can handle the
			// intent.
			if (intent.resolveActivity(activity.getPackageManager()) == null) {
				return false;
			}
			activity.startActivityForResult(intent, requestCode);
			return true;
		} catch (Exception e) {
			// A wrong data type, such as a String for type 0, ends here as a ClassCastException.
			e.printStackTrace();
			return false;
		}
	}

	private static Intent buildIntent(Activity activity, int type, Object data) {
		Intent intent = null;
		switch (type) {
		case 0:
			// 系统相机，拍照结果写到 data 指定的 Uri
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, (Uri) data);
			// The grant flags let the camera app write to a content Uri owned by this app.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			break;
		case 1:
			// 相册
			intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			break;
		case 3:
			// 定位设置
			intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			break;
		case 4:
			// 自定义相机
			intent = new Intent(activity, CustomCamera.class);
			intent.putExtra(CustomCamera.CUSTOM_PHOTO_PATH, (String) data);
			break;
		case 5:
			// 安装 APK；7.0 起需通过 FileProvider 提供 content Uri
			File file = new File((String) data);
			Uri uri;
			intent = new Intent(Intent.ACTION_VIEW);
			// The authority must equal the provider's declared authority, the package name plus
			// ".MyFileProvider", or getUriForFile throws.
			if (Build.VERSION.SDK_INT >= 24) {
				uri = MyFileProvider.getUriForFile(activity, activity.getPackageName() + ".MyFileProvider", file);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			} else {
				uri = Uri.fromFile(file);
			}
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			break;
		default:
			break;
		}
		return intent;
	}
}
