package com.valnolix.ads.core.modle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The ad's own data: ids and price from the response's ad, media and texts from its attributes.
 * materialType: 1 image, 2 video, 3 gif; gifUrl holds the image (static or animated).
 */
public final class AdDetail {
    public String creativeId;
    public String adId;
    public String slotId;
    public int dspId;
    public int adType;
    public int materialType;
    public int formatStyle;
    public int sortKey;
    public int price;
    public String title;
    public String description;
    public String appName;
    public String iconUrl;
    public String gifUrl;
    public String coverUrl;
    public String videoUrl;
    public String link;
    public String downloadUrl;
    public String landingPageUrl;
    public String deeplinkUrl;
    public String extraInfo;
    public HashMap extraMap;

    public long getEcpm() {
        return price;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public int getAdMaterialType() {
        return materialType;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public List getImageInfoList() {
        List<String> images = new ArrayList<>();
        if (gifUrl != null && !gifUrl.isEmpty()) {
            images.add(gifUrl);
        }
        return images;
    }

    public String getLogoUrl() {
        return iconUrl;
    }
}
