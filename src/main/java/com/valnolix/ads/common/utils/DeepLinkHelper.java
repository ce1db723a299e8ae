/*
 * Opens an ad's deep link when some activity resolves it, and otherwise reports the failure and
 * falls back to the landing page. Log 7 is sent before any attempt. After a successful start,
 * DeepLinkCheckTask is scheduled on a new Timer (first run after 50 ms, then every 100 ms) and the
 * method returns, skipping both failure tracking and the landing page. On every other path with a
 * non-blank deep link, a DeepLinkFailEvent carrying the exposure size is tracked and log 9 is
 * sent. The landing page opens whenever no launch started and the ad has a non-blank
 * landingPageUrl.
 */
package com.valnolix.ads.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Pair;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.track.TrackingManager;
import com.valnolix.ads.common.track.event.DeepLinkFailEvent;
import com.valnolix.ads.common.track.event.ExposureEvent;
import com.valnolix.ads.core.interfaces.AdNavigationCallback;
import com.valnolix.ads.core.modle.AdDetail;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.ConfigState;
import com.valnolix.ads.core.ui.ValnoLixWebActivity;

import java.util.ArrayList;
import java.util.Timer;

public final class DeepLinkHelper {
    public static void openDeepLink(Context context, AdEntry entry, ExposureEvent event, AdNavigationCallback adNavigationCallback) {
        if (context == null || entry == null) {
            return;
        }
        // Without an exposure event, the failure event reports a width and height of 0.
        Pair<Integer, Integer> eventData = event == null ? new Pair<>(0, 0) : new Pair<>(event.width, event.height);
        if (!JsonUtils.isBlankOrNull(entry.info.deeplinkUrl)) {
            RequestBuilder.sendLogAsync(7, entry.id, RequestBuilder.buildAdParams(entry));
            String deepLinkUrl = entry.info.deeplinkUrl;
            ArrayList<String> installedSchemes = AppUtils.installedSchemes;
            if (!JsonUtils.isBlankOrNull(deepLinkUrl)) {
                // set when building or starting the intent throws
                boolean launchFailed = false;
                Intent intent = null;
                try {
                    intent = AppUtils.buildSchemeIntent(deepLinkUrl);
                } catch (Exception e) {
                    launchFailed = true;
                }
                if (intent != null) {
                    boolean hasInstalled = false;
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        // The intent is resolved with flag 65536 and then with 0; either non-null
                        // result counts as installed. An exception counts as not installed.
                        if (packageManager.resolveActivity(intent, 65536) != null || packageManager.resolveActivity(intent, 0) != null) {
                            hasInstalled = true;
                        }
                    } catch (Exception e) {
                    }
                    if (hasInstalled) {
                        boolean started = false;
                        try {
                            boolean useSecurityDl = ConfigState.getInstance().useSecurityDl
                                    && !deepLinkUrl.startsWith("market://");
                            if (deepLinkUrl.startsWith("http")) {
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            }
                            if (!useSecurityDl || deepLinkUrl.startsWith("http")) {
                                context.startActivity(intent);
                            } else if (!IntentLauncher.launchIntent(context, intent)) {
                                context.startActivity(intent);
                            }
                            started = true;
                        } catch (Exception e) {
                            launchFailed = true;
                        }
                        if (started) {
                            Timer timer = new Timer();
                            timer.schedule(new DeepLinkCheckTask(context, entry, timer, eventData, adNavigationCallback), 50L, 100L);
                            return;
                        }
                    }
                }
                if (launchFailed) {
                    Logger.debug("deeplink fail, because target app not installed");
                }
            }
            DeepLinkFailEvent deepLinkFailEvent = new DeepLinkFailEvent(entry.id, "deeplink_fail");
            deepLinkFailEvent.width = eventData.first;
            deepLinkFailEvent.height = eventData.second;
            TrackingManager.track(entry.trackers.deepLinkFailUrls, deepLinkFailEvent);
            RequestBuilder.sendLogAsync(9, entry.id, RequestBuilder.buildAdParams(entry));
        }
        AdDetail adDetail = entry.info;
        // This is reached when the deep link is blank, and also after a failed deep link, so both
        // cases fall back to the landing page.
        if (!JsonUtils.isBlankOrNull(adDetail != null && !JsonUtils.isBlankOrNull(adDetail.landingPageUrl) ? entry.info.landingPageUrl : "")) {
            ValnoLixWebActivity.startLandingPage(context, entry, null,
                    adNavigationCallback != null ? new NavigationCallbackAdapter(adNavigationCallback) : null);
        }
    }
}
