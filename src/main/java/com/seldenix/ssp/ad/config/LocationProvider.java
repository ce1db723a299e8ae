package com.seldenix.ssp.ad.config;

/**
 * A location the host hands the ADX SDK.
 */
public abstract class LocationProvider {
    public enum CoordinateType {
        WGS84, GCJ02, BD09
    }

    public abstract double getLatitude();

    public abstract double getLongitude();

    public CoordinateType getCoordinateType() {
        return CoordinateType.WGS84;
    }
}
