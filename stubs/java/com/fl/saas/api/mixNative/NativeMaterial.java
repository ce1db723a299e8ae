// Stand-in for the FunLink ad SDK (com.fl.saas): a native ad's material, made from its key: a
// single image ad (type 1) that opens a page. The media view of an express ad is the whole creative.
package com.fl.saas.api.mixNative;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeMaterial {
    private final String key;
    private final View mediaView;
    private final Bitmap logo = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    NativeMaterial(String key, View mediaView) {
        this.key = key;
        this.mediaView = mediaView;
    }

    public String getTitle() {
        return "FunLink " + key;
    }

    public String getDescription() {
        return "FunLink ad for " + key;
    }

    public String getIconUrl() {
        return "";
    }

    public String getMainImageUrl() {
        return "";
    }

    public List<String> getImageUrlList() {
        return new ArrayList<>();
    }

    public String getVideoUrl() {
        return "";
    }

    public int getVideoDuration() {
        return 0;
    }

    /** 1 single image, 2 image group, 3 video. */
    public int getAdType() {
        return 1;
    }

    public boolean isNativeAppAd() {
        return false;
    }

    /** Null unless the ad is a download ad. */
    public AdAppInfo getAdAppInfo() {
        return null;
    }

    public Bitmap getAdLogoBitmap() {
        return logo;
    }

    public String getAdLogoUrl() {
        return "";
    }

    public View getAdMediaView() {
        return mediaView;
    }
}
