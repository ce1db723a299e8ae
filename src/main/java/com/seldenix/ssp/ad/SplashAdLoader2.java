/*
 * Holds one AdRequester, created with the loader and never replaced.
 */
package com.seldenix.ssp.ad;

/**
 * 开屏广告加载器，持有一个 AdRequester 实例
 */
public final class SplashAdLoader2 {
    public final AdRequester adRequester;
    public SplashAdLoader2() {
        adRequester = new AdRequester();
    }
}
