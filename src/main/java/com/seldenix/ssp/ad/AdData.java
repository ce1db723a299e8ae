package com.seldenix.ssp.ad;

import android.text.TextUtils;

import com.seldenix.ssp.ad.adsdk.lib.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad of the Ptg ad server's answer, with the state the SDK keeps on it while it is shown.
 */
public final class AdData {
    public int status;
    public long timestamp;
    public String encryptedId;
    public int price;
    public String token;
    public String adId;
    public String slotRuleId;
    public String encryptedParam;

    public volatile boolean rendered;
    public volatile boolean cached;
    public volatile boolean posted;
    public volatile boolean adDisplay;

    public String html;
    /**
     * 6 = splash, 8 = native express, 100 = reward video.
     */
    public int adType;
    public int codeType;
    public boolean rewardable;
    /**
     * 0 = download an app, 1 = open a page.
     */
    public int actionType;
    public String downloadUrl;
    public String landingUrl;
    public String userAgent;
    /**
     * The video's length in seconds; 0 without a video.
     */
    public long duration;
    public final List<String> impTrackUrls = new ArrayList<>();
    public final List<String> clickTrackUrls = new ArrayList<>();

    public NoticeDsp noticeDsp;
    public AdMaterial material;
    public AdMaterial2 creative;
    public AppInfo appInfo;

    /**
     * The winning bid the ad server reports for this ad.
     */
    public static final class NoticeDsp {
        public String bidPrice;
    }

    public String getAdId() {
        return adId;
    }

    public boolean isVideoAd() {
        return creative != null && creative.video != null && !TextUtils.isEmpty(creative.video.url);
    }

    /**
     * A video ad is handed over only once its video is cached (or the wait timed out).
     */
    public boolean needsWait() {
        return isVideoAd();
    }

    /**
     * The key the ad's video is cached under (its URL); null without a video.
     */
    public String ruleId() {
        return isVideoAd() ? creative.video.url : null;
    }

    public long getDuration() {
        return duration;
    }
}
