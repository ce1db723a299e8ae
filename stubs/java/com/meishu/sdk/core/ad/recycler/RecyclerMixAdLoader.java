// Stand-in for the Meishu ad SDK (com.meishu.sdk): loads the slot's fetch count of feed ads.
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.MsLoader;
import com.meishu.sdk.core.utils.AdErrorInfo;

import java.util.ArrayList;
import java.util.List;

public class RecyclerMixAdLoader extends MsLoader {
    private final RecyclerAdEventListener listener;

    public RecyclerMixAdLoader(Context context, MsAdSlot slot, RecyclerAdEventListener listener) {
        super(slot);
        this.listener = listener;
    }

    @Override
    protected void onReady(String pid, int count) {
        List<RecyclerAdData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            ads.add(new RecyclerAdData(pid, i));
        }
        listener.onAdReady(ads);
    }

    @Override
    protected void onError(AdErrorInfo error) {
        listener.onAdError(error);
    }
}
