package com.sy.adsdk.pkg;

import com.sy.adsdk.api.ad.SYImage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One ADX ad as the ad server answers it (JSON, read by fromJson), with the state the views keep
 * while it is shown.
 */
public class AdBean2 {
    // State
    private boolean valid;
    private boolean hasReportLoad;
    private long loadTime;
    private boolean destroyed;
    private boolean shown;

    // Ids
    private String adCodeId = "";
    private String requestId = "";
    private int adType;

    // Material
    private String title = "";
    private String description = "";
    private SYImage icon;
    private final List<SYImage> images = new ArrayList<>();
    private VideoInfo videoInfo;
    private String landingUrl = "";
    private String deepLink = "";
    private int ecpm;
    private int templateType;
    private String buttonText = "";

    // App (download ads) and compliance
    private AppInfo adApp;
    private boolean downloadAd;
    private boolean complianceEnabled;

    // Exposure and touch
    private long exposureDuration = -1;
    private float exposureRatio = -1;
    private boolean touchable;
    private boolean allowTouchClick;
    private final Map<String, Object> extras = new HashMap<>();

    // Interaction and shake
    private int interactionType;
    private int shakePriority;
    private double shakeSensitivity = 1.5;
    private int shakeMode;
    private int shakeHitCount;
    private int shakeValue = 1;
    private long shakeInterval;
    private boolean shakeNeedVibrator;
    private int slideMinDistance;
    private boolean voiceOn;
    private RewardSetting rewardSetting;
    private CountdownConfig countdownConfig;

    public static AdBean2 fromJson(JSONObject o) {
        AdBean2 b = new AdBean2();
        b.adCodeId = o.optString("adCodeId");
        b.requestId = o.optString("requestId");
        b.adType = o.optInt("adType");
        b.title = o.optString("title");
        b.description = o.optString("description");
        b.icon = image(o.optJSONObject("icon"));
        JSONArray images = o.optJSONArray("images");
        for (int i = 0; images != null && i < images.length(); i++) {
            b.images.add(image(images.optJSONObject(i)));
        }
        JSONObject video = o.optJSONObject("video");
        if (video != null) {
            b.videoInfo = new VideoInfo(video.optString("url"), video.optInt("duration"));
        }
        b.landingUrl = o.optString("landingUrl");
        b.deepLink = o.optString("deepLink");
        b.ecpm = o.optInt("ecpm");
        b.templateType = o.optInt("templateType");
        b.buttonText = o.optString("buttonText");
        JSONObject app = o.optJSONObject("app");
        if (app != null) {
            b.adApp = AppInfo.fromJson(app);
        }
        b.downloadAd = o.optBoolean("downloadAd");
        b.complianceEnabled = o.optBoolean("complianceEnabled");
        b.exposureDuration = o.optLong("exposureDuration", -1);
        b.exposureRatio = (float) o.optDouble("exposureRatio", -1);
        b.touchable = o.optBoolean("touchable");
        b.allowTouchClick = o.optBoolean("allowTouchClick");
        JSONObject extras = o.optJSONObject("extras");
        if (extras != null) {
            for (Iterator<String> it = extras.keys(); it.hasNext(); ) {
                String key = it.next();
                b.extras.put(key, extras.opt(key));
            }
        }
        b.interactionType = o.optInt("interactionType");
        b.shakePriority = o.optInt("shakePriority");
        b.shakeSensitivity = o.optDouble("shakeSensitivity", 1.5);
        b.shakeMode = o.optInt("shakeMode");
        b.shakeHitCount = o.optInt("shakeHitCount");
        b.shakeValue = o.optInt("shakeValue", 1);
        b.shakeInterval = o.optLong("shakeInterval");
        b.shakeNeedVibrator = o.optBoolean("shakeNeedVibrator");
        b.slideMinDistance = o.optInt("slideMinDistance");
        b.voiceOn = o.optBoolean("voiceOn");
        JSONObject reward = o.optJSONObject("rewardSetting");
        if (reward != null) {
            b.rewardSetting = new RewardSetting(reward.optInt("rewardTime", -1), reward.optInt("closeCountdown", -1));
        }
        JSONObject countdown = o.optJSONObject("countdown");
        if (countdown != null) {
            b.countdownConfig = new CountdownConfig(countdown.optInt("seconds", -1));
        }
        return b;
    }

    private static SYImage image(JSONObject o) {
        return o == null ? null : new SYImage(o.optString("url"), o.optInt("width"), o.optInt("height"));
    }

    /**
     * The ad's fields every event carries.
     */
    public EventParams createEventParams() {
        EventParams params = new EventParams();
        params.put("adcodeid", adCodeId);
        params.put("requestid", requestId);
        params.put("adtype", adType);
        params.putAll(extras);
        return params;
    }

