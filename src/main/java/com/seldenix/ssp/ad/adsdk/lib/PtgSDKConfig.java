package com.seldenix.ssp.ad.adsdk.lib;

import android.content.Context;

import com.seldenix.ssp.ad.PreferenceUtils;
import com.seldenix.ssp.ad.Storage;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgCustomController;

import java.util.List;
import java.util.Map;

/**
 * The media's settings for the Ptg SDK (Builder), and the settings its policy hands down.
 */
public class PtgSDKConfig {
    private String appName;
    private String mediaId;
    private String mediaSecret;
    private boolean debug;
    private PtgCustomController customController;
    private String baseTrackingUrl;
    private List<String> qaList;
    private int qaNRTime;
    private String packageName;
    private String vendorId;
    private Map<String, String> appIdMap;
    private Map<String, String> appKeyMap;
    private String ptgApiUrl;
    private String wechatAppId;
    private String detectRule;
    private int detectRuleInterval;
    private String fdRule;
    private String initTrackingUrl;
    private String policyVersion;
    private int imageUpgrade;
    private int blin;
    private int lin;
    private int delayLin;
    private int linc;
    private int lind;
    private int slin;
    private List<String> dpWhiteList;
    private int mediaStatus;

    public String getAppName() {
        return appName;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaSecret() {
        return mediaSecret;
    }

    public boolean isDebug() {
        return debug;
    }

    public PtgCustomController getPtgCustomController() {
        return customController;
    }

    /**
     * The SDK version this build reports (chosen here; no earlier value is in the code).
     */
    public String getSdkVersionName() {
        return "3.6.2";
    }

    public String getBaseTrackingUrl() {
        return baseTrackingUrl;
    }

    public List<String> getQaList() {
        return qaList;
    }

    public int getQaNRTime() {
        return qaNRTime;
    }

    /**
     * The Ptg ad server's address, from the policy.
     */
    public String getPtgApiUrl() {
        return ptgApiUrl;
    }

    /**
     * 0 while the media is served; anything else means the policy has switched its ads off.
     */
    public int getMediaStatus() {
        return mediaStatus;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setAppIdMap(Map<String, String> appIdMap) {
        this.appIdMap = appIdMap;
    }

    public void setAppKeyMap(Map<String, String> appKeyMap) {
        this.appKeyMap = appKeyMap;
    }

    public void setPtgApiUrl(String ptgApiUrl) {
        this.ptgApiUrl = ptgApiUrl;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public void setQaList(List<String> qaList) {
        this.qaList = qaList;
    }

    public void setDetectRule(String detectRule) {
        this.detectRule = detectRule;
    }

    public void setDetectRuleInterval(int detectRuleInterval) {
        this.detectRuleInterval = detectRuleInterval;
    }

    public void setFdRule(String fdRule) {
        this.fdRule = fdRule;
    }

    public void setInitTrackingUrl(String initTrackingUrl) {
        this.initTrackingUrl = initTrackingUrl;
    }

    public void setPolicyVersion(String policyVersion) {
        this.policyVersion = policyVersion;
    }

    public void setBaseTrackingUrl(String baseTrackingUrl) {
        this.baseTrackingUrl = baseTrackingUrl;
    }

    public void setQaNRTime(int qaNRTime) {
        this.qaNRTime = qaNRTime;
    }

    /**
     * The settings below that take a Context are kept in the SDK's prefs, for the next start.
     */
    public void setRtbLogInterval(Context context, long interval) {
        PreferenceUtils.putLong(context, "rtb_log_interval", interval);
    }

    public void setRtbLogUrl(Context context, String url) {
        PreferenceUtils.putString(context, "rtb_log_url", url);
    }

    /**
     * The policy server's address, read by Storage on the next policy request.
     */
    public void setPUrl(Context context, String url) {
        PreferenceUtils.putString(context, Storage.POLICY_URL_KEY, url);
    }

    public void setLessThanVc(Context context, long versionCode) {
        PreferenceUtils.putLong(context, "less_than_vc", versionCode);
    }

    public void setImageUpgrade(int imageUpgrade) {
        this.imageUpgrade = imageUpgrade;
    }

    public void setBlin(int blin) {
        this.blin = blin;
    }

    public void setLin(int lin) {
        this.lin = lin;
    }

    public void setDelayLin(int delayLin) {
        this.delayLin = delayLin;
    }

    public void setLinc(int linc) {
        this.linc = linc;
    }

    public void setLind(int lind) {
        this.lind = lind;
    }

    public void setSlin(int slin) {
        this.slin = slin;
    }

    public void setDpWhiteList(List<String> dpWhiteList) {
        this.dpWhiteList = dpWhiteList;
    }

    public void setMediaStatus(int mediaStatus) {
        this.mediaStatus = mediaStatus;
    }

    public static class Builder {
        private final PtgSDKConfig config = new PtgSDKConfig();

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setMediaId(String mediaId) {
            config.mediaId = mediaId;
            return this;
        }

        public Builder setMediaSecret(String mediaSecret) {
            config.mediaSecret = mediaSecret;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setPtgCustomController(PtgCustomController controller) {
            config.customController = controller;
            return this;
        }

        public PtgSDKConfig build() {
            return config;
        }
    }
}
