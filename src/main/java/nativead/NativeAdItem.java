package nativead;

import android.app.Activity;
import android.view.View;

import java.util.List;

import adview.AdClickListener;
import adview.AdEventListener;
import bidding.BidReporter;
import widget.AdDialogInfo;
import widget.AdViewInfo;
import xyz.calretra.ad.publish.ad.nativead.INativeExpressListener;
import xyz.calretra.ad.publish.ad.unified.ASNPUnifiedPattern;
import xyz.calretra.ad.publish.ad.unified.IUnifiedAdItem;
import xyz.calretra.ad.publish.ad.unified.IUnifiedDownloadInfo;

/**
 * A loaded native ad, over the SDK's unified item.
 */
public class NativeAdItem {

    private final IUnifiedAdItem item;

    NativeAdItem(IUnifiedAdItem item) {
        this.item = item;
    }

    public BidReporter getBidReporter() {
        return item.getBidding() != null ? new BidReporter(item.getBidding()) : null;
    }

    public AdPattern getAdPattern() {
        ASNPUnifiedPattern pattern = item.getAdPattern();
        return pattern == null ? AdPattern.PATTERN_UNKNOWN : AdPattern.valueOf(pattern.name());
    }

    public String getTitle() {
        return item.getTitle();
    }

    public String getDesc() {
        return item.getDesc();
    }

    public List<String> getImagesUrl() {
        return item.getImagesUrl();
    }

    public String getMainImageUrl() {
        return item.getMainImageUrl();
    }

    public String getIconUrl() {
        return item.getIconUrl();
    }

    public String getActionButtonText() {
        return item.getActionButtonText();
    }

    public String getAdLogoUrl() {
        return item.getAdLogoUrl();
    }

    /**
     * The app to download, or null when the ad downloads none.
     */
    public AdInfo getAdInfo() {
        IUnifiedDownloadInfo info = item.getDownloadInfo();
        return info != null ? new AdInfo(info) : null;
    }

    public void setBindErrorListener(AdBindErrorListener listener) {
        item.setBindAdListener(listener);
    }

    public void setAdEventListener(final AdEventListener listener) {
        item.setExpressListener(new INativeExpressListener() {
            @Override
            public void onAdShown() {
                listener.onAdShown();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }

            @Override
            public void onAdExposure() {
                listener.onAdExposure();
            }
        });
    }

    public void setAdClickListener(final AdClickListener listener) {
        item.setInteractiveListener(listener::onAdClicked);
    }

    public void bindAdToView(Activity activity, AdViewInfo viewInfo, List<View> clickViews) {
        item.bindAdToRootContainer(activity, viewInfo, clickViews);
    }

    public void setCustomClickViews(List<View> views) {
        item.bindAdActionView(views);
    }

    public void bindMediaView(Activity activity, AdDialogInfo mediaView) {
        item.bindAdToMediaView(activity, mediaView);
    }
}
