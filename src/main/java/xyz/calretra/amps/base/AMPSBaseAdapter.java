package xyz.calretra.amps.base;

import android.content.Context;

import java.util.List;
import java.util.Map;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

/**
 * Base of every channel's format adapter. The core creates the adapter by class name, calls
 * startBid for a bidding slot or loadNetworkAd (through the format base) to load, and hears its
 * results through the bidding listener and the format listener.
 */
public abstract class AMPSBaseAdapter {
    protected Context mContext;
    protected AMPSAdapterModel mAdapterModel;
    protected String mSpaceId;
    protected String mUserId;
    protected AMPSInitAdapterConfig mInitAdapterConfig;
    protected int mTimeout;
    protected int mAdEcpm;
    protected int adCount;
    protected List<Integer> templateTypes;
    /** Sizes asked for, in px and in dp. */
    protected int expressViewWidth;
    protected int expressViewHeight;
    protected int expressViewWidthDp;
    protected int expressViewHeightDp;
    protected int viewWidthPx;
    protected int viewHeightPx;
    protected boolean isVolumeOn;
    /** Set once this adapter has reported its bid result. */
    protected boolean isHasBiddingResult;
    protected AMPSAdBiddingListener mAMPSAdBiddingListener;
    protected AMPSBaseAdAdapterListener mAMPSBaseAdAdapterListener;
    /** Set by startBid: a load then reports a price, and loadNetworkAd confirms the ad. */
    public boolean isBidding;

    private void setAdapterModel(Context context, AMPSAdapterModel model) {
        mContext = context;
        mAdapterModel = model;
        if (model == null) {
            return;
        }
        mSpaceId = model.getSpaceId();
        mInitAdapterConfig = model.getAmpsInitAdapterConfig();
        mUserId = mInitAdapterConfig != null ? mInitAdapterConfig.getUserId() : null;
        mTimeout = model.getTimeout();
        mAdEcpm = model.getEcpm();
        adCount = model.getAdCount();
        templateTypes = model.getTemplateTypes();
        expressViewWidth = model.getExpressViewWidth();
        expressViewHeight = model.getExpressViewHeight();
        viewWidthPx = expressViewWidth;
        viewHeightPx = expressViewHeight;
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        if (density <= 0) {
            density = 1f;
        }
        expressViewWidthDp = (int) (expressViewWidth / density);
        expressViewHeightDp = (int) (expressViewHeight / density);
    }

    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener biddingListener) {
        setAdapterModel(context, adapterModel);
        mAMPSAdBiddingListener = biddingListener;
        isBidding = true;
    }

    /** Called by each format base's loadNetworkAd. */
    protected void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSBaseAdAdapterListener listener) {
        setAdapterModel(context, adapterModel);
        mAMPSBaseAdAdapterListener = listener;
    }

    /** Whether the slot is a C2S bidding source in the AMPS config. */
    public boolean isC2SAdSource() {
        return mAdapterModel != null && mAdapterModel.isBidding();
    }

    public boolean isValid() {
        return true;
    }

    public void destroy() {
        mAMPSBaseAdAdapterListener = null;
        mAMPSAdBiddingListener = null;
    }

    public void sendWinNotice(AMPSBidResult bidResult) {
    }

    public void sendLossNotice(AMPSBidResult bidResult) {
    }

    public String getAdapterVersion() {
        return "";
    }

    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    public void onC2SBiddingSuccess(int ecpm) {
        if (isHasBiddingResult || mAMPSAdBiddingListener == null) {
            return;
        }
        isHasBiddingResult = true;
        mAMPSAdBiddingListener.onC2SBiddingSuccess(this, ecpm);
    }

    public void onC2SBiddingFail(String code, String message) {
        if (isHasBiddingResult || mAMPSAdBiddingListener == null) {
            return;
        }
        isHasBiddingResult = true;
        mAMPSAdBiddingListener.onC2SBiddingFail(this, code, message);
    }

    public void onAdLoad() {
        if (mAMPSBaseAdAdapterListener != null) {
            mAMPSBaseAdAdapterListener.onAdLoad();
        }
    }

    /** A failure while bidding, before the core asked for the ad, is the bid's failure. */
    public void onAdFailed(String code, String message) {
        if (isBidding && mAMPSBaseAdAdapterListener == null) {
            onC2SBiddingFail(code, message);
        } else if (mAMPSBaseAdAdapterListener != null) {
            mAMPSBaseAdAdapterListener.onAdFailed(new AMPSError(code, message));
        }
    }

    public void onAdShow() {
        if (mAMPSBaseAdAdapterListener != null) {
            mAMPSBaseAdAdapterListener.onAdShow();
        }
    }

    public void onAdClicked() {
        if (mAMPSBaseAdAdapterListener != null) {
            mAMPSBaseAdAdapterListener.onAdClicked();
        }
    }

    public void onAdDismiss() {
        if (mAMPSBaseAdAdapterListener != null) {
            mAMPSBaseAdAdapterListener.onAdDismiss();
        }
    }

    public void onAdShowFailed(String code, String message) {
        if (mAMPSBaseAdAdapterListener != null) {
            mAMPSBaseAdAdapterListener.onAdShowFailed(new AMPSError(code, message));
        }
    }
}
