package com.valnolix.ads.core.ui.widget;

/**
 * Texts, sizes (sp), vertical positions (fractions of the view height) and shadow (dp, color) of
 * a splash action hint.
 */
public final class ActionViewConfig {
    public String title;
    public float titleTextSize;
    public float titleCenterYRatio;
    public String detail;
    public float detailTextSize;
    public float detailCenterYRatio;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;

    public static String getTitle(ActionViewConfig c) { return c.title; }

    public static String getSubtitle(ActionViewConfig c) { return c.detail; }

    public static float getTitleSize(ActionViewConfig c) { return c.titleTextSize; }

    public static float getSubtitleSize(ActionViewConfig c) { return c.detailTextSize; }

    public static float getTitleY(ActionViewConfig c) { return c.titleCenterYRatio; }

    public static float getSubtitleY(ActionViewConfig c) { return c.detailCenterYRatio; }

    public static float getShadowRadius(ActionViewConfig c) { return c.shadowRadius; }

    public static float getShadowDx(ActionViewConfig c) { return c.shadowDx; }

    public static float getShadowDy(ActionViewConfig c) { return c.shadowDy; }

    public static int getShadowColor(ActionViewConfig c) { return c.shadowColor; }
}
