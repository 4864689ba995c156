/*
 * Decides whether the app runs in an emulator from the Build constants alone.
 */
package sdk.proxy.utils;

import android.content.Context;
import android.os.Build;

/**
 * Tells an emulator from a device by its build fields.
 */
public class CheckSimulatorUtil {

    /**
     * True when the fingerprint, model, manufacturer, hardware or product names an emulator.
     */
    public static boolean isSimulator(Context context) {
        // One match is enough. The checks are case-sensitive prefix or substring tests, so the
        // model must contain Emulator with a capital letter, while the fingerprint and product
        // checks catch the lower-case emulator. A product name that merely contains sdk also
        // counts.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.HARDWARE.contains("vbox")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("vbox");
    }
}
