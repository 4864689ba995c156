/*
 * Declares what the SDK proxy can ask of the device and the app. That covers version and manifest
 * data, emulator and process checks, phone, network and locale details, and identifiers, plus
 * toasts, stack-trace text and a check that a service is running. Callers get an implementation
 * through the component pool, which yields AppToolComponent.
 */
package sdk.proxy.protocol;

import android.app.Activity;

/**
 * Device and app information, toasts and stack traces (AppToolComponent).
 */
public interface AppToolProtocol {

    String getAppVersionName();

    String getAppVersionCode();

    /**
     * The target SDK comes back as an int, while the version name and version code both come back
     * as Strings.
     */
    int getTargetSdkVersion();

    String getMetaData(String key);

    boolean isEmulator();

    String getCurProcessName();

    String getNumber();

    String getDeviceImei();

    String getModel();

    String getCurNetworkType();

    void openHardwareAccelerated(Activity activity);

    String getAppName();

    String getMac();

    String getSystemLanguage();

    String getSystemArea();

    String getSystemLanguageWithArea();

    String getUniqueId();

    String getSystemVersion();

    String getSimOperator();

    String getSimOperatorName();

    String getCurrentAppPackageName();

    void toast(String msg);

    void toastError();

    String getStackTrace(Throwable e);

    boolean isServiceRunning(String serviceClassName);
}
