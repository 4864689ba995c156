/*
 * Extracts one or more zip archives from the app's assets into a target folder and reports its
 * progress through a Handler. unZip sends UNZIP_START, then walks every entry of each named
 * archive in turn and writes files and folders under FlashPath. It sends UNZIP_PROGRESS messages
 * while bytes are written and UNZIP_END after the last archive. An IOException leaves the method,
 * so no end message follows it.
 */
package com.miriria.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipFromAssets {

	/**
	 * Values placed in Message.what for the messages the handler receives.
	 */
	public static final int UNZIP_START = 1;
	public static final int UNZIP_PROGRESS = 2;
	public static final int UNZIP_END = 3;
	public static final int UNZIP_ERROR = 4;

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param ZipNames
	 *            assets中压缩包的名字(注意：若有多个压缩包按顺序用","隔开如 设置包.zip,插件包.zip,音乐包.zip,资料包.zip)
	 * @param FlashPath
	 *            压缩包解压后存放的目标路径
	 * @param cover
	 *            是否覆盖已有的同名文件
	 * @param myHandler
	 *            接收解压开始、进度和结束消息
	 * @param size
	 *            解压数据的总大小（MB），用于计算进度
	 * @throws IOException
	 */

	public static void unZip(Context context, String ZipNames,
			String FlashPath, boolean cover, Handler myHandler, int size)
			throws IOException {
		File descFile = new File(FlashPath);
		if (!descFile.exists()) { // 若目标文件不存在
			Log.d("unZip",
					"`````````````````````\u6ca1\u6709\u53d1\u73b0\u76ee\u6807\u6587\u4ef6\u5939\uff0c\u6b63\u5728\u521b\u5efa\u6587\u4ef6\u5939`````````````````````````````");
			descFile.mkdirs();// 创建该文件夹
		}
		// split drops trailing empty strings, so the array is empty only when ZipNames holds
		// nothing but commas; an empty ZipNames still yields one empty name.
		String ziparry[] = ZipNames.split(",");// 获取压缩包的总个数（以,分割存储到数组ziparry中）
		int zipflag = ziparry.length;
		if (zipflag <= 0) { // 当zipflag<=0，代表没有发现压缩包
			Log.d("unZip", "\u6ca1\u6709\u53d1\u73b0\u538b\u7f29\u5305\uff0cZipName=  " + ZipNames);
		} else {
			ZipInputStream zipInputStream;
			ZipEntry zipEntry;
			String szName = "";
			// count runs across every file of every archive, so size must be the total of
			// everything extracted.
			int count = 0;// 已解压的字节数
			float rate = 0.0f;// 当前解压进度
			float preRate = 0.0f;// 上一次rate的数据
			byte[] datatmp = new byte[1024 * 1024]; // 1MB
			Message message = new Message();
			message.what = UNZIP_START;
			myHandler.sendMessage(message);
			for (int m = 0; m < ziparry.length; m++) {
				String filename = ziparry[m];
				Log.d("unZip", filename);
				zipInputStream = new ZipInputStream(context.getAssets().open(
						filename)); // 从当前包的assets目录下获取当前zip文件
				while ((zipEntry = zipInputStream.getNextEntry()) != null) {
					if (zipEntry.isDirectory()) { // zip存档文件中存在文件也包括文件夹
						szName = zipEntry.getName();
						File file = new File(FlashPath + File.separator + szName);
						if (!cover && file.exists()) {
							// 存在一个文件夹
						} else {
							file.mkdir();
						}

					} else {
						szName = zipEntry.getName();
						File file = new File(FlashPath + File.separator + szName);
						// With cover false, an existing file keeps its contents; with cover true,
						// FileOutputStream truncates it before writing.
						if (!cover && file.exists()) { // 不覆盖时跳过已存在的文件
							// 这个文件已经存在了
						} else {
							int len;
							// Archives often list files without their folders' own entries.
							file.getParentFile().mkdirs();
							file.createNewFile();
							FileOutputStream fileOutputStream = new FileOutputStream(
									file);
							while ((len = (zipInputStream.read(datatmp))) > 0) {

								fileOutputStream.write(datatmp, 0, len);
								// 代码执行速度迅速，导致进度条没有自动刷新，所以在此用rate控制
								// 这里用来监听解压进度rate是根据已经读取的部分数据/总数据大小*倍率而得之的
								count += len;
								// With size 10 the total is 10,485,760 bytes. After 1,048,576
								// bytes rate is 0.1, the 10-point gain over preRate passes the
								// check, and Progress 10 is sent. A gain of exactly one point is
								// not enough, and with size 0 rate becomes infinite, so no
								// progress message is ever sent.
								rate = (float) count / ((float) (size * 1024 * 1024));// 解压进度这里的值是确定的大小
								if ((rate - preRate) * 100 > 1) {// 等于一就相差一个百分点
									preRate = rate;
									int Finalrate = (int) (rate * 100);// 由于rate是一个float类型数据，但是需要把它转成int类型赋值给prcoress。
									// Progress messages stop below 100, so if size is too small
									// the bar stays at its last value until UNZIP_END.
									if (rate * 100 < 100) // 进度不能等于100
									{
										Log.d("Fitfun",
												"\u53d1\u9001message  \u5237\u65b0\u89e3\u538b\u8fdb\u5ea6" + rate + "%");
										Bundle data = new Bundle(); // 用来实现进度条的刷新
										data.putInt("Progress", Finalrate);
										message = new Message();
										message.what = UNZIP_PROGRESS;
										message.setData(data);
										myHandler.sendMessage(message);// 发送消息通知控件更新进度条

									}
								}
							}
							fileOutputStream.close();
						}
					}
				}
				zipInputStream.close();
			}
			// A fresh Message is needed because a Message already handed to sendMessage can't be
			// sent again.
			message = new Message();
			message.what = UNZIP_END;
			myHandler.sendMessage(message);// 发送解压结束消息

		}

	}

}
