// Stand-in for the TopOn (AnyThink) SDK: native ad info.
package com.anythink.core.api;

public class ATNativeAdInfo {
    /** The views a host prepared for a native ad. */
    public static class AdPrepareInfo {
    }
}
