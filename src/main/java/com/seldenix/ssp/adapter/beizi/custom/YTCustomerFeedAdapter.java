/*
 * Adapts the network's express feed ads to the framework's native-ad adapter. Both startBid and
 * loadNetworkAd first go through the shared init singleton, and its success callback runs
 * loadExpressAd. That load listener stores the returned ads and reports either a bid price or a
 * plain load, depending on the inherited isBidding flag. saAllianceAd and mFeedAdList are shared
 * state: getNativeListInfo and isValid read them, the win and loss notices use saAllianceAd, and
 * destroy clears both. In bidding mode, a later loadNetworkAd call reuses the ads already fetched
 * instead of requesting again.
 */
package com.seldenix.ssp.adapter.beizi.custom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.seldenix.ssp.adapter.beizi.util.BidPriceUtil;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdSdkV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdV2;
import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdV2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdAdapterListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

public class YTCustomerFeedAdapter extends AMPSNativeAdapter {

    private static final String YT_TAG = "Adapter";

    /**
     * Created anew on each load in loadExpressAd; the win and loss notices and getNativeListInfo
     * do nothing with the ads unless it is non-null.
     */
    private SAAllianceAdV2 saAllianceAd;
    /**
     * Ads from the last load callback. A non-empty list makes isValid true, and it also decides
     * whether a later network error is reported as a show failure or as a load failure.
     */
    private List<SAExpressFeedAdV2> mFeedAdList;

    /**
     * Converts the model's express view size from pixels to dp for the request. If reading the
     * model throws, both sizes stay 0 and the request is still sent. A width of 0 or less falls
     * back to the screen width in dp, but height has no fallback, so a height of 0 is sent
     * unchanged. Exactly one ad is requested.
     */
    private SAAllianceAdParamsV2 adParams(Context activity, String type, String posId,AMPSAdapterModel ampsAdapterModel) {
        int adSizeH = 0;
        int adSizeW = 0;
        try {
            adSizeW = (int) pxToDp(activity,ampsAdapterModel.getExpressViewWidth());
            adSizeH = (int) pxToDp(activity,ampsAdapterModel.getExpressViewHeight());
            if(adSizeW <= 0){
                adSizeW = (int) getScreenWidthDp(activity);
            }
        }catch (Exception e){
            Log.i(YT_TAG,"load feed ad cfg exception:"+e.getMessage());
        }

        Log.i(YT_TAG, "----加载优推信息流广告, positionId = " + posId + ", 类型 = " + type + ", 宽度 = " + adSizeW + ", 高度 = " + adSizeH + "----");
        SAAllianceAdParamsV2 p = new SAAllianceAdParamsV2();
        p.setPosId(posId);

        p.setImageAcceptedWidth(adSizeW);
        p.setImageAcceptedHeight(adSizeH);
        p.setExpressViewAcceptedWidth(adSizeW);
        p.setExpressViewAcceptedHeight(adSizeH);
        p.setAdCount(1);
        return p;
    }

    private float pxToDp(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 makes the caller's int cast round to nearest: 1082 px at density 3.0 gives
        // 360.67 + 0.5 = 361.17, which casts to 361. A density of 0 or less is treated as 1, so
        // the division never yields infinity.
        return ((float) pxValue / (scale <= 0 ? 1 : scale)) + 0.5f;
    }

