/*
 * Drives the location service through a full cycle under Robolectric. With fine-location
 * permission granted, it starts the service, feeds a network fix and stops it. It then checks that
 * the worker thread and all listeners are gone. Finally it opens location settings, first with no
 * matching activity and then with one. The fix helper waits for a network-provider listener before
 * simulating a location, because a location simulated earlier reaches no listener. It then waits
 * until the getters report the coordinates and state 2. The @After stop keeps a running service
 * from leaking into the next test.
 */
package com.plugin.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.game.player.GameHostTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

public class LocationServiceTest extends GameHostTestBase {

    @After
    public void stop() {
        LocationService.StopService();
    }

    private static void fix(ShadowLocationManager lm, double lat, double lng) {
        // Polls until the service has registered a network-provider listener; simulateLocation
        // only reaches listeners that already exist.
        waitFor(() -> !lm.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        lm.simulateLocation(location);
        // The doubles are compared with == because the values set on the Location are expected
        // back unchanged; state 2 is the state after a fix, while 0 is stopped.
        waitFor(() -> LocationService.GetLatitude() == lat && LocationService.GetLongitude() == lng
                && LocationService.GetServiceState() == 2);
    }

    @Test
    public void startFixStopAndRestartFromSettings() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        startGame();
        ShadowLocationManager lm = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));

        assertTrue(LocationService.StartService());
        // Before any fix the latitude reads -1.
        assertEquals(-1, LocationService.GetLatitude(), 0);
        fix(lm, 31.25, 121.5);

        // Picks the live thread whose class is nested in LocationService, so the test can later
        // prove that StopService ends it.
        Thread looper = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getEnclosingClass() == LocationService.class).findFirst().get();
        LocationService.StopService();
        // Waits at most 5 seconds; the isAlive check after it fails if the thread outlives that.
        looper.join(5000);
        assertFalse(looper.isAlive());
        assertEquals(0, LocationService.GetServiceState());
        // StopService must also unregister every location listener, not only end the thread.
        assertTrue(lm.getLocationUpdateListeners().isEmpty());

        // No settings activity: nothing starts and no result restarts the service.
        ShadowActivity game = shadowOf(activity);
        // Drains activities started earlier, so the null check below sees only what OpenLBSSetting
        // starts.
        while (game.getNextStartedActivityForResult() != null) {
        }
        LocationService.OpenLBSSetting();
        assertNull(game.getNextStartedActivityForResult());

        // Registers an activity that resolves ACTION_LOCATION_SOURCE_SETTINGS with the default
        // category, which implicit resolution of the settings intent needs.
        ComponentName settings = new ComponentName("com.android.settings", "LocationSettings");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(settings, filter);
        LocationService.OpenLBSSetting();
        ShadowActivity.IntentForResult started = game.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
        // The settings screen is opened with request code 3, and opening it does not restart the
        // service.
        assertEquals(3, started.requestCode);
        assertEquals(0, LocationService.GetServiceState());

        // A cancelled result for that request still restarts the service: latitude is back to -1
        // and a second fix is received.
        game.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(-1, LocationService.GetLatitude(), 0);
        fix(lm, 22.5, 114.0);
    }
}
