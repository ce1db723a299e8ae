// Stand-in for the Fission ad SDK (com.zm.fissionsdk): the loads, one listener per format.
package com.zm.fissionsdk.api.interfaces;

import com.zm.fissionsdk.api.FissionSlot;

import java.util.List;

public interface IFissionLoadManager {
    void loadSplash(FissionSlot slot, SplashLoadListener listener);

    void loadInterstitial(FissionSlot slot, InterstitialLoadListener listener);

    void loadRewardVideo(FissionSlot slot, RewardVideoLoadListener listener);

    void loadDraw(FissionSlot slot, DrawLoadListener listener);

    void loadNative(FissionSlot slot, NativeLoadListener listener);

    interface SplashLoadListener {
        void onError(int code, String msg);

        void onLoad(List<IFissionSplash> ads);

        void onMaterialCacheFailed(int code, String msg);

        void onMaterialCached();
    }

    interface InterstitialLoadListener {
        void onError(int code, String msg);

        void onLoad(List<IFissionInterstitial> ads);

        void onMaterialCacheFailed(int code, String msg);

        void onMaterialCached();
    }

    interface RewardVideoLoadListener {
        void onError(int code, String msg);

        void onLoad(List<IFissionRewardVideo> ads);

        void onMaterialCacheFailed(int code, String msg);

        void onMaterialCached();
    }

    interface DrawLoadListener {
        void onError(int code, String msg);

        void onLoad(List<IFissionDraw> ads);
    }

    interface NativeLoadListener {
        void onError(int code, String msg);

        void onLoad(List<IFissionNative> ads);
    }
}
