// Stand-in for the Octopus ad SDK (com.octopus.ad): view helpers.
package com.octopus.ad.internal.utilities;

import android.content.Context;

public class ViewUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
