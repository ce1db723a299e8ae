package com.valnolix.ads.core;

/**
 * A location the host supplies, as decimal strings.
 */
public abstract class ValnoLixLocation {
    public abstract String getLatitude();

    public abstract String getLongitude();
}
