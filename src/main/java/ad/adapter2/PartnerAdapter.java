/*
 * Contract for ad partner adapters: set up with a Context and report which partner they are.
 */
package ad.adapter2;

import android.content.Context;

import partner.AdPartner;

public interface PartnerAdapter {

    void init(Context context);
    AdPartner getPartner();
}
