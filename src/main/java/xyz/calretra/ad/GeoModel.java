/*
 * Location payload built from a non-null ILocation: latitude and longitude narrowed to float, plus
 * a CoordinateInfo extension with the location timestamp and coordinate type code.
 */
package xyz.calretra.ad;

import androidx.annotation.NonNull;

import xyz.calretra.common.v2.location.ILocation;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class GeoModel extends BaseDeviceInfo {
    @JsonParseNode(key = "lat")
    private float latitude;

    @JsonParseNode(key = "lon")
    private float longitude;


    @JsonParseNode(key = "ext")
    private CoordinateInfo extra;

    public GeoModel(@NonNull final ILocation location) {
        this.latitude = (float) location.getLatitude();
        this.longitude = (float) location.getLongitude();

        // getCoordinateType must not return null here.
        extra = new CoordinateInfo(
                location.getLocationTimestamp(),
                location.getCoordinateType().getType()
        );
    }
}
