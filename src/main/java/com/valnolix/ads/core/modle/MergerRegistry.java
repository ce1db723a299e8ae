/*
 * Static registry shared by all responses. handlers lists the four AdDataHandler steps that
 * toEntry runs on each ad, in insertion order. The merger instances supply the per-type handler
 * tables used by the attribute and tracker steps.
 */
package com.valnolix.ads.core.modle;

import com.valnolix.ads.core.modle.merger.AttrMerger;
import com.valnolix.ads.core.modle.merger.ExtMerger;
import com.valnolix.ads.core.modle.merger.InfoMerger;
import com.valnolix.ads.core.modle.merger.SettingsMerger;
import com.valnolix.ads.core.modle.merger.TrackMerger;

import java.util.ArrayList;

public final class MergerRegistry {
    public static final ArrayList handlers = new ArrayList();
    public static final InfoMerger infoMerger = new InfoMerger();
    public static final SettingsMerger settingsMerger = new SettingsMerger();
    public static final ExtMerger extMerger = new ExtMerger();
    public static final AttrMerger attrMerger = new AttrMerger();
    public static final TrackMerger trackMerger = new TrackMerger();

    static {
        // Order matters: core fields are mapped first, so the attribute, extras and tracker steps
        // can override them.
        MergerRegistry.handlers.add(new AdInfoMapper());
        MergerRegistry.handlers.add(new AttrListApplier());
        MergerRegistry.handlers.add(new ExtInfoApplier());
        MergerRegistry.handlers.add(new TrackerApplier());
    }
}
