package com.seldenix.ssp.ad.api;

import android.content.Context;

import java.util.Map;

/**
 * The YT SDK's config and log service: fetches the multi-ADN config and uploads log records.
 */
public interface IMSDKManager {

    /**
     * Fetches the config JSON for the media named in params ("appid", ...). The callback gets the
     * JSON text, or "" when there is none.
     */
    void getConfig(Context context, Map<String, String> params, ConfigCallBack callBack);

    /**
     * Uploads one log record.
     */
    void reportLog(Map data);

    interface ConfigCallBack {
        void configStr(String config);
    }
}
