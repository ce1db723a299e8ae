package xyz.calretra.amps.ad.unified.inter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdapter;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedMediaViewStub;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedRootContainer;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedView;

/**
 * Base of a channel's unified native item. It is its own app detail and optimize controller; the
 * listener setters keep the host's listeners for the channel's events, and every getter a channel
 * does not override answers empty.
 */
public abstract class AMPSBaseTransformEntry implements AMPSUnifiedNativeItem, AMPSAppDetail, AMPSUnifiedOptimizeController {
    protected Context mContext;
    protected int ecpm;
    protected AMPSUnifiedNativeAdapter mAdapter;
    protected AMPSUnifiedAdEventListener mAdEventListener;
    protected AMPSUnifiedDownloadListener mDownloadListener;
    protected AMPSNativeAdExpressListener mNativeAdExpressListener;
    protected AMPSUnifiedNegativeFeedbackListener mNegativeFeedbackListener;

    /** The third argument is unused; every channel passes null. */
    public AMPSBaseTransformEntry(Context context, int ecpm, Object unused, AMPSUnifiedNativeAdapter adapter) {
        this.mContext = context;
        this.ecpm = ecpm;
        this.mAdapter = adapter;
    }

    @Override
    public int getECPM() {
        return ecpm;
    }

    @Override
    public AMPSUnifiedOptimizeController getOptimizeController() {
        return this;
    }

    @Override
    public AMPSAppDetail getAppDetail() {
        return this;
    }

    @Override
    public void setNativeAdEventListener(AMPSUnifiedAdEventListener listener) {
        mAdEventListener = listener;
    }

    @Override
    public void setDownloadListener(AMPSUnifiedDownloadListener listener) {
        mDownloadListener = listener;
    }

    @Override
    public void setNativeAdExpressListener(AMPSNativeAdExpressListener listener) {
        mNativeAdExpressListener = listener;
    }

    @Override
    public void setNegativeFeedbackListener(AMPSUnifiedNegativeFeedbackListener listener) {
        mNegativeFeedbackListener = listener;
    }

    @Override
    public void destroy() {
        mAdEventListener = null;
        mDownloadListener = null;
        mNativeAdExpressListener = null;
        mNegativeFeedbackListener = null;
    }

    @Override
    public void render() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void bindAdToRootContainer(Activity activity, AMPSUnifiedRootContainer rootContainer, List<View> clickViews, List<View> creativeViews) {
    }

    @Override
    public void bindAdToMediaView(Activity activity, AMPSUnifiedMediaViewStub mediaView, AMPSUnifiedVideoListener videoListener) {
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getMainImageUrl() {
        return null;
    }

    @Override
    public List<String> getImagesUrl() {
        return null;
    }

    @Override
    public String getActionButtonText() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int getImageWidth() {
        return 0;
    }

    @Override
    public int getImageHeight() {
        return 0;
    }

    @Override
    public AMPSUnifiedPattern getAdPattern() {
        return AMPSUnifiedPattern.AD_PATTERN_UNKNOWN;
    }

    @Override
    public String getAdSource() {
        return null;
    }

    @Override
    public String getAdSourceLogoUrl() {
        return null;
    }

    @Override
    public View getAdSourceLogo() {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isExpressAd() {
        return false;
    }

    @Override
    public boolean isViewObject() {
        return false;
    }

    @Override
    public Map<String, Object> getExtras() {
        return null;
    }

    @Override
    public View getNativeExpressAdView() {
        return null;
    }

    @Override
    public AMPSUnifiedView getMainImageView() {
        return null;
    }

    @Override
    public List<AMPSUnifiedView> getMainImageViews() {
        return null;
    }

    @Override
    public View getOptimizeShakeView(int width, int height) {
        return null;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public String getAppPackageName() {
        return null;
    }

    @Override
    public String getAppDeveloper() {
        return null;
    }

    @Override
    public String getAppVersion() {
        return null;
    }

    @Override
    public String getAppIconUrl() {
        return null;
    }

    @Override
    public String getAppSize() {
        return null;
    }

    @Override
    public String getAppDescription() {
        return null;
    }

    @Override
    public String getAppPermissionInfo() {
        return null;
    }

    @Override
    public String getAppPrivacyPolicy() {
        return null;
    }

    @Override
    public String getAppPrice() {
        return null;
    }

    @Override
    public String getAppScore() {
        return null;
    }

    @Override
    public String getDownloadCountDesc() {
        return null;
    }
}
