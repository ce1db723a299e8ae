// Stand-in for the TopOn (AnyThink) SDK: an ad a custom network hands back with its load or bid.
package com.anythink.core.api;

public abstract class BaseAd {
}
