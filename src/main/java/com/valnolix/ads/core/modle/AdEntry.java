/*
 * Represents one parsed ad. It owns a fresh detail, settings, tracker set and extras object that
 * the registered handlers fill, plus optional app information. Entries order and compare equal by
 * the detail's sortKey, which AdResponse sets to the ad's arrival index. isBiddable decides from
 * format style, section type and layout whether the ad qualifies.
 */
package com.valnolix.ads.core.modle;

import com.valnolix.ads.core.AdSettings;

import java.util.List;

public final class AdEntry implements Comparable {
    public final String id;
    public final AdDetail info;
    public final AdDisplayConfig settings;
    public final AdTrackers trackers;
    public final MainThread2 extras;
    public AppInformation appInformation;

    public AdEntry(String id) {
        this.info = new AdDetail();
        this.settings = new AdDisplayConfig();
        this.trackers = new AdTrackers();
        this.extras = new MainThread2();
        this.id = id;
        System.currentTimeMillis();
    }

    public final AppInformation getAppInformation() {
        return this.appInformation;
    }

    public final AdDetail getInfo() {
        return this.info;
    }

    public final List getTrackerList() {
        return this.trackers.trackers;
    }

    @Override
    public final int compareTo(final Object object) {
        AdDetail thisInfo = this.info;
        AdDetail otherInfo = ((AdEntry) object).info;
        int thisKey = thisInfo.sortKey;
        int otherKey = otherInfo.sortKey;
        return (thisKey < otherKey) ? -1 : ((thisKey == otherKey) ? 0 : 1);
    }

    public final List getAttrList() {
        return this.trackers.attrs;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(final Object anObject) {
        // Equality uses only sortKey, so two entries from different responses that share an index
        // compare equal.
        if (this == anObject) {
            return true;
        }
        if (anObject instanceof AdEntry) {
            return this.info.sortKey == ((AdEntry) anObject).info.sortKey;
        }
        return false;
    }

    public final AdDisplayConfig getSettings() {
        return this.settings;
    }

    public final boolean isBiddable() {
        if (this.info != null && this.settings != null) {
            // Requires AdSettings.canUseSensor. Format style 1 or 2 then needs sectionType 1,
            // styles 5 and 18 need layout 1, and every other style returns false.
            if (AdSettings.canUseSensor) {
                final int formatstyle = this.info.formatStyle;
                if (formatstyle == 2) {
                    return this.settings.sectionType == 1;
                }
                if (formatstyle != 5 && formatstyle != 18) {
                    return formatstyle == 1 && this.settings.sectionType == 1;
                }
                return this.settings.layout == 1;
            }
        }
        return false;
    }
}
