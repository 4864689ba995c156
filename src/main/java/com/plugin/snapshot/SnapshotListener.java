/*
 * Turns the result of a camera or gallery activity into one Unity message, where request code 0
 * means a camera shot and 1 a gallery pick. A result other than RESULT_OK sends the cancel
 * callback with the code. Otherwise the source image path is resolved and ImageUtils.copyImage
 * copies it into the stored destination path. On success the confirm callback gets that path; on
 * failure the cancel callback gets an empty message.
 */
package com.plugin.snapshot;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.miriria.utils.ImageUtils;
import com.quamevex.utils.EventListener;
import com.plugin.unitymsg.PluginUnityMsg;
import com.unity3d.player.UnityPlayer;

import java.io.File;

/**
 * 拍照返回监听类
 */
public class SnapshotListener implements EventListener {
	private String m_file_full_path;
	private String m_listener_name;
	private String m_confirm_callback;
	private String m_cancel_callback;
	/**
	 * Passed on to copyImage; Snapshot sets it only when the caller's string is exactly "true".
	 */
	private boolean m_is_need_compress;
	/**
	 * When true, a camera result takes the photo path from the returned Intent's CUSTOM_PHOTO_PATH
	 * extra instead of the stored path.
	 */
	private boolean m_is_custom_camera;

	public SnapshotListener(String file_full_path, String listener_name, String confirm_callback, String cancel_callback, boolean is_need_compress, boolean is_custom_camera) {
		Log.e("Snapshot", "init   file_full_path:" + file_full_path);
		m_file_full_path = file_full_path;
		this.m_listener_name = listener_name;
		this.m_confirm_callback = confirm_callback;
		this.m_cancel_callback = cancel_callback;
		this.m_is_need_compress = is_need_compress;
		this.m_is_custom_camera = is_custom_camera;
	}

	@Override
	public void onReceiveEvent(int requestCode, int resultCode, Object data) {
		Log.e("Snapshot", "onReceiveEvent   eventCode:" + requestCode);
		if (Activity.RESULT_OK != resultCode) {
			PluginUnityMsg.SendUnityMessage(m_listener_name, m_cancel_callback, String.valueOf(resultCode));
			return ;
		}

		String image_full_path = "";

		// 相机拍摄
		if(0 == requestCode) {
			// 自定义相机：从返回数据获取拍摄图片路径
			if(m_is_custom_camera) {
				Intent res_data = (Intent) data;
				image_full_path = res_data.getStringExtra(CustomCamera.CUSTOM_PHOTO_PATH);
			}
			// 系统拍摄
			else {
				// The system camera saved straight to the Uri built from this path, so the copy's
				// source and destination are the same file.
				image_full_path = m_file_full_path;
			}
			
			Log.e("Snapshot", "onReceiveEvent   image_full_path:" + image_full_path);
		}
		// 从相册拾取
		else if(1 == requestCode) {
			Intent evtData = (Intent) data;
			if (evtData == null) {
				Log.e("FitfunSDK", "evtData is null");
				// Returns without any Unity message, so the caller receives neither callback.
				return ;
			}
			// 文件的Uri
			Uri fileUri = evtData.getData();
			// 文件直接生成的路径
			if (fileUri != null && fileUri.getScheme().compareTo("file") == 0) {
				// A file Uri carries the path itself, and removing the scheme prefix leaves the
				// filesystem path.
				image_full_path = fileUri.toString().replace("file://", "");
			}
			// 文件路径非file格式
			else if (fileUri != null) {
				ContentResolver resolver = UnityPlayer.currentActivity.getContentResolver();
				Cursor cursor = resolver.query(evtData.getData(), null, null, null, null);
				// Content Uris are resolved through the MediaStore DATA column; a missing column
				// gives -1 and leaves the path empty, which then ends as a cancel.
				int column = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				if (column >= 0 && cursor.moveToFirst()) {
					image_full_path = cursor.getString(column);
				}
				cursor.close();
			}
		}
		
		Log.e("SnapshotCallback", "m_file_full_path:" + m_file_full_path);
		Log.e("SnapshotCallback", "image_full_path:" + image_full_path);
		
		if(image_full_path == null || !new File(image_full_path).exists())
		{
			//发送给unity回调
			PluginUnityMsg.SendUnityMessage(m_listener_name, m_cancel_callback, "");
			return;
		}
		String callback;
		String sendMsg;
		//完成复制
		final float max_size = 640;
		// copyImage gets 640 as both size limits; a false return sends the cancel callback with an
		// empty message.
		if (image_full_path != "" && image_full_path != null && ImageUtils.copyImage(image_full_path, m_file_full_path, this.m_is_need_compress, max_size, max_size)) {
			callback = m_confirm_callback;
			sendMsg = m_file_full_path;
		}
		else {
			callback = m_cancel_callback;
			sendMsg = "";
		}

		//发送给unity回调
		PluginUnityMsg.SendUnityMessage(m_listener_name, callback, sendMsg);
	}
}
