/*
 * Reads device identifiers through Android platform APIs; both methods are stateless wrappers, and
 * getDeviceId turns the SecurityException the platform throws without phone-state permission into
 * a null result.
 */
package com;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备标识的读取
 */
public class Stack {

	/**
	 * 获取设备 id（IMEI/MEID）
	 * @param tm TelephonyManager
	 * @return 设备 id；系统拒绝（SecurityException）时返回 null
	 */
	@SuppressLint({"MissingPermission", "HardwareIds"})
	@SuppressWarnings("deprecation")
	public static String getDeviceId(TelephonyManager tm) {
		try {
			return tm.getDeviceId();
		} catch (SecurityException e) {
			// The stack trace is only printed, so callers see just the null and must treat it as
			// no id.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 读取系统安全设置，即 Settings.Secure.getString
	 * @param resolver ContentResolver
	 * @param name 设置名，例如 Settings.Secure.ANDROID_ID
	 * @return 设置的值，没有时为 null
	 */
	public static String secureGetString(ContentResolver resolver, String name) {
		return Settings.Secure.getString(resolver, name);
	}
}
