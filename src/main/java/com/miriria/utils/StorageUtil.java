/*
 * Reports free internal storage in megabytes.
 */
package com.miriria.utils;

import android.app.Activity;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {

	/**
	 * 获取内部存储的可用空间
	 * 
	 * Measures the file system of the activity's files dir (activity.getFilesDir(), internal
	 * storage) with StatFs.
	 * 
	 * @param activity
	 * @return 可用空间（MB）
	 */
	public static double getMemoryInfoByFile(Activity activity) {
		File path = activity.getFilesDir();
		StatFs stat = new StatFs(path.getPath());
		long availableBytes = stat.getAvailableBytes();
		// Example: 524288000 available bytes / 1024 / 1024 gives 500.0; dividing by doubles keeps
		// the fraction.
		return availableBytes / 1024.0 / 1024.0;
	}
}
