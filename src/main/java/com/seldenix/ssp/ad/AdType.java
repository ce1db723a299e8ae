package com.seldenix.ssp.ad;

/**
 * What a reward page's container shows.
 */
public enum AdType {
    VIDEO, IMAGE
}
