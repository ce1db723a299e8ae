package com.seldenix.ssp.ad.adsdk.lib.interf;

import com.seldenix.ssp.ad.adsdk.lib.model.AppInfo;
import com.seldenix.ssp.ad.adsdk.lib.model.PtgImageInfo;

import java.util.List;

/**
 * The material of a self-render ad.
 */
public interface NativeAdvertData {
    String getTitle();

    String getDesc();

    AppInfo getApp();

    String getVideoUrl();

    List<PtgImageInfo> getImageList();

    /**
     * 0 = download, 1 = H5 page.
     */
    int getAction();

    void destroy();
}
