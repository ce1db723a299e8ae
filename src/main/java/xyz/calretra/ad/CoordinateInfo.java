/*
 * Device info entry carrying a coordinate string and its timestamp, written under the JSON keys
 * coordinate and timestamp.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class CoordinateInfo extends BaseDeviceInfo{
   @JsonParseNode(key = "coordinate")
    private String coordinate;

   @JsonParseNode(key = "timestamp")
   private long timestamp;

    public CoordinateInfo(long timestamp, String coordinate){
        this.coordinate = coordinate;
        this.timestamp = timestamp;
    }
}
