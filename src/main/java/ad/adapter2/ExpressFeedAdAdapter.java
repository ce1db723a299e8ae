/*
 * Contract for express-feed adapters: SAExpressFeedAdMV2 plus loadAd and a LoadListener for load
 * success or an error code and message.
 */
package ad.adapter2;

import android.content.Context;

import com.seldenix.ssp.multi.ad.api.nv2.SAExpressFeedAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;

public abstract class ExpressFeedAdAdapter extends BaseAdAdapter implements SAExpressFeedAdMV2{
    public interface LoadListener{
        void onLoadSuccess();
        void onLoadFail(int errorCode, String errorMsg);
    }

    public abstract void setLoadListener(LoadListener loadListener);

    public abstract void loadAd(Context context, SASceneMV2 scene);
}
