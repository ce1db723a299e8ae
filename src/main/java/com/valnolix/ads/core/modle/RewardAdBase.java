package com.valnolix.ads.core.modle;

import com.valnolix.ads.core.AdSettings;
import com.valnolix.ads.core.ValnoLixAdSlot;

/**
 * What a full-screen ad's layout is built from: the slot and the loaded ad's settings.
 */
public final class RewardAdBase {
    public final ValnoLixAdSlot slot;
    public final AdEntry ad;
    /** The countdown length (ms) the layouts read as AdSlotConfig.width: the ad's maxTime (s). */
    public int width;

    public RewardAdBase(ValnoLixAdSlot slot, AdEntry ad) {
        this.slot = slot;
        this.ad = ad;
        this.width = ad == null ? 0 : ad.settings.maxTime * 1000;
        applyDefaults(this);
    }

    public static void validate(RewardAdBase base) {
        if (base == null || base.slot == null || base.ad == null) {
            throw new IllegalArgumentException("slot and ad are required");
        }
    }

    public static int getWidth(RewardAdBase base) {
        return base.width;
    }

    public static boolean isAutoPlay(RewardAdBase base) {
        return base.ad.settings.isAutoPlayEnabled();
    }

    public static int getCloseNum(RewardAdBase base) {
        return base.ad.settings.closeNum;
    }

    /** An ad without a maxTime counts down 15 s. */
    public static void applyDefaults(RewardAdBase base) {
        if (base.width <= 0) {
            base.width = 15000;
        }
    }

    public static String getAppId(RewardAdBase base) {
        return AdSettings.getAppId();
    }

    public static String getSlotId(RewardAdBase base) {
        return base.slot.getSlotId();
    }

    public static boolean isMuted(RewardAdBase base) {
        return base.ad.settings.muted;
    }

    public static boolean isMute(RewardAdBase base) {
        return base.ad.settings.mute;
    }

    public static int getTemplateId(RewardAdBase base) {
        return base.ad.settings.templateId;
    }
}
