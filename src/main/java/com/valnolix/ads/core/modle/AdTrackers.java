package com.valnolix.ads.core.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad's notice URLs by kind: attrs the win notices, trackers the loss notices, and the deep
 * link failure trackers.
 */
public final class AdTrackers {
    public List trackers = new ArrayList();
    public List attrs = new ArrayList();
    public List deepLinkFailUrls = new ArrayList();
}
