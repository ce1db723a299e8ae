/*
 * Holds an ad slot's label, size, rank and duration behind read-only getters. Nothing here assigns
 * the fields, so they keep null or 0 unless the BaseJsonModel constructor fills them from the
 * JSON.
 */
package ad.meta;

import model.BaseJsonModel;
import org.json.JSONObject;

public class AdSlotInfo extends BaseJsonModel {

    private String label;
    private int width;
    private int height;
    private int rank;
    private int duration;

    public AdSlotInfo(JSONObject json){
        super(json);
    }

    public int getWidth() {
        return width;
    }

    public String getLabel() {
        return label;
    }

    public int getHeight() {
        return height;
    }

    public int getDuration() {
        return duration;
    }

    public int getRank() {
        return rank;
    }
}
