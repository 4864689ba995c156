/*
 * Fetches the device IMEI from whatever component is registered under AppToolProtocol; the lookup
 * goes through ComponentPool on every call and throws NotFoundComponentException when none is
 * registered.
 */
package com.dratetor.proxy.utils;

import android.content.Context;

import com.dratetor.router.pool.ComponentPool;

import sdk.proxy.protocol.AppToolProtocol;

/**
 * Device information for components that are not the AppTool component.
 */
public class AppUtil {

    /**
     * The AppTool component's getDeviceImei (it reads the game activity's context).
     */
    public static String getDeviceImei(Context context) {
        return ComponentPool.getInstance().getComponent(AppToolProtocol.class).getDeviceImei();
    }
}
