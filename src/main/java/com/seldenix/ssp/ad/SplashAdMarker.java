package com.seldenix.ssp.ad;

/**
 * 标记接口
 */
public interface SplashAdMarker {
}
