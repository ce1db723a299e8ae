package com.seldenix.ssp.multi.ad.api.expressfeedv2;

import android.view.View;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SAExpressFeedAdInteractionListenerV2 {
    void onRenderSuccess(View view);

    void onRenderFail(int code, String msg);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
