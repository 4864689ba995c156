/*
 * Runs a full-screen capture screen for one photo and returns the saved file's path as its
 * activity result. onCreate reads the target path from the CUSTOM_PHOTO_PATH extra and wires up
 * the preview surface and the shooting button. surfaceCreated then opens the camera and starts the
 * preview, so the camera is held only while the surface exists. A tap sets up a JPEG capture and
 * calls takePicture, whose callback onPictureTaken writes the bytes, sets RESULT_OK or
 * RESULT_CANCELED and finishes. A failure to open the camera or start the preview finishes with
 * RESULT_OPEN_CAMERA_FAILED, and m_hardware_camera, shared by all these callbacks, is released in
 * surfaceDestroyed.
 */
package com.plugin.snapshot;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 拍照功能需要的Activity
 */
public class CustomCamera extends Activity implements Camera.PictureCallback, SurfaceHolder.Callback, View.OnClickListener {
	// 常量字段
	public static final String CUSTOM_PHOTO_PATH = "custom_photo_path";		// 拍照完成后返回的图片路径字段名
	
	public static final String CUSTOM_PHOTO_REQUEST_CODE = "requestCode";	// 获取缓存的requestCode
	
	/**
	 * Kept apart from RESULT_OK (-1) and RESULT_CANCELED (0); SnapshotListener treats any code
	 * other than RESULT_OK as a cancel and forwards it to Unity as the string "2".
	 */
	public static final int RESULT_OPEN_CAMERA_FAILED = 2;					// 打开摄像头失败的返回码
	
	// 其他变量
	private Camera m_hardware_camera;		// 摄像头
	/**
	 * Holder of the preview SurfaceView; its lifecycle callbacks decide when the camera is opened
	 * and released.
	 */
	private SurfaceHolder m_surface_holder;	// 预览
	
	private String m_photo_full_path;		// 要保存图片的全路径
	
	/**
	 * 获取最合适的图片大小
	 * @param param 照像机的参数类
	 * @return 通过参数提供的最合适的图片大小
	 */
	private Camera.Size getCameraSize(Camera.Parameters param){
		// Only null parameters give a null size, which makes onClick abort the capture.
		if(param == null) {
			return null;
		}
		
		// 限制大小
		List<Camera.Size> sizes = param.getSupportedPictureSizes();
		// The search starts from the camera's current picture size, whose shape (portrait,
		// landscape or square) chooses the filter, and a size is adopted only if it is wider. With
		// a current size of 640x480: 1920x1080 is dropped for a width over 1080, 1024x768 is
		// taken, then 800x600 is dropped as not wider than 1024, giving 1024x768.
		Camera.Size mSize = param.getPictureSize();
		
		for (Camera.Size size : sizes) {
			// 如果正在竖屏
			if (mSize.width < mSize.height) {
				// 如果图片为横向或者大于1080，丢弃这个尺寸
				if (size.width > size.height || size.height > 1080) {
					continue;
				}
			}
			// 如果是横屏
			else if(mSize.width > mSize.height) {
				// 如果图片为纵向或者大于1080，丢弃这个尺寸
				if (size.width < size.height || size.width > 1080) {
					continue;
				}
			}

			// 如果不比当前选中的尺寸宽，丢弃
			if (size.width <= mSize.width) {
				continue;
			}
			
			// 更新图片
			mSize = size;
		}

		// When no supported size passes the filters, the current picture size is returned
		// unchanged.
		return mSize;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Left empty so the back key cannot close the screen; it ends only through one of the result
	 * paths.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	public void onClick(View view) {
		Log.e("OnClick", "view id:" + view.getId());
		// Hiding the button blocks further taps from starting a second capture; nothing shows it
		// again, so if the camera is null or no size is found the screen stays without it.
		view.setVisibility(View.INVISIBLE);
		
		Log.e("CustomCamera", "OnClick camera_btn_shooting");
		if(m_hardware_camera != null) {
			// 设置成像
			Camera.Parameters params = m_hardware_camera.getParameters();		// 设备参数
			params.setPictureFormat(ImageFormat.JPEG);			// 图片格式
			// The 90-degree rotation asked of the driver matches the preview's
			// setDisplayOrientation(90) in surfaceCreated.
			params.setRotation(90);								// 图片旋转角度
			params.setJpegQuality(100);							// 图片质量
			
			// 设置照片大小
			Camera.Size mSize = getCameraSize(params);
			if(mSize == null) {
				return ;
			}
			params.setPictureSize(mSize.width, mSize.height);
			Log.e("CustomCamera", "picture sizeW:" + mSize.width + ", sizeH:" + mSize.height);
			
			// 刷新参数
			m_hardware_camera.setParameters(params);
			
			// 调用照相功能
			m_hardware_camera.takePicture(null, null, this);
		}
		
		Log.e("CustomCamera", "OnClick");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 打印一下调试
		Log.e("CustomCamera", "onCreate");
		m_hardware_camera = null;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);		// 去除标题栏
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);	// 不随传感器旋转
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	// 设置无状态栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	// 设置常亮
		
