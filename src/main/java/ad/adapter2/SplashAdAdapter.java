/*
 * Contract for splash adapters: SASplashAdMV2 plus loadAd, which takes the scene before the
 * context, and a LoadListener reporting load success or a failure code and message.
 */
package ad.adapter2;

import android.content.Context;

import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASplashAdMV2;

public abstract class SplashAdAdapter extends BaseAdAdapter implements SASplashAdMV2 {

    @Override
    public abstract void destroy();

    @Override
    public abstract boolean isReady();

    public abstract void loadAd(SASceneMV2 scene, Context context);

    public abstract void setLoadListener(LoadListener listener);

    public interface LoadListener {
        void onLoadSuccess();

        void onLoadFail(int code, String message);
    }
}
