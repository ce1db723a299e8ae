package com.seldenix.ssp.ad.adsdk.lib.interf;

import com.seldenix.ssp.ad.AdData;

import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.adsdk.lib.model.AdError;

import java.util.List;

/**
 * A loaded native ad: an express view, or self-render data when isSelfRender().
 */
public interface PtgNativeExpressAd extends PtgAd {

    /**
     * The ad's own data, for the load's bid filtering; null for ads of other networks.
     */
    AdData getAdFilterAdapter();

    void setExpressInteractionListener(AdInteractionListener listener);

    View getExpressAdView();

    boolean isSelfRender();

    void render();

    NativeAdvertData getAdvertData();

    boolean isVideo();

    void registerAdvertViews(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView);

    void setVideoAdListener(PtgVideoAdListener listener);

    View getMediaView();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();

        void onRenderFail(AdError error);

        void onRenderSuccess(View view);
    }
}
