package com.seldenix.ssp.multi.ad.api.expressfeedv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

import java.util.List;

@SDKKeepV2
public interface SAExpressFeedAdLoadListenerV2 {
    void onError(int code, String msg);

    void onExpressFeedAdLoad(List<SAExpressFeedAdV2> ads);

    void onResourceLoad();
}
