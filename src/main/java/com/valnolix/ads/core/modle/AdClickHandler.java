package com.valnolix.ads.core.modle;

/**
 * What a tap on the ad does.
 */
public interface AdClickHandler {
    void handleClick();
}
