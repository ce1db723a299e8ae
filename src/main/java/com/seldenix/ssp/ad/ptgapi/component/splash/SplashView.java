package com.seldenix.ssp.ad.ptgapi.component.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldenix.ssp.ad.AdData;
import com.seldenix.ssp.ad.ShowRunnable;
import com.seldenix.ssp.ad.SkipClickListener;
import com.seldenix.ssp.ad.TimeOverHandler;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgVideoAdListener;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The view a splash ad is shown in: its content (image or video) under a skip button that counts
 * down COUNTDOWN_SECONDS from the moment the view is on screen. On screen it reports the show
 * (ShowRunnable); the skip button and the end of the countdown close it.
 */
public class SplashView extends FrameLayout {
    public static final int COUNTDOWN_SECONDS = 5;

    public AdData adData;
    public AdSlot adSlot;
    public PtgSplashAd.AdInteractionListener interactionListener;
    public PtgVideoAdListener videoListener;
    public View contentView;
    public boolean renderSuccessCalled;
    /**
     * Keeps the content visible after a failed render.
     */
    public boolean keepVisible;
    public final AtomicBoolean showReported = new AtomicBoolean(false);
    public long startTimeMillis;
    public long endTimeMillis;
    public final TextView countdownText;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remaining;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                new TimeOverHandler(SplashView.this).finishOnTimeout();
                return;
            }
            countdownText.setText("跳过 " + remaining);
            remaining--;
            handler.postDelayed(this, 1000);
        }
    };

    public SplashView(Context context) {
        super(context);
        countdownText = new TextView(context);
        countdownText.setTextColor(Color.WHITE);
        countdownText.setBackgroundColor(0x66000000);
        countdownText.setPadding(30, 12, 30, 12);
        countdownText.setOnClickListener(new SkipClickListener(this));
        addView(countdownText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    public void setAdvertInfo(AdData adData) {
        this.adData = adData;
    }

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    /**
     * Puts the content under the skip button.
     */
    public void setContent(BaseCustomView content) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = content;
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(new ShowRunnable(this));
        if (startTimeMillis == 0L) {
            startTimeMillis = System.currentTimeMillis();
            endTimeMillis = startTimeMillis + COUNTDOWN_SECONDS * 1000L;
            remaining = COUNTDOWN_SECONDS;
            handler.post(tick);
        }
    }

    /**
     * Frees what rendering held (the content's animations).
     */
    public void release() {
        if (contentView instanceof BaseCustomView) {
            ((BaseCustomView) contentView).clearShakeAnimation();
        }
    }

    /**
     * Closes the splash: the countdown stops and the view leaves its container.
     */
    public void dismiss() {
        handler.removeCallbacks(tick);
        release();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
