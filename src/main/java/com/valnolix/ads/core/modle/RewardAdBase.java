package com.valnolix.ads.core.modle;

import com.valnolix.ads.core.AdSettings;
import com.valnolix.ads.core.ValnoLixAdSdk;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.common.utils.DeviceInfo;

/**
 * What a full-screen ad's layout is built from: the slot and the loaded ad's settings.
 */
public final class RewardAdBase {
    public final ValnoLixAdSlot slot;
    public final AdEntry ad;
    public int width;

    public RewardAdBase(ValnoLixAdSlot slot, AdEntry ad) {
        this.slot = slot;
        this.ad = ad;
        this.width = slot == null ? 0 : slot.getWidth();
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

    /** A slot without a width takes the screen width. */
    public static void applyDefaults(RewardAdBase base) {
        if (base.width <= 0 && ValnoLixAdSdk.getAppContext() != null) {
            base.width = DeviceInfo.getScreenWidth(ValnoLixAdSdk.getAppContext());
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
