// Stand-in for the Meishu ad SDK (com.meishu.sdk): a loaded banner.
package com.meishu.sdk.core.ad.banner;

import android.view.ViewGroup;

import com.meishu.sdk.core.ad.MsAd;

public class IBannerAd extends MsAd {
    IBannerAd(String pid) {
        super(pid);
    }

    public void showAd(ViewGroup container) {
        showIn(container, container.getContext(), null);
    }
}
