/*
 * Per-ad holder pairing an AdRequester with an interaction listener that stays null until
 * assigned.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgNativeExpressAd;

/**
 * 原生模板广告包装类
 */
public final class NativeAdHolder {
    public final AdRequester listenerRegistry = new AdRequester();
    public PtgNativeExpressAd.AdInteractionListener interactionListener = null;
}
