package com.sy.adsdk.pkg;

/**
 * An ad view; valid once its ad's show has been recorded.
 */
public interface AdView {
    boolean isAdValid();
}
