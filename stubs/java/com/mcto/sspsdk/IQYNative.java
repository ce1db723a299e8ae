// Stand-in for the QY ad SDK (com.mcto.sspsdk): the loader.
package com.mcto.sspsdk;

public interface IQYNative {
    void loadSplashAd(QyAdSlot slot, SplashAdListener listener);

    interface SplashAdListener {
        void onError(int code, String msg);

        void onSplashAdLoad(IQySplash ad);

        void onTimeout();
    }
}
