package com.seldenix.ssp.ad.ptgapi.component.videoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.seldenix.ssp.ad.IsPlayingQuery;
import com.seldenix.ssp.ad.PauseCommand;
import com.seldenix.ssp.ad.ThreadUtils;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * A reward page's video player. playState: 0 idle, 1 preparing, 3 playing, 4 paused, 6 completed,
 * 7 error. Commands to it run on the main thread (execute, executeForResult).
 */
public class PtgCoreVideo extends FrameLayout {
    public static final int STATE_ERROR = 7;

    public final VideoView videoView;
    public volatile boolean playing;
    public volatile int playState;
    private MediaPlayer player;
    private boolean muted;
    public Listener listener;

    public interface Listener {
        void onStart();

        void onComplete();

        void onError(int what, String message);
    }

    public PtgCoreVideo(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> {
            player = mp;
            applyVolume();
            videoView.start();
            playing = true;
            playState = 3;
            if (listener != null) {
                listener.onStart();
            }
        });
        videoView.setOnCompletionListener(mp -> {
            playing = false;
            playState = 6;
            if (listener != null) {
                listener.onComplete();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            playing = false;
            playState = STATE_ERROR;
            if (listener != null) {
                listener.onError(what, "video error " + extra);
            }
            return true;
        });
    }

    public void play(String url) {
        playState = 1;
        videoView.setVideoPath(url);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        if (playing) {
            videoView.pause();
            playing = false;
            playState = 4;
        }
    }

    public int getPositionMillis() {
        return videoView.getCurrentPosition();
    }

    public void setMute(boolean mute) {
        muted = mute;
        applyVolume();
    }

    private void applyVolume() {
        if (player != null) {
            float v = muted ? 0f : 1f;
            player.setVolume(v, v);
        }
    }

    /**
     * Stops playback; keepState leaves playState as it is.
     */
    public void release(boolean keepState) {
        videoView.stopPlayback();
        playing = false;
        player = null;
        if (!keepState) {
            playState = 0;
        }
    }

    /**
     * The query's answer, asked on the main thread; dflt when it cannot be had.
     */
    public static Object executeForResult(IsPlayingQuery query, Object dflt) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return query.call();
            }
            FutureTask<Object> task = new FutureTask<>(query);
            ThreadUtils.mainHandler.post(task);
            return task.get(1, TimeUnit.SECONDS);
        } catch (Exception e) {
            return dflt;
        }
    }

    public static void execute(PauseCommand command) {
        ThreadUtils.runOnMain(command);
    }
}
