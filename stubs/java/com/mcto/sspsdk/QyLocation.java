// Stand-in for the QY ad SDK (com.mcto.sspsdk): a location the host gives instead of the device's.
package com.mcto.sspsdk;

public class QyLocation {
    public final double latitude;
    public final double longitude;

    public QyLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
