package xyz.calretra.amps.ad.reward.adapter;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import xyz.calretra.amps.base.AMPSBaseAdapter;
import xyz.calretra.amps.model.AMPSAdapterModel;

/** Base of a channel's reward video adapter. */
public abstract class AMPSRewardAdapter extends AMPSBaseAdapter {

    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSRewardVideoAdAdapterListener listener) {
        super.loadNetworkAd(context, adapterModel, listener);
    }

    public abstract void showAd(Activity activity);

    private AMPSRewardVideoAdAdapterListener listener() {
        return mAMPSBaseAdAdapterListener instanceof AMPSRewardVideoAdAdapterListener
                ? (AMPSRewardVideoAdAdapterListener) mAMPSBaseAdAdapterListener : null;
    }

    public void onRewardArrived(boolean isRewardValid, int rewardType, Map<String, Object> extraInfo) {
        if (listener() != null) {
            listener().onRewardArrived(isRewardValid, rewardType, extraInfo);
        }
    }

    public void onRewardVideoCached() {
        if (listener() != null) {
            listener().onRewardVideoCached();
        }
    }

    public void onVideoComplete() {
        if (listener() != null) {
            listener().onVideoComplete();
        }
    }

    public void onVideoError() {
        if (listener() != null) {
            listener().onVideoError();
        }
    }
}
