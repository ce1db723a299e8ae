package com.seldenix.ssp.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad's material as its pages use it: screen orientation (0 = portrait), voice (0 = muted), the
 * reward settings (rewardType 1 = verified by the reward server at rewardUrl) and the images.
 */
public final class AdMaterial {
    public int orientation;
    public int voiceMode;
    public int rewardType;
    public String rewardName;
    public int rewardAmount;
    public String rewardUrl;
    public String title;
    public String desc;
    public final List<AdImageInfo> imageList = new ArrayList<>();
}
