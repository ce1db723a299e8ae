package xyz.calretra.common.v2.location;

public interface ILocation {
    CoordinateType getCoordinateType();

    double getLatitude();

    double getLongitude();

    /**
     * When the fix was taken, ms.
     */
    long getLocationTimestamp();
}
