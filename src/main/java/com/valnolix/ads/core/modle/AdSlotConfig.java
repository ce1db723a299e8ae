/*
 * Snapshot of a reward ad's slot options, read from a RewardAdBase at construction; only duration
 * and the listener and handler fields can change afterwards.
 */
package com.valnolix.ads.core.modle;

import android.view.View;

public final class AdSlotConfig {
    public final String slotId;
    public final boolean mute;
    public final boolean muted;
    public final boolean autoPlay;
    public final int width;
    public final int closeNum;
    public final String appId;
    public final int templateId;
    /** Countdown length of a splash ad, ms. */
    public int duration = 5000;

    public AdSkipConfig skipConfig;
    public AdClickHandler endConfig;
    public AdSkipHandler endpointConfig;
    public View.OnTouchListener touchListener;

    public AdSlotConfig(RewardAdBase base) {
        // validate runs before any read. width, autoPlay and closeNum are read before
        // applyDefaults and the other fields after it, so moving that call changes which values it
        // can affect.
        RewardAdBase.validate(base);
        this.width = RewardAdBase.getWidth(base);
        this.autoPlay = RewardAdBase.isAutoPlay(base);
        this.closeNum = RewardAdBase.getCloseNum(base);
        RewardAdBase.applyDefaults(base);
        this.appId = RewardAdBase.getAppId(base);
        this.slotId = RewardAdBase.getSlotId(base);
        this.muted = RewardAdBase.isMuted(base);
        this.mute = RewardAdBase.isMute(base);
        this.templateId = RewardAdBase.getTemplateId(base);
    }

    public final boolean isAutoPlay() {
        return this.autoPlay;
    }
}
