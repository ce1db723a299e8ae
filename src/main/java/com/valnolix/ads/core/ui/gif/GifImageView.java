package com.valnolix.ads.core.ui.gif;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Outline;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.valnolix.ads.common.utils.DimenUtils;

import java.nio.ByteBuffer;

/**
 * An ImageView that also shows GIF bytes (animated where the platform decodes animation, else the
 * first frame), optionally with rounded corners.
 */
public final class GifImageView extends ImageView {
    private boolean roundEnabled;
    private float cornerRadiusPx;

    public GifImageView(Context context) {
        super(context);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadiusPx);
            }
        });
    }

    public void setBytes(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        try {
            Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
            setImageDrawable(drawable);
        } catch (Throwable e) {
            setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void setRoundEnabled(boolean enabled) {
        this.roundEnabled = enabled;
        setClipToOutline(enabled);
    }

    public void setCornerRadiusDp(float dp) {
        this.cornerRadiusPx = DimenUtils.dpToPx(getContext(), dp);
        setClipToOutline(roundEnabled);
        invalidateOutline();
    }
}
