// Stand-in for the FunLink ad SDK (com.fl.saas): a location the host gives instead of the device's.
package com.fl.saas.base.bean;

public class CustomLocation {
    public final double latitude;
    public final double longitude;

    public CustomLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
