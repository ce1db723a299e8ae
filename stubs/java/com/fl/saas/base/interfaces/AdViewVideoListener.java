// Stand-in for the FunLink ad SDK (com.fl.saas): reward video events.
package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;

public interface AdViewVideoListener {
    void onVideoPrepared();

    void onAdShow();

    void onAdClick(String url);

    void onVideoReward(double reward);

    void onVideoCompleted();

    void onSkipVideo();

    void onAdClose();

    void onAdFailed(YdError error);
}
