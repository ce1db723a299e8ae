package com.seldenix.ssp.ad.adsdk.lib.model;

import android.view.ViewGroup;

import com.seldenix.ssp.ad.AdSlotConfig;
import com.seldenix.ssp.ad.ExtraParams;

import java.util.UUID;

/**
 * One ad request: what the media asks for (built with Builder), and the state the SDK stamps on it
 * while loading (type, ids, time, random bucket, the slot config chosen).
 */
public class AdSlot {
    private String ptgSlotId;
    private String userID;
    private String mediaExtra;
    private String rewardName;
    private int rewardAmount;
    private boolean selfRender;
    private int expressViewWidth;
    private int expressViewHeight;
    private ViewGroup adContainer;
    private TrackInfo trackInfo = new TrackInfo();
    /**
     * The reward transaction id (trans_id), one per request.
     */
    private String signSource = UUID.randomUUID().toString();

    private int adType;
    private String adId;
    private String requestId;
    private long requestTime;
    private int randomBucket;
    private String codeID;
    private long timeoutMs;
    private AdSlotConfig adSlotConfig;

    public static class TrackInfo {
        public final ExtraParams extraParams = new ExtraParams();
    }

    public String getPtgSlotID() {
        return ptgSlotId;
    }

    public String getUserID() {
        return userID;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    public String getSignSource() {
        return signSource;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public boolean isSelfRender() {
        return selfRender;
    }

    public int getExpressViewWidth() {
        return expressViewWidth;
    }

    public int getExpressViewHeight() {
        return expressViewHeight;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public TrackInfo getTrackInfo() {
        return trackInfo;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * The request time; getTimestamp and getRequestTime are one value.
     */
    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getTimestamp() {
        return requestTime;
    }

    public void setTimestamp(long timestamp) {
        this.requestTime = timestamp;
    }

    /**
     * The random bucket (0..99); getRandom and getRandomBucket are one value.
     */
    public int getRandomBucket() {
        return randomBucket;
    }

    public void setRandomBucket(int randomBucket) {
        this.randomBucket = randomBucket;
    }

    public int getRandom() {
        return randomBucket;
    }

    public void setRandom(int random) {
        this.randomBucket = random;
    }

    public String getCodeID() {
        return codeID;
    }

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /**
     * The slot config chosen for this request; getConfig, getSlotConfig and getAdSlotConfig are one
     * value.
     */
    public AdSlotConfig getAdSlotConfig() {
        return adSlotConfig;
    }

    public AdSlotConfig getSlotConfig() {
        return adSlotConfig;
    }

    public AdSlotConfig getConfig() {
        return adSlotConfig;
    }

    public void setAdSlotConfig(AdSlotConfig adSlotConfig) {
        this.adSlotConfig = adSlotConfig;
    }

    public void resetConfigs() {
        adSlotConfig = null;
        codeID = null;
    }

    /**
     * The request a network gets: a copy of this slot under the given config and its code id.
     */
    public AdSlot toRequestParams(AdSlotConfig config) {
        AdSlot copy = new AdSlot();
        copy.ptgSlotId = ptgSlotId;
        copy.userID = userID;
        copy.mediaExtra = mediaExtra;
        copy.rewardName = rewardName;
        copy.rewardAmount = rewardAmount;
        copy.selfRender = selfRender;
        copy.expressViewWidth = expressViewWidth;
        copy.expressViewHeight = expressViewHeight;
        copy.adContainer = adContainer;
        copy.trackInfo = trackInfo;
        copy.signSource = signSource;
        copy.adType = adType;
        copy.adId = adId;
        copy.requestId = requestId;
        copy.requestTime = requestTime;
        copy.randomBucket = randomBucket;
        copy.timeoutMs = timeoutMs;
        copy.adSlotConfig = config;
        copy.codeID = config == null ? codeID : config.getCodeId();
        return copy;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setPtgSlotId(String ptgSlotId) {
            slot.ptgSlotId = ptgSlotId;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setSelfRender(boolean selfRender) {
            slot.selfRender = selfRender;
            return this;
        }

        public Builder setExpressViewAcceptedDpSize(int width, int height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
