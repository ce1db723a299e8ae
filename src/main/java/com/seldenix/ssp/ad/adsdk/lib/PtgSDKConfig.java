package com.seldenix.ssp.ad.adsdk.lib;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgCustomController;

import java.util.List;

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
