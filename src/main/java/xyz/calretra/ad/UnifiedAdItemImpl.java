package xyz.calretra.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.DownloadInfoModel;
import xyz.calretra.ad.publish.ad.IBidding;
import xyz.calretra.ad.publish.ad.nativead.INativeExpressListener;
import xyz.calretra.ad.publish.ad.nativead.INativeInteractiveListener;
import xyz.calretra.ad.publish.ad.nativead.INativeNegativeFeedbackListener;
import xyz.calretra.ad.publish.ad.nativead.INativeVideoPlayListener;
import xyz.calretra.ad.publish.ad.unified.ASNPUnifiedPattern;
import xyz.calretra.ad.publish.ad.unified.IUnifiedAdBindListener;
import xyz.calretra.ad.publish.ad.unified.IUnifiedAdItem;
import xyz.calretra.ad.publish.ad.unified.IUnifiedDownloadInfo;
import xyz.calretra.ad.publish.ad.unified.view.ASNPUnifiedExpressContainer;
import xyz.calretra.ad.publish.ad.unified.view.ASNPUnifiedMediaView;
import xyz.calretra.common.v2.image.loader.ImageLoader;

/**
 * One loaded bid as a unified item: the host draws its creative and binds its views. The bound
 * container reports the exposure (once, past the report's visible ratio) and the click views run
 * the link's action and report the click.
 */
class UnifiedAdItemImpl implements IUnifiedAdItem {

    private final AdContext adContext;
    private final DisplayModel display;
    private final NativeModel nativeModel;
    private INativeExpressListener expressListener;
    private INativeInteractiveListener interactiveListener;
    private INativeVideoPlayListener videoPlayListener;
    private INativeNegativeFeedbackListener negativeFeedbackListener;
    private IUnifiedAdBindListener bindListener;
    private AdAction clickAction;

    UnifiedAdItemImpl(AdContext adContext) {
        this.adContext = adContext;
        this.display = AdPresenter.displayOf(adContext.getBidModel());
        this.nativeModel = display != null ? display.getNativeModel() : null;
    }

    @Override
    public void bindAdToRootContainer(Activity activity, ASNPUnifiedExpressContainer expressContainer, List<View> clickViews) {
        if (activity == null || expressContainer == null || nativeModel == null) {
            if (bindListener != null) {
                bindListener.onAdBindError();
            }
            return;
        }
        new AdRootWatcher() {
            @Override
            protected void onShown() {
                if (expressListener != null) {
                    expressListener.onAdShown();
                }
            }

            @Override
            protected void onExposed() {
                adContext.getAdParams().setExposureStartTime(System.currentTimeMillis());
                if (expressListener != null) {
                    expressListener.onAdExposure();
                }
            }
        }.watch(expressContainer, adContext);
        bindAdActionView(clickViews);
    }

