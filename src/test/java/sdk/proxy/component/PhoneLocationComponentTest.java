/*
 * Calls doGetCurrentLocation through the proxy with both location permissions granted and checks
 * the code and message it answers. With no last-known GPS fix it fails with code 101. With a fix
 * it succeeds with 100 and reports latitude, longitude, accuracy and altitude under obj.coords.
 * With the GPS provider disabled, the same stored fix yields 101 again.
 */
package sdk.proxy.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class PhoneLocationComponentTest extends ProxyTestBase {

    @Test
    public void currentLocationAnswersCoordsOfLastFixOrFailure() throws Exception {
        startGame();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        assertEquals("101|定位失败", codeMsg(call("doGetCurrentLocation")));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.5);
        fix.setAccuracy(5f);
        fix.setAltitude(12.5);
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        JSONObject result = call("doGetCurrentLocation");
        assertEquals("100|定位成功", codeMsg(result));
        JSONObject coords = result.getJSONObject("obj").getJSONObject("coords");
        // Accuracy set as 5f comes back as the double 5.0, so all four values are compared in one
        // joined string.
        assertEquals("31.25|121.5|5.0|12.5", coords.getDouble("latitude") + "|" + coords.getDouble("longitude")
                + "|" + coords.getDouble("accuracy") + "|" + coords.getDouble("altitude"));

        // GPS off now: the earlier fix is not reported again.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals("101|定位失败", codeMsg(call("doGetCurrentLocation")));
    }
}
