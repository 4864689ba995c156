/*
 * A stateless singleton whose getImei returns the same empty string on every call; nothing in it
 * reads the device or any channel.
 */
package com.dratetor.router.helper;

/**
 * What the channel supplies to the other components.
 */
public class ChannelHelper {
    private static final ChannelHelper INSTANCE = new ChannelHelper();

    public static ChannelHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The device id the channel supplies; no channel of this project supplies one, so it is ""
     * and callers fall back to the device IMEI.
     */
    public String getImei() {
        return "";
    }
}
