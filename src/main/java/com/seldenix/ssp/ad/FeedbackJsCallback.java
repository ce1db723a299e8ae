/*
 * Reacts to the feedback panel's close and submit callbacks; the event and cancel callbacks do
 * nothing. On submit it parses the JSON result and finds the owner's ad state that matches the
 * action. It stores the key and value in that state's extra data and sends a tracking request
 * built from the state. Close and submit both hide the web view only when it is ready and visible.
 * Submit then shows a confirmation toast and cancels the previous toast kept in ToastHolder.
 */
package com.seldenix.ssp.ad;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.ptgapi.activity.PtgBaseVideoActivity;
import com.seldenix.ssp.ad.ptgapi.widget.web.FeedBackWebView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Handles callbacks of the feedback panel web view.
 */
public final class FeedbackJsCallback implements FeedbackCallback {

    public final RewardState owner;
    public final FeedBackWebView webView;
    public final PtgBaseVideoActivity activity;

    public FeedbackJsCallback(RewardState owner, FeedBackWebView webView, PtgBaseVideoActivity activity) {
        this.owner = owner;
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public final void onEvent(int code, JSONObject data) {
    }

    /**
     * Called when feedback panel is requested to close.
     */
    @Override
    public final void onClose(String reason) {
        // Hiding is skipped when the view is not ready or is already hidden.
        if (webView.ready && webView.getVisibility() == View.VISIBLE) {
            webView.hide();
        }
    }

    @Override
    public final void onCancel() {
    }

    /**
     * Called when feedback is submitted.
     * extracts action, dataKey from JSON,
     * finds matching AdLoadState, stores the value, sends track.
     */
    @Override
    public final void onSubmit(String result) {
        // Any exception, not only a JSON parse error, ends the method here and skips the hide and
        // the toast.
        try {
            JSONObject jsonObj = new JSONObject(result);
            // optString with a default yields an empty string for a missing field, so absent
            // fields never produce null.
            String action = jsonObj.optString("action", "");
            String dataKey = jsonObj.optString("dataKey", "");
            String value = jsonObj.optString("dataValue", "");

            // Search loaded ad states for matching action
            AdLoadState state = AdLoadState.find(owner.adStates, action);
            // When no state matches the action, nothing is stored or tracked, but the panel is
            // still hidden and the toast still shown.
            if (state != null) {
                // Set extra data on the found ad
                SelnoLorData extraData = state.extraMap;
                try {
                    // Writes lock the values map, and an empty dataKey stores nothing; an
                    // exception here goes to the state's error listener with code 10019 and does
                    // not stop the submit flow.
                    synchronized (extraData.values) {
                        if (StringUtils.isNotEmpty(dataKey)) {
                            extraData.values.put(dataKey, value);
                        }
                    }
                } catch (Exception e) {
                    com.seldenix.ssp.ad.adsdk.lib.interf.Error errorListener = extraData.errorListener;
                    if (errorListener != null) {
                        errorListener.onError(new AdErrorImpl(10019, e.getMessage(), null));
                    }
                }
                // Send feedback track
                String url = TrackingUrlBuilder.build(PtgAdSdk.config.getBaseTrackingUrl(), state);
                // An empty tracking URL sends no request.
                if (StringUtils.isNotEmpty(url)) {
                    TrackingRequests.send(url);
                }
            }

            if (webView.ready && webView.getVisibility() == View.VISIBLE) {
                webView.hide();
            }

            showToast(activity, "\u63d0\u4ea4\u6210\u529f\uff0c\u611f\u8c22\u60a8\u7684\u53cd\u9988\uff01");
        } catch (Exception e) {
            // Silently return on parse failure
        }
    }

    private static void showToast(Context context, String msg) {
        // The toast is shown with the application context rather than the activity itself.
        Context activityCtx = context.getApplicationContext();
        // Cancelling the last toast first keeps messages from queuing; since only a weak reference
        // is held, a toast that has already been collected is simply not cancelled.
        Toast previous = ToastHolder.lastToast.get();
        if (previous != null) {
            previous.cancel();
        }
        Toast toast = Toast.makeText(activityCtx, msg, Toast.LENGTH_LONG);
        toast.show();
        ToastHolder.lastToast = new WeakReference<>(toast);
    }
}
