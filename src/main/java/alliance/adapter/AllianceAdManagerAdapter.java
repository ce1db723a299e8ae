/*
 * Hands out a new AllianceAdAdapter for every call, bound to the given context, so separate
 * adapters never share currentAd.
 */
package alliance.adapter;

import android.content.Context;

import com.seldenix.ssp.multi.ad.api.ISAAllianceAdManagerV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdV2;

public class AllianceAdManagerAdapter implements ISAAllianceAdManagerV2 {
    @Override
    public SAAllianceAdV2 createSAAllianceAdV2(Context context) {
        return new AllianceAdAdapter(context);
    }
}
