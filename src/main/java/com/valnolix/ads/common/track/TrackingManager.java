package com.valnolix.ads.common.track;

import android.content.Context;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.net.GetRequest;
import com.valnolix.ads.common.track.event.TrackingEvent;
import com.valnolix.ads.common.utils.ExecutorHolder;
import com.valnolix.ads.common.utils.JsonUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fires tracking URLs (GET, in the background) with the event's __KEY__ macros filled in.
 */
public final class TrackingManager {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void track(List<String> urls, TrackingEvent event) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final List<String> filled = new ArrayList<>();
        Map<String, String> macros = event == null ? null : event.macros();
        for (String url : urls) {
            if (JsonUtils.isBlankOrNull(url)) {
                continue;
            }
            if (macros != null) {
                for (Map.Entry<String, String> e : macros.entrySet()) {
                    try {
                        url = url.replace("__" + e.getKey() + "__", URLEncoder.encode(e.getValue(), "UTF-8"));
                    } catch (Exception ignored) {
                    }
                }
            }
            filled.add(url);
        }
        ExecutorHolder.sharedExecutor.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                for (String url : filled) {
                    try {
                        GetRequest request = new GetRequest(url);
                        request.release(request.openConnection(true));
                    } catch (Exception e) {
                        Logger.e("TrackingManager", "track failed: " + url, e);
                    }
                }
            }
        });
    }
}
