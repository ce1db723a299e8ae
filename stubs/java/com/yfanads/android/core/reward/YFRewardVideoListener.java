// Stand-in for the YFan ad SDK (com.yfanads.android): reward video events.
package com.yfanads.android.core.reward;

import com.yfanads.android.core.YFBaseListener;

public interface YFRewardVideoListener extends YFBaseListener {
    void onVideoCached();

    void onVideoCacheFailed();

    void onVideoComplete();

    void onVideoSkip();

    void onRewardServerInf(YFRewardServerCallBackInf inf);
}
