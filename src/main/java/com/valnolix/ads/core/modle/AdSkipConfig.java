package com.valnolix.ads.core.modle;

/**
 * Skip settings of a full-screen ad: seconds before skip is offered.
 */
public final class AdSkipConfig {
    public int skipDelay;
}
