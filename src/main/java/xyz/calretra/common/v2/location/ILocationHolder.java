package xyz.calretra.common.v2.location;

public interface ILocationHolder {
    /**
     * The newest system fix once permission use is allowed, else the location set locally.
     */
    ILocation getLastKnownLocation();

    void setLocalLocation(ILocation location);

    /**
     * Allows reading the system location when the app holds a location permission.
     */
    void updatePermissionGranted();
}
