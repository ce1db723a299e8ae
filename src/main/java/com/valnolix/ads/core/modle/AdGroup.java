/*
 * One group of ads from the response, with the display settings its ads share; AdResponse.parse
 * fills it and toEntry copies the fields into each ad's settings.
 */
package com.valnolix.ads.core.modle;

import java.util.List;

public final class AdGroup {
    public int height;
    public int width;
    public int enableShake;
    public int enableSkipPenetrate;
    public int enableClosePenetrate;
    public int enableClickLimit;
    public int enableCcb;
    public int skipNum;

    public int fct;
    public double fcx;
    public double fcy;
    public int fcty;
    public int clickScale;

    public int maxTime;
    public int closeNum;

    public int autoPlay;
    public boolean mute;
    public boolean useSkip;

    public TaskConfig taskInfo;
    public int templateId;

    public List ads;
    public int openWay;
    public double shakeSensitiveValue;

    public double turnSensitiveValue;

    public int turnSensitive;
    public int slideSensitiveValue;

    {
        // These match the fallbacks parse uses for missing or out-of-range keys, so a group built
        // by hand behaves like one whose JSON left them out.
        this.openWay = 3;
        this.shakeSensitiveValue = 2.147483647E09D;
        this.turnSensitiveValue = 2.147483647E09D;
        this.enableShake = 0;
        this.enableSkipPenetrate = 0;
        this.enableClosePenetrate = 0;
        this.enableClickLimit = 1;
        this.enableCcb = 1;
        this.mute = true;
        this.autoPlay = 1;
    }
}
