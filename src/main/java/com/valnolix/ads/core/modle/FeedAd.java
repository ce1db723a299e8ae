package com.valnolix.ads.core.modle;

/**
 * The feed part of a response's ext (read, not kept).
 */
public final class FeedAd {
}
