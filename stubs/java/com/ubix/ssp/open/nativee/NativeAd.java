// Stand-in for the UBiX ad SDK (com.ubix.ssp.open): a self-rendered native ad made from its unit id. Its registered container
// is exposed when attached to a window; a tap on a click view is a click, on the close view a close.
package com.ubix.ssp.open.nativee;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ubix.ssp.open.UBiXAd;

import java.util.List;

public class NativeAd extends UBiXAd {

    NativeAd(Context context, String unitId) {
        request(context, unitId);
        loaded = true;
    }

    public String getTitle() {
        return "UBiX ad of " + unitId;
    }

    public String getDesc() {
        return "unit " + unitId;
    }

    public String getActionButtonText() {
        return "Open";
    }

    public String getAdSource() {
        return "UBiX";
    }

    public String getAppIcon() {
        return "ubix://" + unitId + "/icon";
    }

    public String getImageUrl() {
        return "ubix://" + unitId + "/image";
    }

    public Drawable getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return new BitmapDrawable(context.getResources(), logo);
    }

    public View getMediaView() {
        ImageView media = new ImageView(context);
        media.setBackgroundColor(Color.LTGRAY);
        return media;
    }

    public void registerViews(ViewGroup container, List<View> clickViews, View closeView, final UBiXNativeInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(v);
                    }
                });
            }
        }
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClosed();
                }
            });
        }
        exposeWhenAttached(container, new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed();
            }
        });
    }
}
