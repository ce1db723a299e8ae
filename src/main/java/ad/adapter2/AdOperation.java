package ad.adapter2;

import android.content.Context;

import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;

/**
 * 广告的通用接口
 */
public interface AdOperation {

    /**
     * Each operation reports its outcome through the LoadCallback passed with it.
     */
    void loadAd(Context context, SASceneMV2 scene, LoadCallback listener);

    void showAd(Context context, SASceneMV2 scene, LoadCallback listener);

    void notifyBiddingWin(Context context, SASceneMV2 scene, LoadCallback listener);

    void notifyBiddingLose(Context context, SASceneMV2 scene, LoadCallback listener);

    void reportShow(Context context, SASceneMV2 scene, LoadCallback listener);

    void reportClick(Context context, SASceneMV2 scene, LoadCallback listener);

    /**
     * onSuccess carries an untyped result, so the caller must know which type each operation
     * delivers.
     */
    interface LoadCallback {

        void onSuccess(Object result);

        void onFailure(int errorCode, String errorMsg);
    }

}
