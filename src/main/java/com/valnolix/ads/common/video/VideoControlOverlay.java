/*
 * Builds a transparent frame with three layers: a full-size cover image, a centered 64dp play
 * button, and a 48dp mute button in the top-right corner. All three are created once by init,
 * which the constructor calls. Button clicks go to PlayPauseClickListener and MuteClickListener,
 * each given this overlay. controlListener holds whatever was passed to setOnControlListener, and
 * CoverImageCallback reads it. The state flags are public fields: setMuteButtonVisible updates
 * both its flag and the button, but writing autoPlayHidden or muted later does not redraw
 * anything.
 */
package com.valnolix.ads.common.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.utils.DimenUtils;
import com.valnolix.ads.core.ValnoLixAssets;

/**
 * Video control overlay
 * - Cover image (background): ImageView to display the video cover.
 * - Play button (center foreground, visible unless autoPlayHidden is set).
 * - Mute button (top-right corner).
 */
public final class VideoControlOverlay extends FrameLayout {

    // View
    public ImageView autoPlayButton;
    public ImageView muteButton;
    public ImageView coverView;

    /**
     * Null until setOnControlListener is called; CoverImageCallback checks for null before using
     * it.
     */
    public ControlListener controlListener;

    // State
    public boolean controlsVisible = true;
    public boolean autoPlayHidden = false;
    public boolean muted = false;
    public boolean controlsLocked = false;
    public boolean hasPlayed = false;
    public boolean muteButtonHidden = false;

    public VideoControlOverlay(Context context) {
        super(context);
        init();
    }

    public final void init() {
        Logger.log("VideoControlOverlay", "init");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#00000000"));
        setBackground(drawable);
        // Children draw in the order they are added, so the cover goes first and sits under both
        // buttons.
        this.coverView = new ImageView(this.getContext());
        LayoutParams cvLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cvLp.gravity = Gravity.CENTER;
        this.addView(this.coverView, cvLp);

        this.autoPlayButton = new ImageView(this.getContext());
        this.autoPlayButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.autoPlayButton.setImageBitmap(ValnoLixAssets.getAsset2Bitmap(this.getContext(), "valnolix/ic_auto_play.webp"));
        // With 12dp of padding inside a 64dp box, the icon has 40dp left, and CENTER_INSIDE scales
        // it down to fit without cropping.
        int autoPlayPadding = DimenUtils.dpToPx(this.getContext(), 12.0f);
        this.autoPlayButton.setPadding(autoPlayPadding, autoPlayPadding, autoPlayPadding, autoPlayPadding);
        int playBtnSize = DimenUtils.dpToPx(this.getContext(), 64.0f);
        LayoutParams playLp = new LayoutParams(playBtnSize, playBtnSize);
        playLp.gravity = Gravity.CENTER;
        // This reads the flag as it stands during construction, since init runs from the
        // constructor; later writes to autoPlayHidden do not change visibility.
        if (autoPlayHidden) {
            this.autoPlayButton.setVisibility(GONE);
        } else {
            this.autoPlayButton.setVisibility(VISIBLE);
        }
        this.autoPlayButton.setOnClickListener(new PlayPauseClickListener(this));
        this.addView(this.autoPlayButton, playLp);

        this.muteButton = new ImageView(this.getContext());
        this.muteButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // With 12dp of padding inside a 48dp box, the icon has 24dp left.
        int mutePadding = DimenUtils.dpToPx(this.getContext(), 12.0f);
        this.muteButton.setPadding(mutePadding, mutePadding, mutePadding, mutePadding);
        int muteBtnSize = DimenUtils.dpToPx(this.getContext(), 48.0f);
        LayoutParams muteLp = new LayoutParams(muteBtnSize, muteBtnSize);
        muteLp.gravity = Gravity.TOP | Gravity.RIGHT;
        // The icon follows muted only as it stands when init runs; later changes to the field do
        // not swap the bitmap.
        if (muted) {
            this.muteButton.setImageBitmap(ValnoLixAssets.getAsset2Bitmap(this.getContext(), "valnolix/ic_volume_off.webp"));
        } else {
            this.muteButton.setImageBitmap(ValnoLixAssets.getAsset2Bitmap(this.getContext(), "valnolix/ic_volume_on.webp"));
        }
        this.muteButton.setOnClickListener(new MuteClickListener(this));
        this.addView(this.muteButton, muteLp);

        if (!controlsVisible) {
            Logger.log("VideoControlOverlay", "showControls");
            controlsVisible = true;
            this.setVisibility(VISIBLE);
            if (controlListener != null) {
                Logger.log("ValnoLixVideoPlayer", "Control overlay visibility changed: " + true);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure still measures the children; the result is then replaced by the raw spec
        // sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is taken whatever the mode, so under AT_MOST the overlay grows to the full
        // space the parent allows.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        Logger.log("VideoControlOverlay", "onMeasure: " + w + "x" + h);
        this.setMeasuredDimension(w, h);
    }

    public void setMuteButtonVisible(boolean visible) {
        // The flag and the button's visibility are set together; the flag is still recorded if the
        // button does not exist yet.
        this.muteButtonHidden = !visible;
        if (this.muteButton != null) {
            this.muteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnControlListener(ControlListener listener) {
        this.controlListener = listener;
    }
}
