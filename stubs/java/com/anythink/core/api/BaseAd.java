// Stand-in for the TopOn (AnyThink) SDK: an ad a custom network hands back with its load or bid.
package com.anythink.core.api;

public abstract class BaseAd {
    /** Whether the ad can still be shown; TopOn asks before it shows a cached ad. */
    public boolean isValid() {
        return true;
    }
}
