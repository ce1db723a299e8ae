package com.seldenix.ssp.multi.ad.api.nativeadv2;

import com.seldenix.ssp.multi.ad.api.SAAllianceNativeFeedAdDataV2;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SANativeFeedAdLoadListenerV2 {
    void onNativeFeedAdLoad(SAAllianceNativeFeedAdDataV2 adData);

    void onError(int code, String msg);

    void onResourceLoad();
}
