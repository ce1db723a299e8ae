package com.sy.adsdk.misc;

/**
 * The device id once read from preferences ("deviceId").
 */
public final class DeviceIdCache {
    public static volatile String deviceId;
}
