/*
 * Singleton that obtains one device location and reports it through a callback. registerLocation
 * stores the callback, clears the previous fix and reports success or error before returning. The
 * listener it may register reports an error later only while no fix was found. unRegisterLocation
 * removes that listener and drops the manager. The callback and fix are shared fields, so a new
 * registerLocation call replaces the callback the listener uses.
 */
package sdk.proxy.component;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import com.dratetor.router.internal.Debugger;

public class LocationUtils {

    /**
     * The holder class creates the instance when getInstance first touches it.
     */
    private static class SingleHolder {
        private static LocationUtils instance = new LocationUtils();
    }

    private LocationUtils() {
    }

    public static LocationUtils getInstance() {
        return SingleHolder.instance;
    }

    private LocationManager locationManager;
    private Location location;
    /**
     * The listener never stores updates; it keeps network updates active and reports provider loss
     * through the current callback.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Debugger.i("LocationListener", "onStatusChanged");
            // Once a location was delivered, a later provider change is not a failure of that
            // request.
            if (status != LocationProvider.AVAILABLE && location == null) {
                onGetLocationCallback.onError("Location Provider can't be available");
            } else {
                Debugger.i("LocationListener", "LocationProvider.AVAILABLE");
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            Debugger.i("LocationListener", "onProviderEnabled" + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Debugger.i("LocationListener", "onProviderDisabled" + provider);
            // Disabling the provider counts as an error only if no fix was obtained.
            if (location == null) {
                onGetLocationCallback.onError("Location Provider Disabled");
            }
        }
    };
    /**
     * Set on each registerLocation call and read by the listener, which calls it without a null
     * check.
     */
    private OnGetLocationCallback onGetLocationCallback;

    public void registerLocation(Context context, OnGetLocationCallback onGetLocationCallback) {
        this.onGetLocationCallback = onGetLocationCallback;
        location = null;
        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                onGetLocationCallback.onError("locationManager null");
                return;
            }
            // The GPS last-known fix is preferred; network updates are requested only when there
            // is none. The result is delivered synchronously from a last-known fix, since
            // onLocationChanged ignores updates. The location field is cleared first, so a fix
            // from an earlier call is not reported again.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null) {
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    // Network updates are requested at 1000 ms intervals with a minimum distance
                    // of 0.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
            if (location != null) {
                onGetLocationCallback.onSuccess(location);
            } else {
                onGetLocationCallback.onError("location null");
            }
        } catch (Exception e) {
            // Any exception is reported as an error carrying the exception's text.
            e.printStackTrace();
            onGetLocationCallback.onError(e.toString());
        }
    }

    /**
     * Does nothing when no manager is held, so calls after the first have no further effect.
     */
    public void unRegisterLocation() {
        if (locationManager != null) {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
            locationManager = null;
        }
    }


    public interface OnGetLocationCallback {

        void onSuccess(Location location);

        void onError(String errorMsg);

    }

}
