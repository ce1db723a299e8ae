package com.seldenix.ssp.ad.listener;

import com.seldenix.ssp.ad.ad.error.Error;

public interface InitListener {
    void onInitFinished();

    void onInitFailed(Error error);
}
