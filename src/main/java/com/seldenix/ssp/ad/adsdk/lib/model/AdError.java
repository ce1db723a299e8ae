package com.seldenix.ssp.ad.adsdk.lib.model;

/**
 * An error of the Ptg SDK: its code and message.
 */
public interface AdError {
    int getErrorCode();

    String getMessage();
}
