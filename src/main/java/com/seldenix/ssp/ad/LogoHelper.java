package com.seldenix.ssp.ad;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/**
 * Puts the SDK's ad mark into a page's logo view.
 */
public abstract class LogoHelper {

    public static void setLogo(ImageView logo) {
        if (logo != null) {
            logo.setImageDrawable(new ColorDrawable(Color.LTGRAY));
            logo.setContentDescription("广告");
        }
    }
}
