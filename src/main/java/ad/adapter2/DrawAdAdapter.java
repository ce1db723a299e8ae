/*
 * Contract for draw-ad adapters: the SADrawAdMV2 members plus loadAd and a LoadListener through
 * which a load reports success or a failure code and message.
 */
package ad.adapter2;

import android.content.Context;

import com.seldenix.ssp.multi.ad.api.nv2.SADrawAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;

public abstract class DrawAdAdapter extends BaseAdAdapter implements SADrawAdMV2 {
    @Override
    public abstract void destroy();

    @Override
    public abstract boolean isReady();

    public abstract void loadAd(Context context, SASceneMV2 scene);

    public abstract void setLoadListener(LoadListener listener);

    public interface LoadListener {
        void onLoadSuccess();

        void onLoadFail(int code, String message);
    }
}
