package com.valnolix.ads.core.utils;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.video.PlayerListener;
import com.valnolix.ads.core.modle.AdEntry;

/**
 * Records an ad video's playback (prepared, quartiles reached, completion, error) in the SDK log.
 */
public class VideoEventListener implements PlayerListener {
    public final AdEntry ad;
    public int lastQuartile;

    public VideoEventListener(AdEntry ad) {
        this.ad = ad;
    }

    @Override
    public void onPrepared() {
        Logger.d("VideoEvent", "prepared " + (ad == null ? "" : ad.id));
    }

    @Override
    public void onProgress(long position, long duration) {
        if (duration <= 0) {
            return;
        }
        int quartile = (int) (position * 4 / duration);
        if (quartile > lastQuartile && quartile < 4) {
            lastQuartile = quartile;
            Logger.d("VideoEvent", "quartile " + quartile + " " + (ad == null ? "" : ad.id));
        }
    }

    @Override
    public void onCompletion() {
        Logger.d("VideoEvent", "complete " + (ad == null ? "" : ad.id));
    }

    @Override
    public void onError() {
        Logger.e("VideoEvent", "error " + (ad == null ? "" : ad.id));
    }
}
