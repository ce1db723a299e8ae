package com.valnolix.ads.core;

import android.content.Context;

import com.valnolix.ads.common.task.TaskCallback2;
import com.valnolix.ads.common.utils.MainThread2;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdError;

import java.util.List;

/**
 * The public ad classes' load of their slot: BaseAdManager's checks, then one ad request whose
 * entries or error reach the ad on the main thread.
 */
public abstract class AdLoader extends BaseAdManager {
    public final Context context;
    public final ValnoLixAdSlot slot;
    public AdRequest request;

    public AdLoader(Context context, ValnoLixAdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void loadAd() {
        load(context, slot);
    }

    @Override
    public void doLoad(Context context, ValnoLixAdSlot adSlot) {
        mIsLoadStart = true;
        final AdRequest adRequest = new AdRequest(context, adSlot);
        request = adRequest;
        adRequest.load(new TaskCallback2() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                MainThread2.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            onEntries(adRequest.entries);
                        }
                    }
                });
            }

            @Override
            public void onError(final int code, final String msg) {
                MainThread2.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            onLoadError(new AdError(code, msg));
                        }
                    }
                });
            }
        });
    }

    public abstract void onEntries(List<AdEntry> entries);

    public abstract void onLoadError(AdError error);
}
