/*
 * Declares the contract for native feed adapters: load with a scene, reporting success or a coded
 * failure through a LoadListener set beforehand.
 */
package ad.adapter2;

import android.content.Context;

import com.seldenix.ssp.multi.ad.api.nv2.SANativeFeedAdDataMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;

public abstract class NativeFeedAd extends BaseAdAdapter implements SANativeFeedAdDataMV2 {
    public abstract void loadAd(Context context, SASceneMV2 scene);

    public abstract void setLoadListener(LoadListener loadListener);

    public interface LoadListener {
        void onLoadSuccess();

        void onLoadFailure(int code, String message);
    }
}
