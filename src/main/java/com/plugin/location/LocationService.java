/*
 * Keeps the device's last known coordinates for a Unity game. StartService tears down any earlier
 * session, resets both coordinates to -1 and starts a thread that prepares a Looper, asks
 * PermissionManageUtil for fine location when a FitfunSDK instance exists, and registers the
 * shared listener for network-provider updates before looping. The listener writes coordinates and
 * status into volatile static fields, which the getters read from any thread. StopService removes
 * the updates and quits that looper. OpenLBSSetting restarts the service once request code 3 comes
 * back through EventDispather.
 */
package com.plugin.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.miriria.utils.ActivityUtils;
import com.quamevex.utils.EventDispather;
import com.quamevex.utils.EventListener;
import com.plugin.fitfun.FitfunSDK;
import com.plugin.permission.PermissionManageUtil;
import com.unity3d.player.UnityPlayer;

public class LocationService
{
	public static double GetLatitude()
	{
		return s_latitude;
	}

	public static double GetLongitude()
	{
		return s_longitude;
	}

	public static int GetServiceState()
	{
		return s_locationStatus;
	}
	
	public static void OpenLBSSetting()
	{		
		// Only when the launch reports success are the dispatcher's listeners cleared and a
		// one-shot listener added, which unregisters itself and restarts the service when request
		// code 3 arrives.
		if(ActivityUtils.startActivity(UnityPlayer.currentActivity, 3, 3, null)){
			EventDispather.getInstance().clearAllRegisterListener();
			EventDispather.getInstance().registerListener(new EventListener() {
				@Override
				public void onReceiveEvent(int requestCode, int resultCode, Object data) {
					if (3 == requestCode) {
						EventDispather.getInstance().unregisterListener(this);
						StartService();
					}
				}
			}, 3);
		}
	}
	
	public static boolean StartService()
	{		
		// Stopping first removes the earlier listener registration and quits the earlier looper,
		// so a repeated start does not leave the old thread delivering updates.
		StopService();
		
		s_locationStatus = LocationStatus.INITIALIZING;

		try {
			s_locationMgr = (LocationManager) UnityPlayer.currentActivity.getSystemService(Context.LOCATION_SERVICE);
			// -1 means no fix yet and stays until the first onLocationChanged.
			s_longitude = -1F;
			s_latitude = -1F;
		}
		catch (Exception e) {
			// If the LocationManager can't be obtained, no thread is started and the status stays
			// FAILED.
			s_locationStatus = LocationStatus.FAILED;
			return false;
		}

		s_serviceThread = new Thread() {
			@Override
			@SuppressLint("MissingPermission")
			public void run() {
				// requestLocationUpdates without a looper argument delivers callbacks on the
				// calling thread's looper, so the looper must be prepared before the request and
				// run by loop() after it.
				Looper.prepare();
				s_serviceLooper = Looper.myLooper();
				// A stop that came before the looper was known is seen here.
				if (isInterrupted()) {
					return;
				}
				if(FitfunSDK.getInstance() != null){
					PermissionManageUtil.getInstance().ReqPermission(Manifest.permission.ACCESS_FINE_LOCATION);
				}

				try {
					// A minimum time and distance of 0 ask for every update the network provider
					// produces.
					s_locationMgr.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
				}
				catch (Exception e) {
					// The status becomes FAILED, but the looper still runs until StopService quits
					// it.
					s_locationStatus = LocationStatus.FAILED;
				}

				Looper.loop();
			}
		};
		s_serviceThread.start();

		return true;
	}

	public static boolean StopService()
	{
		// The status reads STOPPED even if a later step throws and this returns false.
		s_locationStatus = LocationStatus.STOPPED;

		if (s_locationMgr != null) {
			try {
				s_locationMgr.removeUpdates(locationListener);
				s_locationMgr = null;
			}
			catch (Exception e) {
				return false;
			}
		}

		if (s_serviceThread != null) {
			try {
				s_serviceThread.interrupt();
				// Interrupting does not end Looper.loop(); quitting the looper does.
				if (s_serviceLooper != null) {
					s_serviceLooper.quit();
				}
			}
			catch (Exception e) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Degrees, written on the service thread; volatile so readers on other threads see each new
	 * fix.
	 */
	private static volatile double s_longitude = -1F;		//经度
	private static volatile double s_latitude = -1F;  		//纬度

	/**
	 * One of the LocationStatus values; before any start it is the default 0, STOPPED.
	 */
	private static volatile int s_locationStatus;

	private static Thread s_serviceThread;
	/**
	 * Set by the service thread and read by StopService to end Looper.loop().
	 */
	private static volatile Looper s_serviceLooper;
	private static volatile LocationManager s_locationMgr;

	/**
	 * Values returned by GetServiceState: 0 stopped, 1 initializing, 2 running after a fix, 3
	 * failed.
	 */
	private class LocationStatus
	{
		private static final int STOPPED = 0;
		private static final int INITIALIZING = 1;
		private static final int RUNNING = 2;
		private static final int FAILED = 3;
	}
	
	/**
	 * A single shared instance lets StopService remove exactly the registration the service thread
	 * made.
	 */
	private static final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			//保存坐标
            s_longitude = location.getLongitude();
            s_latitude = location.getLatitude();
			s_locationStatus = LocationStatus.RUNNING;
		}

		@Override
		public void onProviderDisabled(String provider) {
			// Updates stay registered, so a later fix sets RUNNING again.
			s_locationStatus = LocationStatus.FAILED;
		}

		@Override
		public void onProviderEnabled(String provider) {}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {}
	};
}
