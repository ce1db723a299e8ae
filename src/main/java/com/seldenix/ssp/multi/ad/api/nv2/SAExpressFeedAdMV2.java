package com.seldenix.ssp.multi.ad.api.nv2;

import android.view.View;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

/**
 * A template-rendered feed ad: render() builds the view, getAdView() hands it out.
 */
@SDKKeepV2
public interface SAExpressFeedAdMV2 extends SABaseAdMV2 {

    interface InteractionListener {
        void onAdClick();

        void onAdClose();

        void onAdRenderFailure(int errCode, String errMsg);

        void onAdRenderSuccess();

        void onAdShow();

        void onAdShowFailure(int errCode, String errMsg);
    }

    View getAdView();

    void render();

    void setInteractionListener(InteractionListener listener);
}