		// Layout and view ids are looked up by name in the app's own package, so camera_activity,
		// camera_surface and camera_btn_shooting must exist there.
		setContentView(getResources().getIdentifier("camera_activity", "layout", this.getPackageName()));
		
		m_photo_full_path = getIntent().getStringExtra(CUSTOM_PHOTO_PATH);
		m_surface_holder = ((SurfaceView) findViewById(getResources().getIdentifier("camera_surface", "id", this.getPackageName()))).getHolder();
		m_surface_holder.addCallback(this);
		// Push buffers were required for camera preview surfaces on older Android versions and are
		// ignored on newer ones.
		m_surface_holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		View shooting_button_view = findViewById(getResources().getIdentifier("camera_btn_shooting", "id", this.getPackageName()));
		shooting_button_view.setOnClickListener(this);
		
		Log.e("CustomCamera", "onCreate finish");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * The JPEG is written to the requested path as the camera gave it, so an EXIF orientation tag
	 * stays with it; data that does not decode ends as RESULT_CANCELED. The result is set before
	 * finish(). The camera is released in surfaceDestroyed.
	 */
	@Override
	public void onPictureTaken(byte[] datas, Camera camera) {
		// 生成图片
		Bitmap bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length);
		Log.e("CustomCamera", "onPictureTaken file_full_path:" + m_photo_full_path);

		// 保存图片的地址
		File file = new File(m_photo_full_path);
		try {
			// 文件流操作
			try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
				bufferedOutputStream.write(datas);
				bufferedOutputStream.flush();
			}
			// A null bitmap from data that does not decode throws here, inside the try, so the
			// result is a cancel even though the file was already written.
			bitmap.recycle();
			
			// 返回结果
			Intent dataIntent = new Intent();
			dataIntent.putExtra(CUSTOM_PHOTO_PATH, m_photo_full_path);
			this.setResult(RESULT_OK, dataIntent);
		} catch (Exception e) {
			this.setResult(RESULT_CANCELED);
			e.printStackTrace();
		}
		
		// 关闭
		m_hardware_camera.stopPreview();
		finish();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.e("CustomCamera", "surfaceChanged width:" + width + ", height:" + height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.e("CustomCamera", "surfaceCreated");
		
		// 释放已打开的摄像头
		if (m_hardware_camera != null) {
			// A camera left open is released first, since a device camera can have only one open
			// handle and Camera.open would fail otherwise.
			m_hardware_camera.stopPreview();
			m_hardware_camera.release();
			m_hardware_camera = null;
		}
		
		// 获取摄像头
		try {
			// Camera.open() with no argument takes the first back-facing camera.
			m_hardware_camera = Camera.open();
		} catch (Exception e) {
			e.printStackTrace();
			m_hardware_camera = null;
			
			// 返回打开失败
			setResult(RESULT_OPEN_CAMERA_FAILED, null);
			finish();
			// Returning here keeps the preview setup from running on a null camera.
			return ;
		}
		
		// 设置预览
		try {
			// Matches the setRotation(90) applied to captured pictures in onClick.
			int orientation = 90;
			int height = this.getResources().getDisplayMetrics().heightPixels;
			int width = this.getResources().getDisplayMetrics().widthPixels;
			Log.e("setFixedSize", String.format("w:%d, h:%d ", width, height));
			holder.setFixedSize(width, height);
			holder.setSizeFromLayout();
			m_hardware_camera.setPreviewDisplay(holder);
			m_hardware_camera.setDisplayOrientation(orientation);
			
			m_hardware_camera.startPreview();
		} catch (IOException e) {
			// A preview failure ends like an open failure.
			m_hardware_camera.release();
			m_hardware_camera = null;
			setResult(RESULT_OPEN_CAMERA_FAILED, null);
			finish();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.e("CustomCamera", "surfaceDestroyed");
		
		// 停止
		if (m_hardware_camera != null) {
			// This is the normal release point: the surface goes away when the screen finishes or
			// leaves the foreground, and surfaceCreated reopens the camera if it comes back.
			m_hardware_camera.stopPreview();
			m_hardware_camera.release();
			m_hardware_camera = null;
		}
	}
	
}
