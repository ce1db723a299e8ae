package com.valnolix.ads.core.modle.merger;

import com.valnolix.ads.core.modle.AdTrackers;

import java.util.List;

/**
 * Adds one kind of tracking URLs to the ad's trackers.
 */
public interface TrackerHandler {
    void apply(AdTrackers trackers, List urls);
}
