package com.seldenix.ssp.multi.ad.api.drawv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SADrawAdLoadListenerV2 {
    void onDrawAdLoad(SADrawAdV2 drawAd);

    void onError(int code, String msg);
}
