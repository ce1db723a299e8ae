/*
 * Connects one native-ad network to the AMPS unified native-ad flow, for both plain loads and
 * client-side bidding. Both loadNetworkAd and startBid lead to initSDK, and only a successful init
 * goes on to loadUnifiedNativeAd. That method builds a one-ad request and stores the returned
 * items in mIUnifiedAdItem. It then reports either a bid price or a plain load. Win and loss
 * notices read that stored list later, and ASNPTransformEntry wraps one item to expose its
 * content, app details, view binding and event callbacks.
 */
package xyz.calretra.amps.adapter.asnp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import adview.AdClickListener;
import adview.AdEventListener;

import bidding.BidReporter;

import java.util.List;
import java.util.Map;

import nativead.AdBindErrorListener;
import nativead.AdInfo;
import nativead.AdPattern;
import nativead.NativeAdItem;
import nativead.NativeAdLoadListener;
import nativead.NativeAdLoader;
import nativead.NativeAdRequest;

import widget.AdDialogInfo;
import widget.AdViewInfo;

import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdAdapterListener;
import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdapter;
import xyz.calretra.amps.ad.unified.inter.AMPSAppDetail;
import xyz.calretra.amps.ad.unified.inter.AMPSBaseTransformEntry;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedNativeItem;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedPattern;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedVideoListener;
import xyz.calretra.amps.ad.unified.view.AMPSRootInsertHelper;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedMediaViewStub;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedRootContainer;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class ASNPUnifiedNativeAdapter extends AMPSUnifiedNativeAdapter<NativeAdItem> {
    /**
     * Created on each real load attempt once a context is present, and kept so a later
     * loadNetworkAd during bidding can skip a second request.
     */
    private NativeAdLoader mUnifiedAd;
    /**
     * Items from the last successful load; the bid notices only ever use its first element, since
     * the request asks for a single ad.
     */
    private List<NativeAdItem> mIUnifiedAdItem;


    @Override
    public String getAdapterVersion() {
        return "5.1.5307.4";
    }

    @Override
    public boolean isValid() {
        // Becomes true as soon as a loader is created in loadUnifiedNativeAd, whether or not that
        // loader's request later succeeds.
        return mUnifiedAd != null;
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSUnifiedNativeAdAdapterListener adapterListener) {
        super.loadNetworkAd(context, adapterModel,  adapterListener);
        // In bidding, startBid has usually already loaded through initSDK, so an existing loader
        // means the ad is reported as loaded without a new request; otherwise the full
        // init-then-load path runs.
        if (isBidding && mUnifiedAd != null) {
            onAdLoad();
            return;
        }
        initSDK();
    }

    @Override
    public void sendLossNotice(AMPSBidResult ampsBidResult) {
        // Any exception from the item or reporter is printed and swallowed, so a failed notice
        // never reaches the caller.
        try {
            // Nothing is sent if no ad was loaded or no result is given; the loaded first item
            // supplies its own bid reporter and price.
            if (mIUnifiedAdItem != null && mIUnifiedAdItem.size() != 0 && ampsBidResult != null) {
                NativeAdItem nativeAdItem = mIUnifiedAdItem.get(0);
                if (nativeAdItem != null && nativeAdItem.getBidReporter() != null) {
                    int ourPrice = nativeAdItem.getBidReporter().getECPM();
                    // The winning price is the one AMPS settled on.
                    int winPrice = ampsBidResult.getEcpm();
                    // The numeric reason is passed as a string status; the last argument is passed
                    // as -1 here and in the win notice alike.
                    String status = String.valueOf(ampsBidResult.getReason());
                    String adnId = ampsBidResult.getChannelName();
                    Map map = BidReporter.BidNoticeParams.createLossParams(ourPrice, winPrice, adnId, status, -1);
                    nativeAdItem.getBidReporter().sendLossNotice(map);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult ampsBidResult) {
        // Mirrors sendLossNotice but builds win parameters with no reason, comparing the first
        // item's eCPM with the price in the bid result.
        try {
            if (mIUnifiedAdItem != null && mIUnifiedAdItem.size() != 0 && ampsBidResult != null) {
                NativeAdItem nativeAdItem = mIUnifiedAdItem.get(0);
                if (nativeAdItem != null && nativeAdItem.getBidReporter() != null) {
                    int ourPrice = nativeAdItem.getBidReporter().getECPM();
                    int winPrice = ampsBidResult.getEcpm();

                    String adnId = ampsBidResult.getChannelName();

                    Map map = BidReporter.BidNoticeParams.createWinParams(ourPrice, winPrice, adnId, -1);
                    nativeAdItem.getBidReporter().sendWinNotice(map);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public AMPSUnifiedNativeItem convertEntryFromAdapterResponse(NativeAdItem src) {
        // The configured mAdEcpm is the default, and bidding replaces it with the item's own bid
        // eCPM when a reporter exists. For example, with mAdEcpm 300 and a reporter eCPM of 450, a
        // bidding load gets 450, while a non-bidding load keeps 300.
        int price = mAdEcpm;
        if (isBidding) {
            if (src.getBidReporter() != null) {
                int selfBidPrice = src.getBidReporter().getECPM();
                price = selfBidPrice;
            }
        }
        return new ASNPTransformEntry(src, mContext, price, this);
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener biddingListener) {
        // Bidding takes the same init-then-load path as a normal load, and the load listener then
        // reports through onC2SBiddingSuccess because isBidding is set.
        super.startBid(context, adapterModel, biddingListener);
        initSDK();
    }




    private void initSDK() {
        // Loading only starts from the init success callback, so no request is made if the channel
        // fails to initialise.
        ASNPInitMediation.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadUnifiedNativeAd();
            }

            @Override
            public void failCallBack(AMPSError error) {
                AMPSLogUtil.d("amps_log_tag", "GMSDK loadUnifiedNativeAd onSplashLoadFail code:" + error.getCode() + " message:" + error.getMessage());

                // An init failure is reported as an ad failure with the init error's own code and
                // message.
                onAdFailed(error.getCode(), error.getMessage());
            }
        });
    }


    private void loadUnifiedNativeAd() {
        AMPSLogUtil.d("amps_log_tag", "ASNPSDK start loadUnifiedNativeAd spaceId:" + mSpaceId);
        // Without a context no loader is built, so a request-fail error is reported and mUnifiedAd
        // keeps its earlier value, null on a first attempt.
        if (mContext == null) {
            AMPSErrorCode.ChannelErrorEnum errorEnum = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_REQUEST_FAIL;
            onAdFailed(errorEnum.getErrorCode(), errorEnum.getErrorMsg());
            return;
        }

        NativeAdRequest.Builder builder = new NativeAdRequest.Builder();
        // Asks for exactly one ad, sized to the express width and height, with the adapter's
        // timeout and space id.
        NativeAdRequest adRequest = (NativeAdRequest) builder.setAdCount(1).setExpressSize(expressViewWidth, expressViewHeight).setTimeout(mTimeout).setSpaceId(mSpaceId);

        mUnifiedAd = new NativeAdLoader(mContext, adRequest);
        NativeAdLoadListener listener = new NativeAdLoadListener() {
            @Override
            public void onAdLoaded(List<NativeAdItem> list) {
                AMPSLogUtil.d("amps_log_tag", "ASNPSDK loadUnifiedNativeAd onAdLoad");
                // A null or empty result counts as a failure with the ad-is-null code, and
                // mIUnifiedAdItem keeps its previous value.
                if (list == null || list.size() < 1) {
                    AMPSErrorCode.ChannelErrorEnum error = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL;
                    onAdFailed(error.getErrorCode(), error.getErrorMsg());

                    return;
                }
                // The list is stored before conversion so that later win or loss notices can read
                // its first item.
                mIUnifiedAdItem = list;
                convertAdapterResponse(mIUnifiedAdItem);

                // Defaults to 0 when the first item has no bid reporter or reading it throws, so a
                // bid can still be reported.
                int price = 0;
                try {
                    NativeAdItem nativeAdItem = list.get(0);
                    if (nativeAdItem != null && nativeAdItem.getBidReporter() != null) {
                        price = nativeAdItem.getBidReporter().getECPM();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

                if (isBidding) {
                    onC2SBiddingSuccess(price);
                } else {
                    onAdLoad();
                }
            }

            @Override
            public void onAdLoadFailed(int errCode, String errMsg) {
                AMPSLogUtil.d("amps_log_tag", "ASNPSDK loadUnifiedNativeAd onNativeLoadFail code:" + errCode + " message:" + errMsg);

                // The network's integer code is turned into a string to fit onAdFailed.
                onAdFailed(errCode + "", errMsg);
            }
        };

        mUnifiedAd.loadAd(listener);
    }

    /**
     * Adapts one loaded item to the unified item and app-detail interfaces. Every getter returns
     * null, or an unknown pattern, when the wrapped item is null, and the constructor is private
     * so only the enclosing adapter creates entries.
     */
    public static class ASNPTransformEntry extends AMPSBaseTransformEntry {
        private NativeAdItem mSrc;
        private ASNPTransformEntry(NativeAdItem src, Context context, int price, AMPSUnifiedNativeAdapter adapter) {
            super(context, price, null, adapter);
            this.mSrc = src;
        }


        @Override
        public AMPSUnifiedPattern getAdPattern() {
            // Only text-image, three-image and video patterns map across; any other value,
            // including null, becomes AD_PATTERN_UNKNOWN.
            if (mSrc == null) {
                return AMPSUnifiedPattern.AD_PATTERN_UNKNOWN;
            }
            AdPattern adPattern =  mSrc.getAdPattern();
            if (adPattern == AdPattern.PATTERN_TEXT_IMAGE) {
                return AMPSUnifiedPattern.AD_PATTERN_TEXT_IMAGE;
            }else if (adPattern == AdPattern.PATTERN_3_IMAGES) {
                return AMPSUnifiedPattern.AD_PATTERN_3_IMAGES;
            }else if(adPattern == AdPattern.PATTERN_VIDEO){
                return AMPSUnifiedPattern.AD_PATTERN_VIDEO;
            }
            return AMPSUnifiedPattern.AD_PATTERN_UNKNOWN;
        }

        @Override
        public String getTitle() {
            if (mSrc == null) {
                return null;
            }
            return mSrc.getTitle();
        }

        @Override
        public String getDesc() {
            if (mSrc == null) {
                return null;
            }
            return mSrc.getDesc();
        }

        @Override
        public List<String> getImagesUrl() {
            if (mSrc == null) {
                return null;
            }
            return mSrc.getImagesUrl();
        }

        @Override
        public String getMainImageUrl() {
            if (mSrc == null) {
                return null;
            }
            return mSrc.getMainImageUrl();
        }

        @Override
        public String getIconUrl() {
            if (mSrc == null) {
                return null;
            }
            return mSrc.getIconUrl();
        }

        @Override
        public String getActionButtonText() {
            if (mSrc == null) {
                return null;
            }
            return mSrc.getActionButtonText();
        }

        @Override
        public String getAdSourceLogoUrl() {
            if (mSrc == null) {
                return null;
            }
            // The unified source-logo URL is taken from the item's ad logo URL.
            return mSrc.getAdLogoUrl();
        }

        @Override
        public boolean isValid() {
            return mSrc != null;
        }

        @Override
        public void bindAdToRootContainer(Activity activity, AMPSUnifiedRootContainer amspRootContainer, List<View> clickViews, List<View> creativeViews) {
            if (mSrc == null) {
                return;
            }

            // A fresh view-info wrapper is made on each bind and inserted into the root container
            // before the item is bound to it.
            AdViewInfo adViewInfo = new AdViewInfo(activity);

            AMPSRootInsertHelper.insertRootView(amspRootContainer, adViewInfo);
            // The three listeners are registered before bindAdToView is called.
            mSrc.setBindErrorListener(new AdBindErrorListener() {
                @Override
                public void onAdBindError() {
                    AMPSLogUtil.d("amps_log_tag", "ASNPSDK loadUnifiedNativeAd onAdBindError");
                    if (mAdapter != null) {
                        AMPSErrorCode.ChannelErrorEnum errorEnum = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_RENDER_FAIL;
                        // A bind error counts as a failed show with the render-fail code, and the
                        // event listener gets -1 and the same message.
                        mAdapter.onAdShowFailed(errorEnum.getErrorCode() + "", errorEnum.getErrorMsg());
                    }

                    if (mAdEventListener != null) {
                        mAdEventListener.onADExposeError(-1, AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_RENDER_FAIL.getErrorMsg());
                    }
                }
            });
            mSrc.setAdEventListener(new AdEventListener() {
                @Override
                public void onAdShown() {
                    // onAdShown only logs; the show is reported to the adapter and listener only
                    // from onAdExposure below.
                    AMPSLogUtil.d("amps_log_tag", "ASNPSDK loadUnifiedNativeAd onAdShown");

                }

                @Override
                public void onAdExposure() {
                    AMPSLogUtil.d("amps_log_tag", "ASNPSDK loadUnifiedNativeAd onAdShown");
                    if (mAdapter != null) {
                        mAdapter.onAdShow(ASNPTransformEntry.this);
                    }

                    if (mAdEventListener != null) {
                        mAdEventListener.onADExposed();
                    }
                }

                @Override
                public void onAdClosed() {
                    AMPSLogUtil.d("amps_log_tag", "ASNPSDK loadUnifiedNativeAd onAdClosed");
                    if (mAdapter != null) {
                        mAdapter.onAdDismiss(ASNPTransformEntry.this);
                    }
                }
            });
            mSrc.setAdClickListener(new AdClickListener() {
                @Override
                public void onAdClicked() {
                    AMPSLogUtil.d("amps_log_tag", "ASNPSDK loadUnifiedNativeAd onAdClicked");
                    if (mAdapter != null) {
                        mAdapter.onAdClicked(ASNPTransformEntry.this);
                    }

                    if (mAdEventListener != null) {
                        mAdEventListener.onADClicked();
                    }
                }
            });

            // clickViews go to the bind call, while creativeViews are set afterwards as custom
            // click views.
            mSrc.bindAdToView(activity, adViewInfo, clickViews);
            mSrc.setCustomClickViews(creativeViews);

        }

        @Override
        public void bindAdToMediaView(Activity activity, AMPSUnifiedMediaViewStub amspMediaViewStub, AMPSUnifiedVideoListener videoListener) {
            if (mSrc == null) {
                return;
            }

            // The media wrapper is created with the entry's stored context, not the activity
            // passed in, and is added to the stub before the item binds its media into it.
            AdDialogInfo adViewInfo = new AdDialogInfo(mContext);

            amspMediaViewStub.addView(adViewInfo);
            mSrc.bindMediaView(activity, adViewInfo);
        }

        @Override
        public String getAppPackageName() {
            if (mSrc == null) {
                return null;
            }
            // Each app-detail getter reads from the item's ad info and returns null when either
            // the item or that info is missing.
            AdInfo adInfo = mSrc.getAdInfo();
            if (adInfo == null) {
                return null;
            }
            return adInfo.getPackageName();
        }

        @Override
        public String getAppName() {
            if (mSrc == null) {
                return null;
            }
            AdInfo adInfo = mSrc.getAdInfo();
            if (adInfo == null) {
                return null;
            }
            return adInfo.getName();
        }

        @Override
        public String getAppDeveloper() {
            if (mSrc == null) {
                return null;
            }
            AdInfo adInfo = mSrc.getAdInfo();
            if (adInfo == null) {
                return null;
            }
            return adInfo.getDeveloper();
        }

        @Override
        public String getAppVersion() {
            if (mSrc == null) {
                return null;
            }
            AdInfo adInfo = mSrc.getAdInfo();
            if (adInfo == null) {
                return null;
            }
            return adInfo.getVersion();
        }

        @Override
        public String getAppIconUrl() {
            if (mSrc == null) {
                return null;
            }
            AdInfo adInfo = mSrc.getAdInfo();
            if (adInfo == null) {
                return null;
            }
            return adInfo.getIconUrl();
        }

        @Override
        public String getAppSize() {
            if (mSrc == null) {
                return null;
            }
            AdInfo adInfo = mSrc.getAdInfo();
            if (adInfo == null) {
                return null;
            }
            return adInfo.getSize();
        }

        @Override
        public String getAppDescription() {
            if (mSrc == null) {
                return null;
            }
            AdInfo adInfo = mSrc.getAdInfo();
            if (adInfo == null) {
                return null;
            }
            return adInfo.getDescription();
        }

        @Override
        public String getAppPermissionInfo() {
            if (mSrc == null) {
                return null;
            }

            AdInfo adInfo = mSrc.getAdInfo();
            if (adInfo == null) {
                return null;
            }
            // A non-empty permission URL is preferred over the itemised list.
            String url = adInfo.getPermissionUrl();
            if (!TextUtils.isEmpty(url)) {
                return url;
            }

            // Without a URL, each permission becomes a "title:content" line ending in a newline.
            // For example, items (Camera, Take photos) and (Location, Find place) give
            // "Camera:Take photos\nLocation:Find place\n". A null or empty list gives null, and a
            // null title or content is appended as the text "null".
            List<AdInfo.PermissionItem> permissionItemList = adInfo.getPermissionList();
            StringBuilder builder = new StringBuilder();
            if (permissionItemList != null && permissionItemList.size() > 0) {
                for (AdInfo.PermissionItem permissionItem : permissionItemList) {
                    String title = permissionItem.getTitle();
                    String content = permissionItem.getContent();
                    builder.append(title).append(":").append(content).append("\n");
                }
            }else {
                return null;
            }

            return builder.toString();
        }

        @Override
        public String getAppPrivacyPolicy() {
            if (mSrc == null) {
                return null;
            }
            AdInfo adInfo = mSrc.getAdInfo();
            if (adInfo == null) {
                return null;
            }
            // A non-empty policy URL wins; otherwise the plain policy text is returned, which may
            // itself be null.
            String url = adInfo.getPrivacyPolicyUrl();
            if (!TextUtils.isEmpty(url)) {
                return url;
            }

            return adInfo.getPrivacyPolicyText();
        }

        @Override
        public AMPSAppDetail getAppDetail() {
            // The entry is returned as its own app detail, so the app getters above answer those
            // queries.
            return this;
        }
    }
}
