/*
 * Checks SystemTool's device, app and network getters against telephony, settings, build and
 * connectivity values set through Robolectric shadows. The device ID is a UUID string. It stays
 * the same across calls while its inputs are unchanged, and it changes when either the telephony
 * device ID or ANDROID_ID changes. The network type comes from the Wi-Fi and mobile NetworkInfo
 * entries and the active network.
 */
package com.plugin.systemtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.game.player.GameHostTestBase;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

public class SystemToolTest extends GameHostTestBase {

    private static NetworkInfo net(int type, boolean up) {
        // No detailed state, subtype 0, available as up, and CONNECTED or DISCONNECTED to match.
        return ShadowNetworkInfo.newInstance(null, type, 0, up, up ? State.CONNECTED : State.DISCONNECTED);
    }

    @Test
    public void deviceAppAndNetworkInfo() {
        startGame();
        ShadowTelephonyManager tm = shadowOf(activity.getSystemService(TelephonyManager.class));
        tm.setDeviceId("860000000000001");
        tm.setSimSerialNumber("1");
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        String id = SystemTool.GetDeviceID();
        // Round-tripping through UUID.fromString proves the ID is in canonical UUID form.
        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, SystemTool.GetDeviceID());
        tm.setDeviceId("860000000000002");
        // A new telephony device ID alone changes the result, and so does a new ANDROID_ID alone.
        assertNotEquals(id, SystemTool.GetDeviceID());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a2");
        assertNotEquals(id, SystemTool.GetDeviceID());

        assertEquals("1.0.0", SystemTool.getAppVersion());
        ShadowBuild.setModel("X1");
        ShadowBuild.setVersionRelease("10");
        // The model and Android release are joined as model|android plus the release.
        assertEquals("X1|android10", SystemTool.getModel());

        ShadowConnectivityManager cm = shadowOf(activity.getSystemService(ConnectivityManager.class));
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, net(ConnectivityManager.TYPE_MOBILE, true));
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, net(ConnectivityManager.TYPE_WIFI, true));
        // Wi-Fi wins when both networks are up; with Wi-Fi down, the connected mobile entry gives
        // GPRS.
        assertEquals("wifi", SystemTool.getNetType());
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, net(ConnectivityManager.TYPE_WIFI, false));
        assertEquals("GPRS", SystemTool.getNetType());
        assertTrue(SystemTool.isNetworkConnected());
        // A disconnected active mobile network makes the type unknown and isNetworkConnected
        // false.
        cm.setActiveNetworkInfo(net(ConnectivityManager.TYPE_MOBILE, false));
        assertEquals("unknown", SystemTool.getNetType());
        assertFalse(SystemTool.isNetworkConnected());
        // A Wi-Fi-only device.
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // With no mobile NetworkInfo at all, the lookup still answers unknown rather than failing.
        assertEquals("unknown", SystemTool.getNetType());
    }

    @Test
    public void providersName() {
        startGame();
        ShadowTelephonyManager tm = shadowOf(activity.getSystemService(TelephonyManager.class));
        // GSM phone type is set first; with PHONE_TYPE_NONE, even an operator code that was
        // matched before answers unknow.
        tm.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        // Each pair is an operator code and the expected name; unmatched and empty codes fall back
        // to "unknow".
        String[][] cases = { { "46002", "China Mobile" }, { "46007", "China UniCom" },
                { "46003", "China TeleCom" }, { "310260", "unknow" }, { "", "unknow" } };
        for (String[] c : cases) {
            tm.setSimOperator(c[0]);
            // The operator code is the failure message, so a failing case names itself.
            assertEquals(c[0], c[1], SystemTool.getProvidersName());
        }
        tm.setSimOperator("46000");
        tm.setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        assertEquals("unknow", SystemTool.getProvidersName());
    }
}
