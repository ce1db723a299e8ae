// Stand-in for the TopOn (AnyThink) SDK: base of a custom network's reward video.
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {
    protected CustomRewardedVideoEventListener mImpressionListener;

    public void setImpressionListener(CustomRewardedVideoEventListener listener) {
        mImpressionListener = listener;
    }

    public abstract void show(Activity activity);
}
