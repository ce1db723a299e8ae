package com.valnolix.ads.core.controller;

/**
 * When a load finished (ms), 0 while it runs.
 */
public final class AdLoadState {
    public volatile long finishedAt;
}
