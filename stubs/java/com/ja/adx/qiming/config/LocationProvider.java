// Stand-in for the QiMing ADX SDK (com.ja.adx.qiming): a location the host gives.
package com.ja.adx.qiming.config;

public abstract class LocationProvider {
    public enum CoordinateType {
        WGS84, GCJ02, BD09
    }

    public abstract CoordinateType getCoordinateType();

    public abstract double getLatitude();

    public abstract double getLongitude();
}
