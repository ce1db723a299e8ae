/*
 * Reports a player error to the VideoPlayerView held as the controller's listener, but only if the
 * view is not released and was prepared. Progress updates are stopped and the player listener gets
 * onError. A RENDER_FAIL ad error goes out only when no fallback URL is left to try.
 */
package com.valnolix.ads.common.video;

import android.text.TextUtils;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.AdErrorCode;

public final class ErrorNotifyTask implements Runnable {

    public final PlayerController player;
    /**
     * errorCode and errorMessage are used only in the log line.
     */
    public final int errorCode;
    public final String errorMessage;

    public ErrorNotifyTask(
            PlayerController player,
            int errorCode,
            String errorMessage) {
        this.player = player;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        if (player.listener != null) {
            VideoPlayerView view = (VideoPlayerView) player.listener;
            if (!view.released) {
                Logger.error("ValnoLixVideoPlayer", "onError: " + errorCode + ", " + errorMessage);
                view.mMainHandler.removeCallbacks(view.mProgressUpdateRunnable);
                // Clearing prepared means a repeated error for the same load reports nothing more.
                if (view.prepared) {
                    view.prepared = false;
                    if (view.mPlayerListener != null) {
                        view.mPlayerListener.onError();
                    }
                    // 没有备用地址或已尝试过时才上报错误
                    if (TextUtils.isEmpty(view.fallbackUrl) || view.fallbackUsed) {
                        if (view.nativeVideoListener != null) {
                            AdErrorCode code = AdErrorCode.RENDER_FAIL;
                            view.nativeVideoListener.onVideoError(
                                    new AdError.Builder().fromAdErrorCode(code).build());
                        }
                    }
                }
            }
        }
    }
}
