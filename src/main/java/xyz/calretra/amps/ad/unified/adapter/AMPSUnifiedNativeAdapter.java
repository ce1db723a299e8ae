package xyz.calretra.amps.ad.unified.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedNativeItem;
import xyz.calretra.amps.base.AMPSBaseAdapter;
import xyz.calretra.amps.model.AMPSAdapterModel;

/**
 * Base of a channel's unified native adapter: it converts the channel's ads of type T into AMPS
 * items, which the host lays out and binds itself.
 */
public abstract class AMPSUnifiedNativeAdapter<T> extends AMPSBaseAdapter {
    private final List<AMPSUnifiedNativeItem> mUnifiedItems = new ArrayList<>();

    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSUnifiedNativeAdAdapterListener listener) {
        super.loadNetworkAd(context, adapterModel, listener);
    }

    /** Replaces the items with the converted ads; ads that convert to null are left out. */
    protected void convertAdapterResponse(List<T> response) {
        mUnifiedItems.clear();
        if (response == null) {
            return;
        }
        for (T ad : response) {
            AMPSUnifiedNativeItem item = convertEntryFromAdapterResponse(ad);
            if (item != null) {
                mUnifiedItems.add(item);
            }
        }
    }

    protected abstract AMPSUnifiedNativeItem convertEntryFromAdapterResponse(T ad);

    /** The items of the last load. */
    public List<AMPSUnifiedNativeItem> getUnifiedNativeItems() {
        return new ArrayList<>(mUnifiedItems);
    }

    public void onAdShow(AMPSUnifiedNativeItem item) {
        onAdShow();
    }

    public void onAdClicked(AMPSUnifiedNativeItem item) {
        onAdClicked();
    }

    public void onAdDismiss(AMPSUnifiedNativeItem item) {
        onAdDismiss();
    }
}
