package com.seldenix.ssp.ad;

/**
 * What a splash content view reports its render result to (a SplashRenderCallback).
 */
public interface SplashViewCallback {
}