    @Override
    public void bindAdActionView(List<View> clickViews) {
        if (clickViews == null || clickViews.isEmpty()) {
            return;
        }
        if (clickAction == null) {
            int linkType = nativeModel != null && nativeModel.getLink() != null ? nativeModel.getLink().getInteractType() : 0;
            clickAction = ActionFactory.createAction("click", linkType);
            Context context = clickViews.get(0).getContext();
            clickAction.init(context, adContext.getAdConfig() != null ? adContext.getAdConfig().getSpaceID() : null, display);
            ((TrackerHolder) clickAction).getTracker().setListener((AdActions.ActionListener) (action, view) -> {
                if (interactiveListener != null) {
                    interactiveListener.onAdClicked();
                }
            });
        }
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    adContext.getAdParams().setInteractiveType(InteractionActions.InteractionType.CLICK_INTERACTIVE_TRIGGER.getEventCode());
                    clickAction.handleAction(v, InteractionActions.InteractionType.CLICK_INTERACTIVE_TRIGGER.getEventCode());
                });
            }
        }
    }

    @Override
    public void setBindAdListener(IUnifiedAdBindListener listener) {
        this.bindListener = listener;
    }

    /**
     * Shows the main image in the media view.
     */
    @Override
    public void bindAdToMediaView(Activity activity, ASNPUnifiedMediaView mediaView) {
        if (mediaView == null || TextUtils.isEmpty(getMainImageUrl())) {
            return;
        }
        ImageView image = new ImageView(mediaView.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mediaView.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().loadMainImage(image, getMainImageUrl(), false, null);
    }

    @Override
    public void bindNegativeFeedbackView(View clickView, String[] excludeArr) {
        if (clickView != null) {
            clickView.setOnClickListener(v -> {
                if (negativeFeedbackListener != null) {
                    negativeFeedbackListener.onNegativeFeedback();
                }
            });
        }
    }

    @Override
    public String getTitle() {
        return nativeModel != null ? nativeModel.getTitle() : null;
    }

    @Override
    public String getDesc() {
        return nativeModel != null ? nativeModel.getDesc() : null;
    }

    @Override
    public String getAdLogoUrl() {
        return nativeModel != null ? nativeModel.getLogoUrl() : null;
    }

    @Override
    public String getIconUrl() {
        return nativeModel != null ? nativeModel.getIconUrl() : null;
    }

    @Override
    public List<String> getImagesUrl() {
        return nativeModel != null && nativeModel.getImageUrls() != null ? nativeModel.getImageUrls() : new ArrayList<>();
    }

    @Override
    public String getMainImageUrl() {
        List<String> images = getImagesUrl();
        return images.isEmpty() ? null : images.get(0);
    }

    @Override
    public String getActionButtonText() {
        return nativeModel != null ? nativeModel.getButtonText() : null;
    }

    /**
     * Video when the ad has one, three images when it has three or more, else text and image.
     */
    @Override
    public ASNPUnifiedPattern getAdPattern() {
        if (nativeModel == null) {
            return ASNPUnifiedPattern.PATTERN_UNKNOWN;
        }
        if (!TextUtils.isEmpty(nativeModel.getVideoUrl())) {
            return ASNPUnifiedPattern.PATTERN_VIDEO;
        }
        return getImagesUrl().size() >= 3 ? ASNPUnifiedPattern.PATTERN_3_IMAGES : ASNPUnifiedPattern.PATTERN_TEXT_IMAGE;
    }

    @Override
    public boolean isDownloadAd() {
        return nativeModel != null && nativeModel.getDownload() != null;
    }

    @Override
    public IUnifiedDownloadInfo getDownloadInfo() {
        final DownloadInfoModel download = nativeModel != null ? nativeModel.getDownload() : null;
        if (download == null) {
            return null;
        }
        return new IUnifiedDownloadInfo() {
            public String getVersion() { return download.getVersion(); }
            public String getName() { return download.getName(); }
            public String getPackageName() { return download.getBundle(); }
            public String getSize() { return download.getSize(); }
            public String getApkMD5() { return download.getMd5(); }
            public String getDeveloper() { return download.getDeveloper(); }
            public String getIconUrl() { return download.getIconUrl(); }
            public String getPolicy() { return download.getPolicy(); }
            public String getPolicyUrl() { return download.getPolicyUrl(); }
            public List<IPermissionInfo> getPermission() {
                return download.getPermissions() != null ? new ArrayList<>(download.getPermissions()) : null;
            }
            public String getPermissionUrl() { return download.getPermissionUrl(); }
            public String getAppIntroduction() { return download.getAppIntro(); }
        };
    }

    @Override
    public IBidding getBidding() {
        return new AdBidding(adContext.getContext(), adContext.getBidModel());
    }

    @Override
    public void destroyAd() {
        expressListener = null;
        interactiveListener = null;
    }

    @Override
    public void setInteractiveListener(INativeInteractiveListener listener) {
        this.interactiveListener = listener;
    }

    @Override
    public void setExpressListener(INativeExpressListener listener) {
        this.expressListener = listener;
    }

    @Override
    public void setVideoPlayListener(INativeVideoPlayListener listener) {
        this.videoPlayListener = listener;
    }

    @Override
    public void setNegativeFeedbackListener(INativeNegativeFeedbackListener listener) {
        this.negativeFeedbackListener = listener;
    }
}
