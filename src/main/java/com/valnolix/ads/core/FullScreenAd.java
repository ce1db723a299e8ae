package com.valnolix.ads.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valnolix.ads.common.track.event.ExposureEvent;
import com.valnolix.ads.common.utils.DeepLinkHelper;
import com.valnolix.ads.core.modle.AdClickHandler;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.AdSkipHandler;
import com.valnolix.ads.core.modle.AdSlotConfig;
import com.valnolix.ads.core.modle.MaterialData;
import com.valnolix.ads.core.modle.RewardAdBase;

import java.util.List;

/**
 * What the splash, interstitial and reward ads share: the loaded ad, its slot config with the
 * click (open the ad) and skip/result handlers, and the shown view over the host's content.
 */
public abstract class FullScreenAd extends AdLoader {
    public AdEntry entry;
    public MaterialData data;
    public View shownView;
    public boolean shown;

    public FullScreenAd(Context context, ValnoLixAdSlot slot) {
        super(context, slot);
    }

    public boolean isValid() {
        return entry != null && !shown && !destroyed;
    }

    @Override
    public void onEntries(List<AdEntry> entries) {
        entry = entries.get(0);
        data = new MaterialData(entry);
        onLoaded();
    }

    public abstract void onLoaded();

    public abstract void onClicked();

    /** Skipped (remaining s) or closed. */
    public abstract void onSkip(int remaining);

    /** The ad ran to its end: 1 reward task done, 2 countdown over. */
    public abstract void onResult(int result);

    public final AdSlotConfig newConfig() {
        AdSlotConfig config = new AdSlotConfig(new RewardAdBase(slot, entry));
        config.endConfig = new AdClickHandler() {
            @Override
            public void handleClick() {
                View v = shownView;
                ExposureEvent event = new ExposureEvent();
                if (v != null) {
                    event.width = v.getWidth();
                    event.height = v.getHeight();
                }
                DeepLinkHelper.openDeepLink(v != null ? v.getContext() : context, entry, event, null);
                onClicked();
            }
        };
        config.endpointConfig = new AdSkipHandler() {
            @Override
            public void handleSkip(int remaining) {
                onSkip(remaining);
            }

            @Override
            public void onResult(int result) {
                FullScreenAd.this.onResult(result);
            }
        };
        return config;
    }

    /** Puts the view over the activity's content; false when there is no activity to show in. */
    public final boolean showOver(Activity activity, View view) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        shownView = view;
        shown = true;
        return true;
    }

    public final void removeShown() {
        View view = shownView;
        shownView = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static AdError notReady() {
        return new AdError(6, "ad not ready");
    }
}