    /**
     * @return the configured exposure time in ms, or def when the ad sets none
     */
    public long getExposureDuration(long def) {
        return exposureDuration > 0 ? exposureDuration : def;
    }

    /**
     * @return the configured visible fraction, or def when the ad sets none
     */
    public float getExposureRatio(float def) {
        return exposureRatio > 0 ? exposureRatio : def;
    }

    public Map<String, Object> extras() {
        return extras;
    }

    /**
     * The main image: the first of the ad's images, null when it has none.
     */
    public SYImage imageSource() {
        return images.isEmpty() ? null : images.get(0);
    }

    public List<SYImage> getImages() {
        return images;
    }

    public boolean isVideoAd() {
        return videoInfo != null;
    }

    /**
     * True once the ad's show has been recorded.
     */
    public boolean getValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean getHasReportLoad() {
        return hasReportLoad;
    }

    public void setHasReportLoad(boolean hasReportLoad) {
        this.hasReportLoad = hasReportLoad;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getAdType() {
        return adType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public SYImage getIcon() {
        return icon;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public int getEcpm() {
        return ecpm;
    }

    public int getTemplateType() {
        return templateType;
    }

    public String getButtonText() {
        return buttonText;
    }

    public AppInfo getAdApp() {
        return adApp;
    }

    public boolean isDownloadAd() {
        return downloadAd;
    }

    public boolean isComplianceEnabled() {
        return complianceEnabled;
    }

    public boolean isTouchable() {
        return touchable;
    }

    public boolean isAllowTouchClick() {
        return allowTouchClick;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getShakePriority() {
        return shakePriority;
    }

    public double getShakeSensitivity() {
        return shakeSensitivity;
    }

    public int getShakeMode() {
        return shakeMode;
    }

    public int getShakeHitCount() {
        return shakeHitCount;
    }

    public int getShakeValue() {
        return shakeValue;
    }

    public long getShakeInterval() {
        return shakeInterval;
    }

    public boolean isShakeNeedVibrator() {
        return shakeNeedVibrator;
    }

    public int getSlideMinDistance() {
        return slideMinDistance;
    }

    public boolean isVoiceOn() {
        return voiceOn;
    }

    public RewardSetting getRewardSetting() {
        return rewardSetting;
    }

    public CountdownConfig getCountdownConfig() {
        return countdownConfig;
    }

    /**
     * Seconds until a reward video's reward and until it may be closed; -1 where unset.
     */
    public static class RewardSetting {
        private final int rewardTime;
        private final int closeCountdown;

        public RewardSetting(int rewardTime, int closeCountdown) {
            this.rewardTime = rewardTime;
            this.closeCountdown = closeCountdown;
        }

        public int getRewardTime() {
            return rewardTime;
        }

        public int getCloseCountdown() {
            return closeCountdown;
        }
    }

    /**
     * Seconds a splash ad stays; -1 where unset.
     */
    public static class CountdownConfig {
        private final int seconds;

        public CountdownConfig(int seconds) {
            this.seconds = seconds;
        }

        public int getSeconds() {
            return seconds;
        }
    }

    public static class VideoInfo {
        private final String url;
        private final int duration;

        public VideoInfo(String url, int duration) {
            this.url = url;
            this.duration = duration;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Seconds.
         */
        public int getDuration() {
            return duration;
        }
    }

    /**
     * The app a download ad installs, with the compliance facts shown for it.
     */
    public static class AppInfo {
        private String appName = "";
        private String packageName = "";
        private String appVersion = "";
        private String descUrl = "";
        private String privacyUrl = "";
        private String permissionUrl = "";
        private String developer = "";
        private String appFiling = "";
        private String downloadUrl = "";

        static AppInfo fromJson(JSONObject o) {
            AppInfo a = new AppInfo();
            a.appName = o.optString("appName");
            a.packageName = o.optString("packageName");
            a.appVersion = o.optString("appVersion");
            a.descUrl = o.optString("descUrl");
            a.privacyUrl = o.optString("privacyUrl");
            a.permissionUrl = o.optString("permissionUrl");
            a.developer = o.optString("developer");
            a.appFiling = o.optString("appFiling");
            a.downloadUrl = o.optString("downloadUrl");
            return a;
        }

        public String getAppName() {
            return appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getDescUrl() {
            return descUrl;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getPermissionUrl() {
            return permissionUrl;
        }

        public String getDeveloper() {
            return developer;
        }

        public String getAppFiling() {
            return appFiling;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        /**
         * Names the app's download among the SDK's downloads; null without a download url.
         */
        public String getDownloadKey() {
            return downloadUrl.isEmpty() ? null : packageName + "@" + downloadUrl.hashCode();
        }
    }
}
