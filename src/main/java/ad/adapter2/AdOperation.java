/*
 * Declares one loader per ad format. Each takes a context, a scene and a LoadCallback, and reports
 * the outcome through that callback.
 */
package ad.adapter2;

import android.content.Context;

import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;

/**
 * 广告的通用接口
 */
public interface AdOperation {

    void loadRewardAd(Context context, SASceneMV2 scene, LoadCallback listener);

    void loadInterstitialAd(Context context, SASceneMV2 scene, LoadCallback listener);

    void loadSplashAd(Context context, SASceneMV2 scene, LoadCallback listener);

    void loadDrawAd(Context context, SASceneMV2 scene, LoadCallback listener);

    void loadNativeFeedAd(Context context, SASceneMV2 scene, LoadCallback listener);

    void loadExpressFeedAd(Context context, SASceneMV2 scene, LoadCallback listener);

    /**
     * Receives either the loaded result object or an error code and message.
     */
    interface LoadCallback {

        void onSuccess(Object result);

        void onFailure(int errorCode, String errorMsg);
    }

}
