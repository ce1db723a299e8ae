package com.seldenix.ssp.ad.api.expressfeed;

import java.util.List;

public interface SAExpressFeedAdLoadListener {
    void onError(int code, String msg);

    void onExpressFeedAdLoad(List<SAExpressFeedAd> ads);

    void onResourceLoad();
}
