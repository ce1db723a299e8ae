package com.seldenix.ssp.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad's creative: its video, if any, and its images.
 */
public final class AdMaterial2 {
    public VideoMaterial video;
    public final List<AdImageInfo> images = new ArrayList<>();
}
