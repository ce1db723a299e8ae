package ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import action.AdSettings2;
import ads.AdEventTracker.AdEventType;

/**
 * Click handler that tries the deeplink first and falls back to the landing URL.
 */
public class DeeplinkClickHandler extends ActionClickHandler {

    @Override
    protected void onAdClick(AdSettings2 options, View view, int group) {
        // Ignores clicks with no settings or no view.
        if (null == options || null == view) {
            return;
        }
        String url = options.getDeeplink();
        // The landing URL is opened only when the deeplink is empty or tryOpenDeeplink returns
        // false.
        if(!TextUtils.isEmpty(url) && tryOpenDeeplink(view.getContext(), url)){
            return;
        }
        openDeeplink(options.getLandingUrl(), view.getContext());
    }

    private void notifyEvent(AdEventType type) {
        // These events are reported without a view.
        showAdEvent.report(type, null);
    }

    protected void openDeeplink(String url, Context context) {
        openUrl(context, url, null);
    }

    protected boolean tryOpenDeeplink(Context context, String link) {
        return DeeplinkHelper.invokeDeeplink(context, link, new DeeplinkCallback());
    }

    /**
     * Maps each deeplink outcome to its own ad event type.
     */
    private class DeeplinkCallback implements DeeplinkHelper.DeeplinkListener {
        @Override
        public void onAssumeSuccess() {
            notifyEvent(AdEventType.DEEPLINK_INVOKE_ASSUME_SUCCESS);
        }

        @Override
        public void onNotInstalled() {
            notifyEvent(AdEventType.APP_NOT_INSTALLED);
        }

        @Override
        public void onInstalled() {
            notifyEvent(AdEventType.APP_INSTALLED);
        }

        @Override
        public void onInvoke() {
            notifyEvent(AdEventType.INVOKE_DEEPLINK);
        }

        @Override
        public void onInvokeSuccess() {
            notifyEvent(AdEventType.DEEPLINK_INVOKE_SUCCESS);
        }

        @Override
        public void onInvokeFailed() {
            notifyEvent(AdEventType.DEEPLINK_INVOKE_FAILED);
        }
    }
}
