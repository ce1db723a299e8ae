package xyz.calretra.common.v2.location;

public enum CoordinateType {
    WGS_84("wgs84");

    private final String mType;

    CoordinateType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }
}
