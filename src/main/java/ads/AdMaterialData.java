/*
 * Mutable holder for one ad material: title, click target, material type, duration, width, height,
 * tracking URLs and images, each set through its own setter.
 */
package ads;

import java.util.List;

public final class AdMaterialData extends AdBase {
    private String title;

    private ClickTarget clickTarget;

    private int materialType;

    private int duration;

    /**
     * Raw List types fix no element type, so callers decide what the tracking URL and image lists
     * hold.
     */
    private List trackingUrls;
    private List images;

    private int width;
    private int height;

    public void setTrackingUrls(List trackingUrls) {
        this.trackingUrls = trackingUrls;
    }

    public void setClickTarget(ClickTarget clickTarget) {
        this.clickTarget = clickTarget;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setImages(List images) {
        this.images = images;
    }
}
