package xyz.calretra.amps.config.model;

/**
 * A location the host hands to the channels through its privacy config.
 */
public class AMPSLocation {
    private final double latitude;
    private final double longitude;
    private final String type;

    public AMPSLocation(double latitude, double longitude, String type) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The provider the location came from. */
    public String getType() {
        return type;
    }
}
