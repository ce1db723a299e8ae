package com.seldenix.ssp.ad.ptgapi.component.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seldenix.ssp.ad.AdContext;
import com.seldenix.ssp.ad.AdType;
import com.seldenix.ssp.ad.ContainerCallbackBinder;
import com.seldenix.ssp.ad.CoverImageLoader;
import com.seldenix.ssp.ad.ImageLoadListenerWrapper;
import com.seldenix.ssp.ad.ImageLoadTask;
import com.seldenix.ssp.ad.PlaybackState;
import com.seldenix.ssp.ad.ProgressListenerAdapter;
import com.seldenix.ssp.ad.VideoErrorStateReporter;
import com.seldenix.ssp.ad.WebAdJsBridge;
import com.seldenix.ssp.ad.ptgapi.component.videoplayer2.PtgCoreVideo;
import com.seldenix.ssp.ad.ptgapi.widget.web.AdTemplateWebView;

import org.json.JSONObject;

/**
 * A reward page's content: the video (with its cover, the first frame) under the H5 template,
 * which talks to the SDK through WebAdJsBridge (as window.ptgBridge). playbackState: position =
 * orientation, duration/volume = media width/height, flag = video, label = media URL.
 */
public class PtgWebAdContainer extends FrameLayout {
    public AdContext adContext;
    public AdContext containerListener;
    public volatile boolean destroyed;
    public volatile boolean finished;
    public volatile boolean released;
    public ImageView coverView;
    public PtgCoreVideo video;
    public PtgCoreVideo videoPlayer;
    public AdTemplateWebView webView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PlaybackState playbackState;
    public AdType adType = AdType.IMAGE;
    public final WebAdJsBridge bridge = new WebAdJsBridge(this);
    public final ProgressListenerAdapter progressListener = new ProgressListenerAdapter(this);
    public final ContainerCallbackBinder callbackBinder = new ContainerCallbackBinder(this);
    /**
     * Hands the video's progress (seconds) to the bridge every second while it plays.
     */
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (released || videoPlayer == null) {
                return;
            }
            if (videoPlayer.isPlaying()) {
                int millis = videoPlayer.getPositionMillis();
                progressListener.onProgressUpdate(millis, 0);
                bridge.onVideoProgress(millis / 1000);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public PtgWebAdContainer(Context context, PlaybackState playbackState) {
        super(context);
        this.playbackState = playbackState;
    }

    public void setContainerListener(AdContext listener) {
        containerListener = listener;
        adContext = listener;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    /**
     * The player and its cover (the video's first frame).
     */
    public void initVideo() {
        videoPlayer = new PtgCoreVideo(getContext());
        video = videoPlayer;
        addView(videoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setVisibility(View.GONE);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoPlayer.listener = new PtgCoreVideo.Listener() {
            public void onStart() {
                coverView.setVisibility(View.GONE);
                handler.post(progressTask);
            }

            public void onComplete() {
                finished = true;
                bridge.onVideoProgress(-1);
            }

            public void onError(int what, String message) {
                if (adContext instanceof VideoErrorStateReporter) {
                    ((VideoErrorStateReporter) adContext).reportVideoError(message);
                }
            }
        };
    }

    public void setVideoUrl(String url) {
        if (playbackState != null && playbackState.label != null) {
            ImageLoadTask cover = new ImageLoadTask(getContext(), new ImageLoadListenerWrapper(new CoverImageLoader(this)));
            cover.videoSource = true;
            cover.executeOnExecutor(cover.executor, playbackState.label);
        }
        videoPlayer.play(url);
    }

    public void initWebView() {
        if (webView != null) {
            return;
        }
        webView = new AdTemplateWebView(getContext());
        webView.addJavascriptInterface(new JsAdapter(), "ptgBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (adContext instanceof VideoErrorStateReporter) {
                    ((VideoErrorStateReporter) adContext).owner.h5Loaded = true;
                }
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadHtml(String html) {
        initWebView();
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    public void setMute(boolean mute) {
        if (videoPlayer != null) {
            videoPlayer.setMute(mute);
        }
    }

    /**
     * Stops the video; the page itself tears the rest down (closeAd).
     */
    public void release() {
        released = true;
        handler.removeCallbacks(progressTask);
        if (videoPlayer != null) {
            videoPlayer.release(true);
        }
    }

    /**
     * The bridge as the page's script sees it.
     */
    final class JsAdapter {
        @JavascriptInterface public void notifyAppInstalled() { bridge.notifyAppInstalled(); }
        @JavascriptInterface public void sendError(String error) { bridge.sendError(error); }
        @JavascriptInterface public void onAdStart() { handler.post(bridge::onAdStart); }
        @JavascriptInterface public void releaseContainer() { handler.post(bridge::releaseContainer); }
        @JavascriptInterface public void notifyAppDownloaded() { bridge.notifyAppDownloaded(); }
        @JavascriptInterface public void onEmptyCallback() { bridge.onEmptyCallback(); }
        @JavascriptInterface public void pauseVideo() { handler.post(bridge::pauseVideo); }
        @JavascriptInterface public void startRewardRequest() { bridge.startRewardRequest(); }
        @JavascriptInterface public void sendEvent(int event, String args) {
            try {
                bridge.sendEvent(event, args == null ? null : new JSONObject(args));
            } catch (Exception e) {
                bridge.sendError("bad event args: " + args);
            }
        }
        @JavascriptInterface public void onVideoProgress(int progress) { bridge.onVideoProgress(progress); }
        @JavascriptInterface public void setMuted(boolean muted) { handler.post(() -> bridge.setMuted(muted)); }
    }
}
