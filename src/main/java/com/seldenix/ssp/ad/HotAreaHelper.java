package com.seldenix.ssp.ad;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Styles a splash's click area: a dark pill with the call to action.
 */
public abstract class HotAreaHelper {

    public static void setupHotArea(TextView hotArea) {
        if (hotArea == null) {
            return;
        }
        hotArea.setText("点击跳转详情页或第三方应用");
        hotArea.setTextColor(Color.WHITE);
        hotArea.setBackgroundColor(0x99000000);
        hotArea.setPadding(40, 20, 40, 20);
    }
}
