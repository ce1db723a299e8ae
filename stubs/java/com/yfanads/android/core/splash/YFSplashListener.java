// Stand-in for the YFan ad SDK (com.yfanads.android): splash events.
package com.yfanads.android.core.splash;

import com.yfanads.android.core.YFBaseListener;

public interface YFSplashListener extends YFBaseListener {
}
