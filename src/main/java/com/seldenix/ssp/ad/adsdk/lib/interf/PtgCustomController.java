package com.seldenix.ssp.ad.adsdk.lib.interf;

import com.seldenix.ssp.ad.adsdk.lib.model.AdLocation;

/**
 * What the media lets the SDK read from the device, and the values it hands in instead. The
 * defaults allow nothing and hand in nothing.
 */
public abstract class PtgCustomController {

    public String getAliBoot() {
        return null;
    }

    public String getAliUpdate() {
        return null;
    }

    public boolean isAllowSDKObtainLocation() {
        return false;
    }

    public boolean isAllowSDKObtainAndroidId() {
        return false;
    }

    public boolean isAllowSDKObtainOaId() {
        return false;
    }

    public boolean isAllowHardDiskSizeKBytes() {
        return false;
    }

    public boolean isAllowSDKInstallList() {
        return false;
    }

    public String getMediaDeviceOaId() {
        return null;
    }

    public String getMediaDeviceImei() {
        return null;
    }

    public String getMediaAndroidId() {
        return null;
    }

    public String getMediaMacAddress() {
        return null;
    }

    public AdLocation getMediaLocation() {
        return null;
    }
}
