/*
 * Answers app, device, locale, network and telephony queries for the SDK through the
 * AppToolProtocol contract, reading everything from the Context supplied by the ServiceComponent
 * base. Many lookups catch exceptions and fall back to an empty string instead of throwing. The
 * persistent unique id needs two other components, a key-value store and a string helper, which
 * are fetched from ComponentPool on every use. Mobile network naming and MAC formatting are done
 * by private helpers.
 */
package sdk.proxy.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.Stack;
import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.utils.NotFoundComponentException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import sdk.proxy.protocol.AppToolProtocol;
import sdk.proxy.protocol.SPToolProtocol;
import sdk.proxy.protocol.StringToolProtocol;
import sdk.proxy.utils.CheckSimulatorUtil;

public class AppToolComponent extends ServiceComponent implements AppToolProtocol {

    @Override
    public String getAppVersionName() {
        // A null or empty versionName falls through to the same "" returned on failure.
        String version = "";
        try {
            version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            if (version != null && version.length() > 0) {
                return version;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getAppVersionCode() {
        try {
            // The int versionCode becomes a string by concatenation, so 42 is returned as "42";
            // any lookup failure gives "".
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getTargetSdkVersion() {
        return getContext().getApplicationInfo().targetSdkVersion;
    }

    @Override
    public String getMetaData(String key) {
        try {
            ApplicationInfo appInfo = getContext().getPackageManager()
                    .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            // A missing key gives "", and non-string values are stringified, so an integer 5
            // becomes "5". If the app declares no meta-data, metaData is null and the resulting
            // exception is caught, so the method returns "".
            return appInfo.metaData.get(key) == null ? "" : appInfo.metaData.get(key).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public boolean isEmulator() {
        return CheckSimulatorUtil.isSimulator(getContext());
    }

    @Override
    public String getCurProcessName() {
        try {
            // The current process is found by matching its pid against the running-process list;
            // no match or an exception gives "".
            int id = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == id) {
                    return process.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getNumber() {
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String num = "";
        try {
            // Only SecurityException is caught, so the result is whatever the telephony service
            // reports, or "" when permission is denied.
            num = telephonyManager.getLine1Number();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return num;
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getDeviceImei() {
        String deviceId = "";
        try {
            // Without a context there is nothing to query, so "" is returned.
            if (getContext() == null) {
                return "";
            }
            TelephonyManager telephonyManager = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE));
            // Devices with no phone radio (PHONE_TYPE_NONE) report the secure-settings
            // "android_id" value instead of a device id from Stack.
            boolean isSupportedGetImei = (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE);
            if (isSupportedGetImei) {
                deviceId = Stack.getDeviceId(telephonyManager);
            } else {
                deviceId = Stack.secureGetString(getContext().getContentResolver(), "android_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    @Override
    public String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // The pattern removes every whitespace character, not just the ends, so "Pixel 7 Pro"
            // becomes "Pixel7Pro".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    @Override
    public String getCurNetworkType() {
        String netType = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // "" is returned when there is no active network or it is not connected.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "";
        }
        int nType = networkInfo.getType();
        // Wi-Fi gives "WIFI" and mobile is resolved to a generation label; any other connection
        // type leaves "".
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "WIFI";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            netType = getNetworkType();
        }
        return netType;
    }

    @Override
    public void openHardwareAccelerated(Activity activity) {
        try {
            Debugger.i(String.format("current sdk int : %s", Build.VERSION.SDK_INT));
            // The window flag is set only on API 27 and above with a non-null activity; errors are
            // logged and ignored.
            if (Build.VERSION.SDK_INT >= 27 && activity != null) {
                Debugger.i("current open hardwareAccelerated");
                Window window = activity.getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAppName() {
        String appName = "";
        try {
            // The label resource id is resolved through resources; an app whose label is not a
            // resource has labelRes 0, getString then throws, and "" is returned.
            int labelId = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).applicationInfo.labelRes;
            appName = getContext().getResources().getString(labelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    @Override
    public String getMac() {
        if (getContext() == null) {
            return "";
        }
        String mac = "";
        // From API 23 the address is read from network interfaces; earlier versions ask
        // WifiManager for the connection info.
        if (Build.VERSION.SDK_INT >= 23) {
            mac = getMacAPI23();
        } else {
            WifiInfo info;
            WifiManager manager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            info = manager.getConnectionInfo();
            if (info.getMacAddress() != null) {
                mac = info.getMacAddress();
            }
        }
        return mac;
    }

    @Override
    public String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getSystemArea() {
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getSystemLanguageWithArea() {
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 the first entry of the user's locale list is used rather than the
            // default locale.
            locale = LocaleList.getDefault().get(0);
            Debugger.i("AppUtil|getSystemLanguageWithArea>=24" + "|Language|" + locale.getLanguage() + "|DisplayLanguage|" + locale.getDisplayLanguage());
        } else {
            locale = Locale.getDefault();
            Debugger.i("AppUtil|getSystemLanguageWithArea<24" + "|Language|" + locale.getLanguage() + "|DisplayLanguage|" + locale.getDisplayLanguage());
        }

        // The result is "language-country", e.g. "en-US"; a locale with no country gives a
        // trailing dash, e.g. "en-".
        String str = locale.getLanguage() + "-" + locale.getCountry();
        Debugger.i("AppUtil|getSystemLanguageWithArea|" + str);
        return str;
    }

    @Override
    public String getUniqueId() {

        // A stored id is reused as is; only when none exists is a new one generated and saved, so
        // later calls return the same value until the store is cleared.
        String uniqueId = spTool().getString("sdk_phone_uniqueId");
        if (stringTool().isEmpty(uniqueId)) {
            if (stringTool().isEmpty(uniqueId)) {
                uniqueId = UUID.randomUUID().toString();
            }
            // These fallbacks run only if the previous source produced an empty string.
            if (stringTool().isEmpty(uniqueId)) {
                uniqueId = Stack.secureGetString(getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            }
            if (stringTool().isEmpty(uniqueId)) {
                uniqueId = String.valueOf(System.currentTimeMillis());
            }
            // The id is written back so the next call takes the cached branch.
            spTool().setString("sdk_phone_uniqueId", uniqueId);
        }

        return uniqueId;
    }

    @Override
    public String getSystemVersion() {
        return Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "";
    }

    @Override
    public String getSimOperator() {
        try {
            TelephonyManager manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // The operator code comes straight from the SIM; "" is returned only when the lookup
            // throws.
            String simOperator = manager.getSimOperator();
            Debugger.i(String.format("current simOperator : %s", simOperator));
            return simOperator;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getSimOperatorName() {
        try {
            String simOperator = getSimOperator();
            // The code is matched by prefix against fixed groups, each mapped to a carrier name.
            // An unmatched code gives "", and an exception, including a null code, is caught and
            // also gives "".
            if (simOperator.startsWith("46000") || simOperator.startsWith("46002") || simOperator.startsWith("46007")) {
                return "中国移动";
            } else if (simOperator.startsWith("46001") || simOperator.startsWith("46006")) {
                return "中国联通";
            } else if (simOperator.startsWith("46003") || simOperator.startsWith("46005") || simOperator.startsWith("46011")) {
                return "中国电信";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Maps the radio network type to a generation label; any type not listed here gives "".
     */
    private String getNetworkType() {
        TelephonyManager telephonyManager = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE));
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2G";

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";

            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "";
        }
    }

    /**
     * Walks all network interfaces, formatting each hardware address, and stops early at "wlan0"
     * once it has an address.
     */
    private String getMacAPI23() {
        Enumeration<NetworkInterface> netInterfaces = null;
        try {
            netInterfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        String mac = "";
        NetworkInterface ni;
        // Without an early stop, each pass overwrites mac, so the result is the last interface's
        // value, which is null when that interface has no hardware address.
        while (netInterfaces != null && netInterfaces.hasMoreElements()) {
            ni = netInterfaces.nextElement();
            byte[] macbyte = new byte[0];
            try {
                macbyte = ni.getHardwareAddress();
                mac = bytesToString(macbyte);
                if (mac != null) {
                    if (ni.getName().equals("wlan0")) {
                        break;
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return mac;
    }

    /**
     * Formats bytes as uppercase hex pairs joined by colons, e.g. {0x0A, 0x1B} gives "0A:1B". A
     * negative byte prints as its unsigned value, so (byte) 0xAB gives "AB". Null or empty input
     * gives null.
     */
    private String bytesToString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder buf = new StringBuilder();
        for (byte b : bytes) {
            buf.append(String.format("%02X:", b));
        }
        if (buf.length() > 0) {
            // Removes the colon left after the last pair.
            buf.deleteCharAt(buf.length() - 1);
        }
        return buf.toString();
    }

    @Override
    public String getCurrentAppPackageName() {
        String packageName = "";
        try {
            if (getContext() != null) {
                PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                packageName = packageInfo.packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastError() {
        Toast.makeText(getContext(), "function error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getStackTrace(Throwable e) {
        // The full trace is rendered into a string; the PrintWriter is closed in finally after the
        // text has been captured.
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        try {
            e.printStackTrace(printWriter);
            return writer.toString();
        } finally {
            printWriter.close();
        }
    }

    @Override
    public boolean isServiceRunning(String serviceClassName) {
        ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Checks at most 200 running services and matches the exact class name.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager.getRunningServices(200);
        if (runningServiceInfos.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : runningServiceInfos) {
            if (info.service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when no string helper is registered in the pool.
     */
    private StringToolProtocol stringTool() {
        try {
            return ComponentPool.getInstance().getComponent(StringToolProtocol.class);
        } catch (NotFoundComponentException e) {
            return null;
        }
    }

    /**
     * Returns null when no key-value store is registered in the pool.
     */
    private SPToolProtocol spTool() {
        try {
            return ComponentPool.getInstance().getComponent(SPToolProtocol.class);
        } catch (NotFoundComponentException e) {
            return null;
        }
    }
}
