/*
 * Entry activity that wires up the game's runtime and then relays lifecycle callbacks. onCreate
 * registers the activity with Unity, the plug-in config, xUtils and ProxyPool before the
 * components are loaded. Every later callback runs the platform's super, then broadcasts the event
 * name and its arguments through ServiceLoader.eventHandler, then passes the same call to
 * FitfunSDK.
 */
package com.game.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dratetor.router.pool.ProxyPool;
import com.dratetor.router.service.ServiceLoader;
import com.dratetor.router.utils.Params;
import com.plugin.config.PluginConfig;
import com.plugin.fitfun.FitfunSDK;
import com.plugin.permission.PermissionManageUtil;
import com.quamevex.utils.EventDispather;
import com.unity3d.player.UnityPlayer;

import org.xutils.x;

/**
 * The game's start activity, in the place of the Unity player activity: it hands itself to the plug-in
 * and the SDK proxy, and forwards every lifecycle call to both.
 */
public class GamePlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so every later step in this method finds it already assigned.
		UnityPlayer.currentActivity = this;
		PluginConfig.init(this);
		x.Ext.init(getApplication());
		ProxyPool.getInstance().init(this);
		ServiceLoader.init();
		// The onCreate event passes the activity itself plus an empty Params as its arguments.
		ServiceLoader.eventHandler("onCreate", new Object[] { this, new Params() });
		PermissionManageUtil.getInstance().startReqPermission();
		FitfunSDK.initial(this, savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Events without data are sent with an empty argument array rather than null.
		ServiceLoader.eventHandler("onStart", new Object[0]);
		FitfunSDK.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ServiceLoader.eventHandler("onRestart", new Object[0]);
		FitfunSDK.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ServiceLoader.eventHandler("onResume", new Object[0]);
		FitfunSDK.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ServiceLoader.eventHandler("onPause", new Object[0]);
		FitfunSDK.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ServiceLoader.eventHandler("onStop", new Object[0]);
		FitfunSDK.onStop();
	}

	/**
	 * FitfunSDK.onDestroy ends the process, so the proxy's components are told first.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ServiceLoader.eventHandler("onDestroy", new Object[0]);
		FitfunSDK.onDestroy();
	}

	/**
	 * Snapshot, LocationService and UpdateThread wait on the dispatcher for their results.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The dispatcher is fed before the components and the SDK, so its listeners see the result
		// first.
		EventDispather.getInstance().dispatherMsg(requestCode, resultCode, data);
		// Arguments are boxed in the order requestCode, resultCode, data, the order handlers must
		// expect.
		ServiceLoader.eventHandler("onActivityResult", new Object[] { requestCode, resultCode, data });
		FitfunSDK.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ServiceLoader.eventHandler("onNewIntent", new Object[] { intent });
		FitfunSDK.onNewIntent(intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The arrays are passed as they came, so handlers must match permissions to grantResults
		// by index.
		ServiceLoader.eventHandler("onRequestPermissionsResult", new Object[] { requestCode, permissions, grantResults });
		FitfunSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ServiceLoader.eventHandler("onConfigurationChanged", new Object[] { newConfig });
		FitfunSDK.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the activity does not finish by itself; the
		// components and the SDK decide what Back does.
		ServiceLoader.eventHandler("onBackPressed", new Object[0]);
		FitfunSDK.onBackPressed();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Fired after super has written the view state, so handlers can add their own entries to
		// outState.
		ServiceLoader.eventHandler("onSaveInstanceState", new Object[] { outState });
		FitfunSDK.onSaveInstanceState(outState);
	}
}
