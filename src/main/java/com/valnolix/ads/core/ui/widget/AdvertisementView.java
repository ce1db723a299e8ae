package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnolix.ads.common.utils.DimenUtils;

/**
 * The "广告" tag shown on every ad, with the creative id after it when there is one. It comes with
 * FrameLayout.LayoutParams (wrap content, the given height in dp) already set.
 */
public final class AdvertisementView extends TextView {

    public AdvertisementView(Context context) {
        super(context);
    }

    public static final class Builder {
        private String bgColor = "#66000000";
        private String textColor = "#FFFFFFFF";
        private String creativeId;
        private int heightDp = 18;

        public Builder setBgColor(String color) {
            this.bgColor = color;
            return this;
        }

        public Builder setTextColor(String color) {
            this.textColor = color;
            return this;
        }

        public Builder setCreativeId(String creativeId) {
            this.creativeId = creativeId;
            return this;
        }

        public Builder setHeight(int heightDp) {
            this.heightDp = heightDp;
            return this;
        }

        public AdvertisementView build(Context context) {
            AdvertisementView view = new AdvertisementView(context);
            view.setText(TextUtils.isEmpty(creativeId) ? "广告" : "广告 " + creativeId);
            view.setTextColor(Color.parseColor(textColor));
            view.setTextSize(10);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            int pad = DimenUtils.dpToPx(context, 6);
            view.setPadding(pad, 0, pad, 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor(bgColor));
            bg.setCornerRadius(DimenUtils.dpToPx(context, heightDp / 2f));
            view.setBackground(bg);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    DimenUtils.dpToPx(context, heightDp)));
            return view;
        }
    }
}
