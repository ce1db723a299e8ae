package xyz.calretra.amps.ad.nativead.adapter;

import android.content.Context;

import java.util.List;

import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.base.AMPSBaseAdapter;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

/** Base of a channel's native express adapter; its items report their events back here. */
public abstract class AMPSNativeAdapter extends AMPSBaseAdapter {

    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSNativeAdAdapterListener listener) {
        super.loadNetworkAd(context, adapterModel, listener);
    }

    /** The loaded ads, once onAdLoad has been reported. */
    public abstract List<AMPSNativeAdExpressInfo> getNativeListInfo();

    private AMPSNativeAdAdapterListener listener() {
        return mAMPSBaseAdAdapterListener instanceof AMPSNativeAdAdapterListener
                ? (AMPSNativeAdAdapterListener) mAMPSBaseAdAdapterListener : null;
    }

    public void onRender() {
        AMPSLogUtil.d("amps_log_tag", "native render spaceId:" + mSpaceId);
    }

    public void onRenderSuccess() {
        if (listener() != null) {
            listener().onRenderSuccess();
        }
    }

    public void onRenderFail(AMPSError error) {
        if (listener() != null) {
            listener().onRenderFail(error);
        }
    }
}
