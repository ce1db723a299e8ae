package xyz.calretra.amps.config;

import android.content.pm.PackageInfo;

import java.util.List;

import xyz.calretra.amps.config.model.AMPSLocation;

/**
 * The host's privacy settings, handed to every channel. By default each channel may read the
 * device data itself and no value is supplied; the host overrides what it wants to control.
 */
public class AMPSPrivacyConfig {

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseAppList() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseMacAddress() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseShakeAd() {
        return true;
    }

    public boolean isCanUseSimOperator() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public String getDevSimOperatorCode() {
        return null;
    }

    public String getDevSimOperatorName() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public List<PackageInfo> getAppList() {
        return null;
    }

    public AMPSLocation getLocation() {
        return null;
    }
}
