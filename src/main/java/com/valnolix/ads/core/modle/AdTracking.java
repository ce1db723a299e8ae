package com.valnolix.ads.core.modle;

import java.util.List;

/**
 * Tracking URLs of one kind.
 */
public final class AdTracking {
    public String type;
    public List urls;
}
