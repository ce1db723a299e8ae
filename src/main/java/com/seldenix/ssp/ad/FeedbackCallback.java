package com.seldenix.ssp.ad;

import org.json.JSONObject;

/**
 * What the feedback panel's page reports.
 */
public interface FeedbackCallback {
    void onEvent(int code, JSONObject data);

    void onClose(String reason);

    void onCancel();

    void onSubmit(String result);
}
