// Stand-in for the YFan ad SDK (com.yfanads.android): interstitial events.
package com.yfanads.android.core.inter;

import com.yfanads.android.core.YFBaseListener;

public interface YFInterstitialListener extends YFBaseListener {
}
