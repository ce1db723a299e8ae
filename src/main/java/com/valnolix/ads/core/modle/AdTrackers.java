package com.valnolix.ads.core.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad's tracking URL groups and attributes.
 */
public final class AdTrackers {
    public List trackers = new ArrayList();
    public List attrs = new ArrayList();
}
