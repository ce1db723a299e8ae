// Stand-in for the TopOn (AnyThink) SDK: base of a custom network's native ads; they come back as CustomNativeAds.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
