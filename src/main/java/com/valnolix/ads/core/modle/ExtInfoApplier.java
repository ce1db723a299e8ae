/*
 * Copies the app's raw properties and format onto the entry's extras and, when the properties hold
 * JSON and the format is 3, extracts the packet string.
 */
package com.valnolix.ads.core.modle;

import com.valnolix.ads.common.utils.JsonUtils;

import org.json.JSONObject;

public final class ExtInfoApplier implements AdDataHandler {
    @Override
    public final void handle(AdEntry paramAdEntry, AdInfo paramAdInfo) {
        MainThread2 extras = paramAdEntry.extras;
        if (extras != null) {
            AppInfo app = paramAdInfo.app;
            if (app != null) {
                // Properties and format are assigned before parsing, so they stay set even if the
                // JSON is malformed.
                String properties = extras.properties = app.properties;
                extras.format = app.format;
                if (!JsonUtils.isEmpty(properties)) {
                    try {
                        JSONObject object = new JSONObject(extras.properties);
                        int format = extras.format;
                        // Only format 3 stores a result, the packet string, which is empty when
                        // the key is absent.
                        if (format == 3) {
                            extras.packet = object.optString("packet");
                        } else if (format == 2) {
                            object.optInt("dur");
                            object.optInt("height");
                            object.optInt("width");
                        } else {
                            object.optInt("height");
                            object.optInt("width");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
