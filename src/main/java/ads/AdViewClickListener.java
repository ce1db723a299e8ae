package ads;

import android.content.Context;
import android.view.View;

/**
 * Callbacks for clicks on ad views and for loading a clicked ad's material.
 */
public interface AdViewClickListener {

    void onViewClick(View view, int event);

    void loadAd(Context applicationContext, AdResponse.AdMaterialInfo info);
}
