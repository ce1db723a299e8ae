/*
 * Defines the contract for one rewarded ad source, mirroring the interstitial base. Callers set a
 * load listener and load for a scene, then use isReady and destroy.
 */
package ad.adapter2;

import android.content.Context;

import com.seldenix.ssp.multi.ad.api.nv2.SARewardAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;

public abstract class RewardAdBase extends BaseAdAdapter implements SARewardAdMV2 {
    /**
     * Reports the single outcome of a load, either success or a numeric code with a message.
     */
    public interface RewardLoadListener {
        void onLoadSuccess();
        void onLoadFail(int code, String message);
    }

    public abstract void loadAd(Context context, SASceneMV2 params) ;
    public abstract void setLoadListener(RewardLoadListener listener);
    @Override
    public abstract boolean isReady() ;
    @Override
    public abstract void destroy();

}
