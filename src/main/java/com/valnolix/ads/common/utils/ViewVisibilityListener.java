package com.valnolix.ads.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valnolix.ads.common.log.Logger;

public final class ViewVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

    public final View view;
    public final VisibilityCallback callback;
    public String label;

    public int checkCount = 1;

    public VisibilityPollTask pollTask;
    public boolean currentState = false;
    public long lastCheckTime = 0L;
    public boolean released = false;
    public boolean forceCheck = false;
    public long pollIntervalMs = 100L;


    public Handler handler;

    public ViewVisibilityListener(View view, VisibilityCallback getVisible) {
        this.view = view;
        this.callback = getVisible;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onGlobalLayout() {
        checkVisibility();
    }

    @Override
    public final void onScrollChanged() {
        checkVisibility();
    }

    public final void checkVisibility() {
        if (this.released) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - this.lastCheckTime < 100L && !this.forceCheck) {
            return;
        }
        this.lastCheckTime = now;
        VisibilityCallback localCallback;
        try {
            View localview = this.view;
            localCallback = this.callback;
            if (localview == null || localCallback == null) {
                release();
                return;
            }
            boolean isVisible = ViewVisibilityUtils.isViewVisible(localview);
            if (isVisible != this.currentState) {
                Logger.log("check polling " + checkCount + "; currentState " + isVisible);
                this.currentState = isVisible;
                localCallback.onVisibilityChanged(isVisible, false);
                release();
            }
        } catch (Exception e) {
            Log.e("ViewVisibleListener", "Error checking visibility", e);
            release();
        }
    }

    public final void release() {
        if (this.released) {
            return;
        }
        Log.d("ViewVisibleListener", "do release ");

        this.released = true;
        try {
            ViewTreeObserver observer;
            if (this.handler != null && this.pollTask != null) {
                this.handler.removeCallbacks(this.pollTask);
            }

            if (this.view != null) {
                observer = this.view.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.removeOnScrollChangedListener(this);
                    observer.removeOnGlobalLayoutListener(this);
                }

            }
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }

            this.pollTask = null;
        } catch (Exception e) {
            Log.e("ViewVisibleListener", "Error releasing listener", e);
        }
    }
}
