/*
 * Holds the per-ad display and bidding settings that an entry carries; AdResponse copies most of
 * them from the ad's group, and isAutoPlayEnabled turns the autoPlay code into a yes/no answer,
 * checking the network state for one code.
 */
package com.valnolix.ads.core.modle;

import com.valnolix.ads.common.utils.NetStateUtils;

public final class AdDisplayConfig {

    public int height;
    public int width;
    public int layout;
    public int sectionType;
    public int bidType;
    public int shakeType;
    public double bidFloor;

    public int enableShake;
    public int enableSkipPenetrate;
    public int enableClickLimit;
    public int eCcb;

    public int skipNum;
    public int clickScale;
    public int maxTime;

    public int closeNum;

    public boolean muted;
    public int autoPlay;

    public double price;

    public TaskConfig taskInfo;

    public double fcx;
    public double fcy;
    public int fcty;

    public double duration;

    public boolean mute;
    public int templateId;

    {
        // Defaults for an entry built outside parsing; toEntry overwrites layout, the enable
        // flags, mute and autoPlay from the group, but bidType and bidFloor keep these values.
        this.bidType = 1;
        this.bidFloor = 2.147483647E09;
        this.layout = 3;

        this.enableShake = 0;
        this.enableSkipPenetrate = 0;
        this.enableClickLimit = 1;
        this.eCcb = 1;
        this.mute = true;

        this.autoPlay = 1;
    }

    public final int getSkipDelay() {
        return this.skipNum;
    }

    public final int getBidType() {
        return this.bidType;
    }

    public final boolean isAutoPlayEnabled() {
        final int n = this.autoPlay;
        boolean b = true;
        int autoPlay = n;
        // Codes other than 0, 1 and 2 collapse to 1. So 0 disables, 2 plays only when
        // NetStateUtils reports Wi-Fi, and anything else, e.g. 7, enables.
        if (n != 0) {
            autoPlay = n;
            if (n != 1) {
                if (n != 2) {
                    autoPlay = 1;
                }
            }
        }
        if (autoPlay != 0) {
            if (autoPlay != 2) {
                b = true;
            } else {
                b = NetStateUtils.isWifi();
            }
        } else {
            b = false;
        }
        return b;
    }
}
