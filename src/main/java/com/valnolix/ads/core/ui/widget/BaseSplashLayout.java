/*
 * Provides the shared base for splash ad templates. A Builder collects the creative fields, and
 * the constructor copies them onto the view and then calls the subclass's initView. initView can
 * call addImageView and addVideoView to stack full-size media children. The layout returns itself
 * as both ad view and root, hands back whichever media views were created (null if none), and
 * passes start and stop calls to a countdown view that nothing in this class assigns.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnolix.ads.common.video.VideoPlayerConfig;
import com.valnolix.ads.common.video.VideoPlayerFactory;
import com.valnolix.ads.common.video.VideoPlayerView;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdSlotConfig;
import com.valnolix.ads.core.ui.gif.GifImageView;
import com.valnolix.ads.core.utils.VideoEventListener;

/**
 * 文件描述：开屏模板基类
 */
public abstract class BaseSplashLayout extends FrameLayout implements AbsExpressContainer {
    /**
     * Collects template fields through chained setters that each return this; build is left to
     * each template subclass to pick the concrete layout. Any field never set keeps its Java
     * default: null, 0 or false.
     */
    public static abstract class Builder {
        protected String       creativeId;
        protected float        trayHeight;
        protected boolean      withAnimation;
        protected AdSlotConfig adConfig;
        protected AdEntry      adData;
        protected String       videoCoverUrl;
        protected String       mainImgUrl;
        protected String       videoUrl;

        public Builder setAdData(AdEntry ad) {
            this.adData = ad;
            return this;
        }

        public Builder setConfig(AdSlotConfig adConfig) {
            this.adConfig = adConfig;
            return this;
        }

        public Builder setCreativeId(String creativeId) {
            this.creativeId = creativeId;
            return this;
        }

        public Builder setMainImgUrl(String url) {
            this.mainImgUrl = url;
            return this;
        }

        /**
         * Stored exactly as passed; no dp-to-pixel conversion happens here.
         */
        public Builder setTrayHeightDp(float trayHeight) {
            this.trayHeight = trayHeight;
            return this;
        }

        public Builder setVideoCoverUrl(String url) {
            this.videoCoverUrl = url;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public Builder withAnimation(boolean withAnimation) {
            this.withAnimation = withAnimation;
            return this;
        }

        public abstract BaseSplashLayout build(Context context);
    }

    /**
     * Skip-control text size in sp and box size in dp; none of the three is read inside this
     * class.
     */
    protected static final int SKIP_TEXT_SP   = 14;
    protected static final int SKIP_WIDTH_DP  = 75;
    protected static final int SKIP_HEIGHT_DP = 31;

    protected String       creativeId;
    protected float        trayHeight;
    protected boolean      withAnimation;
    protected AdSlotConfig adConfig;
    protected AdEntry      adData;
    protected String       videoCoverUrl;
    protected String       mainImgUrl;
    protected String       videoUrl;

    protected VideoPlayerView videoPlayer;
    protected ImageView       imageView;
    /**
     * Never assigned in this class, so startCountdown and stopCountdown do nothing until a
     * subclass sets it.
     */
    protected CountdownView   countdownView;

    public BaseSplashLayout(Context context) {
        super(context);
    }

    /**
     * Fields are copied before initView so the subclass can read them there. initView runs inside
     * this constructor, so subclass field initializers have not run yet and will later overwrite
     * any such field that initView assigns.
     */
    public BaseSplashLayout(Context context, Builder builder) {
        this(context);
        creativeId = builder.creativeId;
        withAnimation = builder.withAnimation;
        videoCoverUrl = builder.videoCoverUrl;
        mainImgUrl = builder.mainImgUrl;
        videoUrl = builder.videoUrl;
        trayHeight = builder.trayHeight;
        adConfig = builder.adConfig;
        adData = builder.adData;
        initView();
    }

    /**
     * Adds the view only when mainImgUrl is non-empty, and the URL is not loaded here. With a null
     * or empty URL nothing is added and getImageView keeps returning null. Each call adds one more
     * view and replaces the imageView reference.
     */
    public void addImageView() {
        if (TextUtils.isEmpty(mainImgUrl))
        {return;}
        GifImageView imageView = new GifImageView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        this.imageView = imageView;
    }

    public void addVideoView() {
        // Only templateId 2 gets a player, so every other template leaves getVideoView null.
        // adConfig must be non-null here.
        if (adConfig.templateId != 2) {
            return;
        }

        VideoPlayerView videoPlayer = VideoPlayerFactory.createPlayer(
                getContext(),
                adConfig.appId
        );
        videoPlayer.setLayoutParams(new LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        //设置静音和自动启动
        VideoPlayerConfig config = videoPlayer.getConfig();
        config.autoPlay = adConfig.muted;
        config.muted = adConfig.mute;
        videoPlayer.applyConfig(config);

        videoPlayer.setPlayerListener(new VideoEventListener(adData));
        addView(videoPlayer);
        this.videoPlayer = videoPlayer;

        //设置视频封面和播放地址
        videoPlayer.setCover(videoCoverUrl, ImageView.ScaleType.FIT_CENTER);
        videoPlayer.setDataSource(videoUrl);
    }

    public abstract void initView();

    @Override
    public View getAdView() {
        return this;
    }

    @Override
    public Rect getClickRect() {
        return null;
    }

    @Override
    public ViewGroup getRoot() {
        return this;
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public VideoPlayerView getVideoView() {
        return videoPlayer;
    }

    /**
     * The null check lets templates that have no countdown view call this without a crash.
     */
    public void startCountdown(){
        if (countdownView != null){
            countdownView.start();
        }
    }

    public void stopCountdown(){
        if (countdownView != null){
            countdownView.stop();
        }
    }

    public void stopInteractionAnimation() {

    }


}
