package xyz.calretra.amps.ad.unified.inter;

import android.app.Activity;
import android.view.View;

import java.util.List;
import java.util.Map;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedMediaViewStub;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedRootContainer;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedView;

/** One unified native ad: its creative, which the host lays out itself and binds back. */
public interface AMPSUnifiedNativeItem {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getMainImageUrl();

    List<String> getImagesUrl();

    String getActionButtonText();

    String getVideoUrl();

    int getImageWidth();

    int getImageHeight();

    AMPSUnifiedPattern getAdPattern();

    String getAdSource();

    String getAdSourceLogoUrl();

    View getAdSourceLogo();

    int getECPM();

    boolean isValid();

    boolean isExpressAd();

    boolean isViewObject();

    Map<String, Object> getExtras();

    View getNativeExpressAdView();

    AMPSUnifiedView getMainImageView();

    List<AMPSUnifiedView> getMainImageViews();

    AMPSUnifiedOptimizeController getOptimizeController();

    AMPSAppDetail getAppDetail();

    void bindAdToRootContainer(Activity activity, AMPSUnifiedRootContainer rootContainer, List<View> clickViews, List<View> creativeViews);

    void bindAdToMediaView(Activity activity, AMPSUnifiedMediaViewStub mediaView, AMPSUnifiedVideoListener videoListener);

    void render();

    void pause();

    void resume();

    void destroy();

    void setNativeAdEventListener(AMPSUnifiedAdEventListener listener);

    void setDownloadListener(AMPSUnifiedDownloadListener listener);

    void setNativeAdExpressListener(AMPSNativeAdExpressListener listener);

    void setNegativeFeedbackListener(AMPSUnifiedNegativeFeedbackListener listener);
}
