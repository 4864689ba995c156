/*
 * Static helpers that a Unity game calls through UnityPlayer.currentActivity to read device and
 * app facts (identifiers, app version, memory figures, network type, carrier, MAC address) and to
 * act on the device by killing background processes or relaunching the app. Each method fetches
 * its own system service or static build field, so calls share no state and need no order. Only
 * getLocalMac checks whether currentActivity is null. loadFileAsString and loadReaderAsString turn
 * a file or Reader into one string.
 */
package com.plugin.systemtool;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.Stack;
import com.quamevex.utils.TextUtils;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.UUID;

public class SystemTool {

	/**
	 * Tag used for the MAC lookup log lines in getLocalMac.
	 */
	private static final String TAG = "FitfunSDK";
	
	public static String GetDeviceID()
	{
		final TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
        // Concatenating with "" turns a null result into the text "null", so the hashCode calls
        // below never meet a null.
        tmDevice = "" + Stack.getDeviceId(tm);
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + Stack.secureGetString(UnityPlayer.currentActivity.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        // The high 64 bits come from the ANDROID_ID hash, and the low 64 bits pack the device id
        // hash into the upper half and the SIM serial hash into the lower half, so the same three
        // inputs always give the same UUID string.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return deviceUuid.toString();
	}
	
	/**
	 * Returns the same value as getImei below.
	 */
	public static String GetImei()
	{
        final TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
        return Stack.getDeviceId(tm);
	}
	
	@SuppressWarnings("deprecation")
	public static void clearMemory() {
		ActivityManager activityManager = (ActivityManager) UnityPlayer.currentActivity
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> rapis = activityManager.getRunningAppProcesses();
		// With no process list there is nothing to kill.
		if (rapis == null)
			return;
		UnityPlayer.currentActivity.getPackageName();
		for (int i = 0; i < rapis.size(); i++) {
			ActivityManager.RunningAppProcessInfo rapi = rapis.get(i);
			String[] pkglist = rapi.pkgList;
			// importance 100以上是后台的
			if (rapi.importance > 100) {
				for (int j = 0; j < pkglist.length; j++) {
					String pkgName = pkglist[j];
					activityManager.killBackgroundProcesses(pkgName);

				}
			}
		}
	}
	
	public static String GetPackageName()
	{
		return UnityPlayer.currentActivity.getPackageName();
	}
	
	public static void RestartApp()
	{
		Intent i = UnityPlayer.currentActivity.getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(UnityPlayer.currentActivity.getBaseContext().getPackageName());
		// CLEAR_TOP finishes any activities above an existing instance of the launch activity in
		// the task and brings that instance to the front.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		UnityPlayer.currentActivity.startActivity(i);
	}

	public static String getAndroidID() {
		// Returns the same value as getProductId.
		return Stack.secureGetString(UnityPlayer.currentActivity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	}

	public static String getAppVersion() {
		return getLocalAppVersion();
	}

	public static long getAvailMemory() {
		ActivityManager am = (ActivityManager) UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);

		// System-wide available memory in bytes, not this app's share.
		return mi.availMem;
	}

	public static float getFloatValue() {
		return 10;
	}

	public static long getFreeMemOfApp() {
		// Bytes free inside the heap the VM has already claimed; getTotalMemOfApp and
		// getMaxMemOfApp give the claimed and upper-limit sizes.
		return Runtime.getRuntime().freeMemory();
	}

	public static String getImei() {
        final TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(
                Context.TELEPHONY_SERVICE);
        return Stack.getDeviceId(tm);
	}

	public static String getLocalAppVersion() {
		String packageName = UnityPlayer.currentActivity.getPackageName();
		// Stays "unknown" if the package lookup throws.
		String verCode = "unknown";
		try {
			verCode = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
		return verCode;
	}

	/**
	 * 获得本地mac值
	 */
	public static String getLocalMac() {//处理获取不到mac的情况
		if (UnityPlayer.currentActivity == null) {
			Log.i("sdk", "you context param not allow 'null'");
			Log.i(TAG, "取mac值为空字符串");
			return "";
		}
		String macSerial = "";
		WifiManager wifi = (WifiManager) UnityPlayer.currentActivity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// When the MAC address is unavailable the empty string is returned and logged.
		if (info.getMacAddress() != null)
			macSerial = info.getMacAddress();
		Log.i(TAG, "取mac值="+macSerial);
		return macSerial;
	}

	public static long getMaxMemOfApp() {
		return Runtime.getRuntime().maxMemory();
	}

	public static String getMobileBrand() {
		return Build.BRAND;
	}

	public static String getMobileModel() {
		return Build.MODEL;
	}

	public static String getMobileNumber() {
		TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getLine1Number();
	}

	public static String getModel() {
		// For example, model "Pixel 7" on release "14" gives "Pixel 7|android14".
		return Build.MODEL + "|" + "android" + getOSVersion();
	}

	public static String getNetType() {
		ConnectivityManager cm = (ConnectivityManager) UnityPlayer.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi is checked first, so it wins when both networks are connected; any connected
		// mobile network is reported as "GPRS".
		// A device without one of the radios has no NetworkInfo for it.
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State state = info == null ? null : info.getState();
		// 如果是wifi
		if (state == NetworkInfo.State.CONNECTED) {
			return "wifi";
		}
		info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		state = info == null ? null : info.getState();
		// 如果是3g或gprs
		if (state == NetworkInfo.State.CONNECTED) {
			return  "GPRS";
		}
		return "unknown";
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getProductId() {
		return Stack.secureGetString(UnityPlayer.currentActivity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);		
	}

	public static String getProvidersName() {
		// 运营商代码前面3位460是国家，后面2位区分中国移动、中国联通、中国电信。

		TelephonyManager telephonyManager = (TelephonyManager) (UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE));
		// Every failure path returns "unknow" spelled that way, so callers comparing strings must
		// match it.
		if (telephonyManager == null) {
			return "unknow";
		}
		if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			return "unknow";
		}
		String simOperator = telephonyManager.getSimOperator();
		Log.e("getSimOperator", "getSimOperator : " + simOperator);

		// The operator string is MCC followed by MNC, so "46001" matches the second branch and
		// gives "China UniCom"; an empty string matches no prefix and ends in "unknow".
		if (simOperator.startsWith("46000") || simOperator.startsWith("46002") || simOperator.startsWith("46004") || simOperator.startsWith("46006")) {
			return "China Mobile";
		}
		else if (simOperator.startsWith("46001") || simOperator.startsWith("46005") || simOperator.startsWith("46007")) {
			return "China UniCom";
		}
		else if (simOperator.startsWith("46003")) {
			return "China TeleCom";
		}
		else {
			return "unknow";
		}
	}

	public static long getTotalMemOfApp() {
		return Runtime.getRuntime().totalMemory();
	}

	public static long getTotalMemory() {
		long mTotal = 0;
		String path = "/proc/meminfo";
		String content = null;
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(path), 8192);
			content = br.readLine();
			// 第一行形如 MemTotal:        2000000 kB
			String[] array = content.split("\\s+");
			// A line "MemTotal:        2000000 kB" splits into ["MemTotal:", "2000000", "kB"], and
			// index 1 times 1024L gives 2048000000 bytes; the long literal keeps the
			// multiplication from overflowing int. On IOException 0 is returned.
			mTotal = Integer.valueOf(array[1]).intValue() * 1024L;
			br.close();
		} catch (IOException e) {
		}
		return mTotal;
	}

	/**
	 * 根据版本号字符串获取版本号数组,例如 10.5 返回 \u301610，5\u3017
	 *
	 * @return 版本号数组
	 */
	@SuppressWarnings("unused")
	private static String[] getVersionCodes(String versionName) {
		// Null or empty input gives null.
		if (TextUtils.isEmpty(versionName)) {
			return null;
		}
		String[] versionCodes = null;
		try {
			// The dot is escaped because split takes a regex, where "." would match every
			// character; "10.5" gives ["10", "5"].
			versionCodes = versionName.split("\\.");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCodes;
	}

	// 检查网络是否可用
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) UnityPlayer.currentActivity
        		.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            // isAvailable reports that a connection is possible, which is weaker than being
            // connected.
            return networkInfo.isAvailable();
        }
        return false;
    }

	/**
	 * 读取文件
	 */
	public static String loadFileAsString(String fileName) throws Exception {
		FileReader reader = new FileReader(fileName);
		String text = loadReaderAsString(reader);
		// The reader is closed only when reading succeeds.
		reader.close();
		return text;
	}
	public static String loadReaderAsString(Reader reader) throws Exception {
		StringBuilder fileData = new StringBuilder();
		char[] buf = new char[1024 * 4];
		int numRead = 0;
		// read returns -1 at end of stream, ending the loop; text is gathered in chunks of up to
		// 4096 chars.
		while ((numRead = reader.read(buf)) >= 0) {
			String readData = String.valueOf(buf, 0, numRead);
			fileData.append(readData);
		}
		return fileData.toString();
	}

	/**
	 * Unlike the other methods this is an instance method, so it needs a SystemTool object.
	 */
	public boolean isWifiConnected() {
		ConnectivityManager connManager = (ConnectivityManager) UnityPlayer.currentActivity
        		.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mWifi != null) {
			return mWifi.isAvailable();
		}
		return false;
	}
}
