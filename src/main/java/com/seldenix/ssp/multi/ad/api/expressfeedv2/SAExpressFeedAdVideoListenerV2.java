package com.seldenix.ssp.multi.ad.api.expressfeedv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SAExpressFeedAdVideoListenerV2 {
    void onVideoLoad();

    void onVideoStartPlay();

    void onVideoPause();

    void onVideoResume();

    void onVideoComplete();

    void onVideoError(int code, String msg);
}
