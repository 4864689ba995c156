/*
 * Storage and path helpers: checking that external storage is mounted, copying a file byte by
 * byte, reporting free space in kilobytes, and joining a root folder and a relative path with one
 * separator between them. getRootDirectoryFreeSize and getRootDirectoryPath fall back to the
 * system root directory when external storage is not mounted, and getFullPath builds on
 * praseFileFullPath.
 */
package com.miriria.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class MiscUtils {

	/**
	 * 检查SD卡是否存在
	 * 
	 * @return
	 */
	public static boolean ExistSDCard() {
		// True only for MEDIA_MOUNTED; a read-only mount or any other state gives false.
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 移动文件 从 oldPath -> newPath
	 * 
	 * @param oldPath
	 * @param newPath
	 * @return 是否成功
	 */
	public static boolean Move(String oldPath, String newPath) {

		// Copies oldPath to newPath in 1024-byte chunks and leaves oldPath in place. Returns false
		// when the source is missing or any read or write fails, and true once every byte is
		// written; an existing target is truncated first.
		if (!new File(oldPath).exists()) {
			Log.e("MiscUtils Move : ", "file not exist : " + oldPath);
			return false;
		}

		File newFile = new File(newPath);
		if (!newFile.getParentFile().exists())
			newFile.getParentFile().mkdirs();

		int byteread = 0; // 单次读取字节数
		// read -> file <-write
		try (FileInputStream inStream = new FileInputStream(oldPath);
				FileOutputStream fs = new FileOutputStream(newPath)) {
			byte[] buffer = new byte[1024];
			while ((byteread = inStream.read(buffer, 0, buffer.length)) != -1) {
				fs.write(buffer, 0, byteread);
			}
			return true; // 返回成功
		} catch (IOException e) {
			Log.e("MiscUtils Move", "exception");
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 获取指定目录的剩余空间
	 * 
	 * @param file
	 * @return
	 */
	public static long getDirectoryFreeSize(File file) {
		if (file.isDirectory()) {
			StatFs stat = new StatFs(file.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// Multiplies before dividing, so the result is in kilobytes: 1,000 free blocks of
			// 4,096 bytes give 4,096,000 / 1024 = 4,000.
			return availableBlocks * blockSize / 1024;
		} else {
			return -1;
		}
	}

	public static String getFullPath(Context context, String path) {

		if (context == null) {
			return null;
		}

		String rootPath = null;
		try {
			// getExternalFilesDir can return null when storage is unavailable; the exception that
			// follows is caught and becomes a null result.
			rootPath = context.getExternalFilesDir(null).getAbsolutePath();
		} catch (Exception e) {

			return null;
		}
		if (rootPath != null) {
			return praseFileFullPath(rootPath, path);
		} else {
			return null;
		}
	}

	// 获取剩余的可用存储空间
	public static long getRootDirectoryFreeSize() {
		return getDirectoryFreeSize(ExistSDCard() ? Environment
				.getExternalStorageDirectory() : Environment
				.getRootDirectory());
	}

	/**
	 * 获取存储卡路径
	 * 
	 * @return
	 */
	public static String getRootDirectoryPath() {
		return (ExistSDCard()) ? Environment.getExternalStorageDirectory()
				.getAbsolutePath() : Environment.getRootDirectory()
				.getAbsolutePath();
	}

	/**
	 * 文件的根目录 和 文件的路径 组成完整的路径
	 * 
	 * @param rootPath
	 *            文件的根目录
	 * @param path
	 *            文件的路径
	 * @return
	 */
	public static String praseFileFullPath(String rootPath, String path) {
		if (rootPath == null || path == null || rootPath.isEmpty()
				|| path.isEmpty()) {
			return null;
		}
		if (!rootPath.endsWith(File.separator)) {
			rootPath += File.separator;
		}
		// Only one leading separator is dropped, so rootPath "/data/app" and path "/img/a.png"
		// give "/data/app/img/a.png".
		if (path.startsWith(File.separator)) {
			path = path.substring(1);
		}
		return rootPath + path;
	}
}
