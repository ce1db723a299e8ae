// Stand-in for the YFan ad SDK (com.yfanads.android): the events all its ads report.
package com.yfanads.android.core;

import com.yfanads.android.model.YFAdError;

public interface YFBaseListener {
    void onAdSuccess();

    void onAdFailed(YFAdError error);

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

    void onAdRenderFailed();
}
