// Stand-in for the Meishu ad SDK (com.meishu.sdk): what its loaders share. loadAd answers on the main thread: an error (code
// 40001) when the SDK has no app id or the slot no pid, else the loader's ad made from the slot.
package com.meishu.sdk.core.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.utils.AdErrorInfo;

public abstract class MsLoader {
    protected final MsAdSlot slot;

    protected MsLoader(MsAdSlot slot) {
        this.slot = slot;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(AdSdk.appId()) || slot == null || TextUtils.isEmpty(slot.pid)) {
                    onError(new AdErrorInfo(40001, "no app id or pid"));
                } else {
                    onReady(slot.pid, slot.fetchCount);
                }
            }
        });
    }

    protected abstract void onReady(String pid, int count);

    protected abstract void onError(AdErrorInfo error);
}
