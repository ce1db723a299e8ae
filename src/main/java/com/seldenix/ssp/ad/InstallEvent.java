package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgAppDownloadListener;

import java.util.List;

/**
 * The downloaded app of an ad is installed: its download listeners hear onInstalled.
 */
public final class InstallEvent implements Runnable {
    public final String downloadUrl;
    public final String adId;

    public InstallEvent(String downloadUrl, String adId) {
        this.downloadUrl = downloadUrl;
        this.adId = adId;
    }

    @Override
    public void run() {
        AppDownloadEventBridge bridge = (AppDownloadEventBridge) PendingUninstall.downloadBridges.get(AdEncryptor.encrypt(downloadUrl));
        if (bridge != null) {
            bridge.onInstalled(adId);
        }
    }
}