    private float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        // Uses the same density guard and rounding; for example, 1080 px at density 2.75 gives
        // 392.7 + 0.5, which the caller truncates to 393.
        float wetDpi = widthPixels / (density <= 0 ? 1 : density);
        return wetDpi + 0.5f;
    }

    private void initSDK(Context context, AMPSAdapterModel ampsAdapterModel){
        // Loading waits until the channel SDK reports ready. An init failure calls onAdFailed
        // directly, even in bidding mode, whereas load failures go through onLoadFailCallback.
        YTCustomerInitAdapter
                .getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
                    @Override
                    public void failCallBack(AMPSError error) {
                        Log.d(YT_TAG, " YT feed init fail code:"+error.getCode()+" message:"+error.getMessage());
                        onAdFailed(error.getCode(),error.getMessage());
                    }

                    @Override
                    public void successCallBack() {
                        loadExpressAd(context,ampsAdapterModel);
                    }
                });
    }

    private void loadExpressAd(Context context,AMPSAdapterModel ampsAdapterModel){
        if(TextUtils.isEmpty(mSpaceId)){
            onLoadFailCallback(-1,"feed ad positionId is null");
            return;
        }

        // createSAAllianceAdV2 needs an Activity, so a non-Activity context fails the load here
        // instead of reaching the SDK.
        if(context == null || !(context instanceof Activity)){
            onLoadFailCallback(-1,"context is null or context not instanceof Activity");
            return;
        }

        saAllianceAd = SAAllianceAdSdkV2.getSAAllianceAdManager().createSAAllianceAdV2((Activity) context);
        if(saAllianceAd == null){
            onLoadFailCallback(-1,"create feed SAAllianceAd fail");
            return;
        }

        saAllianceAd.loadSAExpressFeedAdV2(adParams(context, "express", mSpaceId, ampsAdapterModel), null, new SAExpressFeedAdLoadListenerV2() {
            @Override
            public void onError(int i, String s) {
                Log.i(YT_TAG, "load fail:" + i + "s:" + s);
                // If ads were already stored, the error is treated as a failure to show them, not
                // as a failed load.
                if(mFeedAdList != null && !mFeedAdList.isEmpty()){
                    onAdShowFailed(String.valueOf(i), s);
                }else{
                    onLoadFailCallback(i, s);
                }
            }

            @Override
            public void onResourceLoad() {

            }

            @Override
            public void onExpressFeedAdLoad(List<SAExpressFeedAdV2> list) {
                if(list == null || list.isEmpty()){
                    onLoadFailCallback(-1,"express ad list is null");
                    return;
                }

                // The list is stored before the price check, so it stays stored and isValid stays
                // true even when the price check then fails the load.
                mFeedAdList = list;
                int ecpm = 0;
                try {
                    // Only the first ad's ECPM is used. BigDecimal.intValue truncates toward zero,
                    // so "12.9" bids 12, and "0.8" becomes 0 and fails the load as a non-positive
                    // price.
                    BigDecimal bigDecimal = new BigDecimal(list.get(0).getECPM());
                    ecpm = bigDecimal.intValue();
                    Log.i(YT_TAG, "ecpm = " + list.get(0).getECPM() + " bidPrice:" + ecpm);
                    if(ecpm <= 0){
                        onLoadFailCallback(-1,"feed express ad bid ecpm error!");
                        return;
                    }
                } catch (Exception e) {
                    // A price that does not parse fails the load, as a non-positive one does.
                    onLoadFailCallback(-1,"feed express ad bid ecpm error!");
                    return;
                }
                onLoadSuccessCallback(ecpm);
            }

        });
    }

    /**
     * In bidding mode the framework expects a C2S bid failure; otherwise it expects an ordinary
     * load failure.
     */
    private void onLoadFailCallback(int errorCode,String errorMsg){
        if(isBidding){
            onC2SBiddingFail(String.valueOf(errorCode), errorMsg);
        }else{
            onAdFailed(String.valueOf(errorCode), errorMsg);
        }
    }

    /**
     * In bidding mode the parsed ECPM is sent as the bid price; a plain load reports success
     * without any price.
     */
    private void onLoadSuccessCallback(int price){
        if(isBidding){
            onC2SBiddingSuccess(price);
        }else{
            onAdLoad();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (saAllianceAd != null) {
            saAllianceAd = null;
        }

        if(mFeedAdList != null){
            mFeedAdList.clear();
            mFeedAdList = null;
        }
    }

    @Override
    public List<AMPSNativeAdExpressInfo> getNativeListInfo() {
        List<AMPSNativeAdExpressInfo> nativeExpressAdList = new ArrayList<>();
        if(mFeedAdList != null && !mFeedAdList.isEmpty() && saAllianceAd != null){
            for (SAExpressFeedAdV2 ad: mFeedAdList) {
                nativeExpressAdList.add(new YTFeedExpressAd(ad,this));
            }
        }
        return nativeExpressAdList;
    }

    @Override
    public boolean isValid() {
        return mFeedAdList != null && !mFeedAdList.isEmpty();
    }

    @Override
    public void sendLossNotice(AMPSBidResult ampsBidResult) {
        super.sendLossNotice(ampsBidResult);
        if(saAllianceAd != null){
            BidPriceUtil.notifyAdBid(saAllianceAd,ampsBidResult, false);
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult ampsBidResult) {
        super.sendWinNotice(ampsBidResult);
        if(saAllianceAd != null){
            BidPriceUtil.notifyAdBid(saAllianceAd,ampsBidResult, true);
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel model, AMPSAdBiddingListener biddingListener) {
        super.startBid(context, model, biddingListener);
        initSDK(context,model);
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel ampsAdapterModel, AMPSNativeAdAdapterListener adAdapterListener) {
        super.loadNetworkAd(context, ampsAdapterModel, adAdapterListener);
        // After a bid, the ads are already loaded, so the framework's load call is answered at
        // once with onAdLoad. Otherwise init and the request run from the start.
        if(isBidding && (mFeedAdList != null && !mFeedAdList.isEmpty())){
            onAdLoad();
        }else{
            initSDK(context,ampsAdapterModel);
        }
    }
}
