/*
 * Builds the view trees for template-based ad layouts. createTemplateView reads the ad's
 * templateId. For ids 8, 9, 10, 13, 15 and 16 it assembles a FrameLayout or RoundLayout by hand;
 * for 14, 17 and 18 it hands off to a template class; for any other id it returns null. Ids 8, 9
 * and 10 share helpers that add a video player or image sized to the container, then lay a
 * countdown or close button and an ad mark over the top. Sizes are computed in pixels from the
 * screen or the activity content area, and dp values pass through the scale field, which
 * createTemplateView resets to 1 before building. When playerHolder is set, each video player
 * created here is also stored into it.
 */
package com.valnolix.ads.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnolix.ads.R;
import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.utils.AppUtils;
import com.valnolix.ads.common.utils.DeviceInfo;
import com.valnolix.ads.common.utils.DimenUtils;
import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.common.utils.ViewImageCallback;
import com.valnolix.ads.common.video.VideoPlayerConfig;
import com.valnolix.ads.common.video.VideoPlayerFactory;
import com.valnolix.ads.common.video.VideoPlayerView;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.ValnoLixAssets;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdSlotConfig;
import com.valnolix.ads.core.modle.AppInformation;
import com.valnolix.ads.core.nativeex.template.AboveImageBelowTextTemplate;
import com.valnolix.ads.core.nativeex.template.AboveTextBelowImageTemplate;
import com.valnolix.ads.core.nativeex.template.BigImageTemplate;
import com.valnolix.ads.core.nativeex.template.LeftImageRightTextTemplate;
import com.valnolix.ads.core.nativeex.template.MediaBinder;
import com.valnolix.ads.core.nativeex.template.RightImageLeftTextTemplate;
import com.valnolix.ads.core.ui.gif.GifImageView;
import com.valnolix.ads.core.ui.widget.AdvertisementView;
import com.valnolix.ads.core.ui.widget.BaseExpressLayoutHolder;
import com.valnolix.ads.core.ui.widget.CountdownView;
import com.valnolix.ads.core.ui.widget.NativeShakeView;
import com.valnolix.ads.core.ui.widget.RoundLayout;

/**
 * 创建模板视图
 */
public final class AdTemplateBuilder {
    /**
     * Optional holder that receives every player built by createVideoPlayer. Each new player
     * overwrites the previous reference, so after a build it points at the last player created.
     */
    public BaseExpressLayoutHolder playerHolder;

    /**
     * Divisor applied to the dp sizes and margins in this class before conversion.
     * createTemplateView sets it to 1, so inside that method every "/ scale" leaves its value
     * unchanged. Helpers called directly from elsewhere use whatever value the field holds at that
     * moment.
     */
    public float scale = 1.0f;

    /**
     * Slot-level config shared by the helpers. Its appId goes to the player factory, width becomes
     * the countdown duration, and muted and mute seed the initial player config.
     */
    public final AdSlotConfig settings;

    /**
     * Stores the slot config. Nothing else is set up here; playerHolder stays null until assigned
     * from outside.
     */
    public AdTemplateBuilder(AdSlotConfig settings) {
        super();
        this.settings = settings;
    }

    /**
     * Puts either a countdown view or a close button at the top-right of frameLayout, chosen by
     * ad.settings.muted. The close argument is the close button's size in dp and is only used on
     * the close-button branch.
     */
    public final void addCountdownView(FrameLayout frameLayout, final AdEntry ad, int close) {
        // When this flag is true the countdown is shown and the method returns early. When it is
        // false, execution falls through to addCloseButton.
        if (ad.settings.muted) {
            // 显示倒计时，否则显示关闭按钮
            CountdownView countdownView = new CountdownView(frameLayout.getContext());

            // The countdown length comes from the builder's slot config width, not from the ad.
            countdownView.setDuration(settings.width);
            countdownView.setTextColor(Color.parseColor("#ffffff"));
            countdownView.setTextSize(12 / scale);
            countdownView.setBgColor(Color.parseColor("#80000000"));
            // Both listeners receive the builder, the ad, the parent and the countdown view
            // itself, so they can act on that view within its parent.
            countdownView.setOnClickListener(new CountdownClickListener(this, ad, frameLayout, countdownView));
            countdownView.setCountdownListener(new CountdownFinishListener(this, ad, frameLayout, countdownView));
            // The countdown is started before it is attached to the parent, and it keeps the same
            // instance afterwards.
            countdownView.start();
            // Wrap-content params with top-right gravity and 10dp right and top margins pin the
            // countdown to the corner.
            ViewGroup.LayoutParams p = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            ((FrameLayout.LayoutParams) p).gravity = Gravity.TOP | Gravity.RIGHT;
            ((FrameLayout.LayoutParams) p).rightMargin = DimenUtils.dpToPx(frameLayout.getContext(), 10 / scale);
            ((FrameLayout.LayoutParams) p).topMargin = DimenUtils.dpToPx(frameLayout.getContext(), 10 / scale);
            // It is added after the media view, so in the FrameLayout it draws above the media.
            frameLayout.addView(countdownView, p);
            return;
        }
        // Reached only when ad.settings.muted is false.
        addCloseButton(frameLayout, close);
    }

    /**
     * 创建模板视图
     *
     * @param context  上下文
     * @param ad       广告
     * @param settings 广告位
     * @return 视图
     */
    public final FrameLayout createTemplateView(Context context, final AdEntry ad, ValnoLixAdSlot settings) {
        // The template id alone decides the layout. Each case returns its own root view; unknown
        // ids fall to default and the method returns null.
        final int templateId = ad.settings.templateId;
        // Resetting scale here makes every "/ scale" below a division by 1, whatever value an
        // earlier caller left in the field.
        scale = 1;
        Logger.d("create template view " + templateId);
        switch (templateId) {
            // Square white card with rounded corners. It holds a title, a media area, then either
            // app info or a description, a bottom action button, a countdown or close control, and
            // an ad mark.
            case 8: {
                RoundLayout roundLayout = new RoundLayout(context);
                FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                );
                // The side is 85% of the screen width; for example, a 1080px screen gives 918px.
                int minWidth = (int) (DeviceInfo.getScreenWidth(context) * 0.85f);
                // In a floating window, the activity content area replaces the screen. Its width,
                // or the screen width when it reads 0, is scaled by 0.85. The result is then
                // capped at the content height so the square fits vertically. For example, width
                // 800 and height 600 give min(680, 600) = 600.
                if (AppUtils.isWindowFloating(context)) {
                    int hw = getActivityContentSize(context, true);
                    if (hw <= 0) {
                        hw = DeviceInfo.getScreenWidth(context);
                    }
                    minWidth = (int) (hw * 0.85f);

                    int maxH = getActivityContentSize(context, false);
                    if (maxH <= 0) {
                        maxH = DeviceInfo.getScreenHeight(context);
                    }
                    minWidth = Math.min(minWidth, maxH);
                }
                p.width = minWidth;
                // Height equals width, so the card is always square.
                p.height = p.width;
                roundLayout.setLayoutParams(p);
                roundLayout.setBgColor("#ffffff");
                roundLayout.setRadius(6);

                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                roundLayout.addView(linearLayout);

                // 标题
                String title = ad.info.title;
                TextView titleTextView = null;
                // No title view is created for an empty title. titleTextView then stays null and
                // the restyling block below is skipped.
                if (!TextUtils.isEmpty(title)) {
                    titleTextView = new TextView(linearLayout.getContext());
                    LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    titleTextParams.leftMargin = DimenUtils.dpToPx(linearLayout.getContext(), 6 / scale);
                    titleTextParams.topMargin = DimenUtils.dpToPx(linearLayout.getContext(), 6 / scale);
                    titleTextView.setMaxLines(1);
                    titleTextView.setText(title);
                    titleTextView.setEllipsize(TextUtils.TruncateAt.END);
                    titleTextView.setTextColor(Color.parseColor("#FF000000"));
                    titleTextView.setTextSize(12 / scale);
                    linearLayout.addView(titleTextView, titleTextParams);
                }
                // Replaces the 12sp size and 6dp margins set just above with 18sp and 16dp/10dp
                // margins. The pixels are computed inline as dp × density + 0.5 and then
                // truncated, which rounds to the nearest pixel.
                if (titleTextView != null) {
                    titleTextView.setTextColor(Color.BLACK);
                    titleTextView.setTextSize(18 / scale);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleTextView.getLayoutParams();
                    // 设置顶部间距
                    layoutParams.topMargin = (int) (16 / scale * context.getResources().getDisplayMetrics().density + 0.5f);
                    layoutParams.leftMargin = (int) (10 / scale * context.getResources().getDisplayMetrics().density + 0.5f);
                    // 应用新的布局参数
                    titleTextView.setLayoutParams(layoutParams);
                }

                // Divides the card width by density, then subtracts DimenUtils.dpToPx(6). For
                // example, 918px at density 3 gives 306 before the subtraction. The media height
                // is that width × 9 / 16 in integer arithmetic; for example, 288 gives 162.
                int maxGifWidth = (int) (p.width / linearLayout.getContext().getResources().getDisplayMetrics().density) - DimenUtils.dpToPx(linearLayout.getContext(), 6);
                int maxGifHeight = (maxGifWidth * 9 / 16);
                // Material type 2 selects a video player; any other value takes the image branch.
                if (2 == ad.info.materialType) {
                    // Non-zero sizes send createVideoPlayer down its fixed 16:9 path, with a 10dp
                    // margin on each side.
                    VideoPlayerView mPlayerView = createVideoPlayer(linearLayout, ad.info.coverUrl, ad.info.videoUrl, maxGifWidth, maxGifHeight, 10);
                    // 设置播放器事件监听
                    mPlayerView.setPlayerListener(new VideoEventListener(ad));
                    VideoPlayerConfig playerConfig = mPlayerView.getConfig();
                    // Re-applies autoPlay and muted from the ad's own settings. These replace the
                    // slot-level values createVideoPlayer put into the config just before.
                    playerConfig.autoPlay = ad.settings.isAutoPlayEnabled();
                    playerConfig.muted = ad.settings.mute;
                    mPlayerView.applyConfig(playerConfig);
                    mPlayerView.setMuteButtonMargins((int) (16 / scale), 0);
                } else {
                    // Returns null when gifUrl is empty, in which case no media view is added and
                    // the styling below is skipped.
                    GifImageView gifView = createGifImage(linearLayout, ad.info.gifUrl, maxGifWidth, maxGifHeight, 10);
                    if (gifView != null) {
                        gifView.setBackgroundColor(Color.parseColor("#88000000"));
                        // The params object is the one createGifImage attached, so changing its
                        // topMargin in place changes the view's margin.
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) gifView.getLayoutParams();
                        // 设置顶部间距
                        layoutParams.topMargin = (int) (16 / scale * context.getResources().getDisplayMetrics().density + 0.5f);
                        gifView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                }
                // With extra info present, an icon and app-name block is placed at the bottom of
                // the card instead of the description line.
                if (ad.info.extraInfo != null) {
                    LinearLayout templateLayout = new LinearLayout(roundLayout.getContext());
                    templateLayout.setOrientation(LinearLayout.VERTICAL);
                    ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    ((FrameLayout.LayoutParams) layoutParams).leftMargin = DimenUtils.dpToPx(templateLayout.getContext(), 10 / scale);
                    ((FrameLayout.LayoutParams) layoutParams).rightMargin = DimenUtils.dpToPx(templateLayout.getContext(), 10 / scale);
                    ((FrameLayout.LayoutParams) layoutParams).bottomMargin = DimenUtils.dpToPx(templateLayout.getContext(), 60 / scale);
                    //应用图标
                    String iconUrl = ad.info.iconUrl;
                    // The icon view is created only for a non-empty icon URL and is sized 44×44dp,
                    // centred.
                    if (!TextUtils.isEmpty(iconUrl)) {
                        ImageView appIcon = new ImageView(templateLayout.getContext());
                        if (!TextUtils.isEmpty(iconUrl)) {
                            ImageLoader.getInstance().loadBitmapInto(iconUrl, appIcon, new ViewImageCallback(appIcon));
                        }
                        LinearLayout.LayoutParams icpParams = new LinearLayout.LayoutParams(
                                DimenUtils.dpToPx(templateLayout.getContext(), 44 / scale),
                                DimenUtils.dpToPx(templateLayout.getContext(), 44 / scale)
                        );
                        icpParams.gravity = Gravity.CENTER;
                        templateLayout.addView(appIcon, icpParams);
                    }
                    //应用名称
                    String appName = ad.info.description;
                    AppInformation appInformation = ad.appInformation;
                    if (appInformation != null && !TextUtils.isEmpty(appInformation.getAppPackageName())) {
                        appName = ad.appInformation.getAppPackageName();
                    }
                    if (!TextUtils.isEmpty(appName)) {
                        TextView appNameView = new TextView(templateLayout.getContext());
                        LinearLayout.LayoutParams appNameParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        appNameParams.topMargin = DimenUtils.dpToPx(templateLayout.getContext(), 3 / scale);
                        appNameView.setGravity(Gravity.CENTER);
                        appNameView.setText(appName);
                        appNameView.setTextSize(13 / scale);
                        appNameView.setTextColor(Color.parseColor("#FF000000"));
                        templateLayout.addView(appNameView, appNameParams);
                    }
                    roundLayout.addView(templateLayout, layoutParams);
                } else {
                    // 描述
                    String description = ad.info.description;
                    if (!TextUtils.isEmpty(description)) {
                        TextView descriptionTextView = new TextView(linearLayout.getContext());
                        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        descriptionParams.leftMargin = DimenUtils.dpToPx(linearLayout.getContext(), 10 / scale);
                        descriptionParams.topMargin = DimenUtils.dpToPx(linearLayout.getContext(), 10 / scale);
                        descriptionTextView.setText(description);
                        descriptionTextView.setMaxLines(1);
                        descriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
                        descriptionTextView.setTextColor(Color.parseColor("#FF888888"));
                        descriptionTextView.setTextSize(11 / scale);
                        linearLayout.addView(descriptionTextView, descriptionParams);
                    }
                }

                FrameLayout.LayoutParams btnImageParams;
                // 有应用信息时显示下载，否则显示详情
                String actionHint = ad.appInformation != null ? "\u7acb\u5373\u4e0b\u8f7d" : "\u67e5\u770b\u8be6\u60c5";
                // 底部按钮
                TextView btnImage = new TextView(roundLayout.getContext());
                // Full-width 44dp button pinned to the bottom with 10dp margins on the left, right
                // and bottom, drawn over the column's content.
                btnImageParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(roundLayout.getContext(), 44 / scale));
                btnImageParams.gravity = Gravity.BOTTOM;
                btnImageParams.rightMargin = DimenUtils.dpToPx(roundLayout.getContext(), 10 / scale);
                btnImageParams.leftMargin = DimenUtils.dpToPx(roundLayout.getContext(), 10 / scale);
                btnImageParams.bottomMargin = DimenUtils.dpToPx(roundLayout.getContext(), 10 / scale);
                btnImage.setText(actionHint);
                btnImage.setTextColor(Color.parseColor("#FF333333"));
                btnImage.setTextSize(16 / scale);
                btnImage.setGravity(Gravity.CENTER);
                btnImage.setBackgroundResource(R.drawable.valnolix_cta_bg);
                roundLayout.addView(btnImage, btnImageParams);
                // Close controls for this template use 16dp.
                addCountdownView(roundLayout, ad, 16);
                // The ad mark sits 10dp from the left and 56dp from the top, below the title area.
                // It is added last so it draws over the other children.
                addAdvertisementView(roundLayout, ad.info.creativeId, DimenUtils.dpToPx(roundLayout.getContext(), 10), DimenUtils.dpToPx(roundLayout.getContext(), 56 / scale));

                return roundLayout;
            }
            // Transparent full-width frame whose height follows the ratio height term ÷ width
            // term. The terms come from ad.settings.maxTime and clickScale, defaulting to 16 and 9
            // when either is 0.
            case 9: {
                FrameLayout frameLayout = new FrameLayout(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                int dpWidth = DeviceInfo.getScreenWidth(context);
                // For example, a 1080px width with both settings 0 gives 1080 × 16 / 9 = 1920px. A
                // value of 0 is replaced before dividing, so neither term can make the divisor
                // zero.
                int dpHeight = dpWidth * (ad.settings.maxTime == 0 ? 16 : ad.settings.maxTime) / (ad.settings.clickScale == 0 ? 9 : ad.settings.clickScale);
                // A floating window uses the activity content width, or the screen width when that
                // reads 0, and recomputes the height from it.
                if (AppUtils.isWindowFloating(context)) {
                    int hw = getActivityContentSize(context, true);
                    if (hw <= 0) {
                        hw = DeviceInfo.getScreenWidth(context);
                    }
                    int maxH = getActivityContentSize(context, false);
                    if (maxH <= 0) {
                        maxH = DeviceInfo.getScreenHeight(context);
                    }
                    dpWidth = hw;
                    dpHeight = dpWidth * (ad.settings.maxTime == 0 ? 16 : ad.settings.maxTime) / (ad.settings.clickScale == 0 ? 9 : ad.settings.clickScale);
                    // If the height exceeds the available height, it is clamped and the width is
                    // rescaled to keep the ratio. For example, maxH 1200 with 16:9 gives a width
                    // of 1200 × 9 / 16 = 675.
                    if (maxH > 0 && dpHeight > maxH) {
                        int fw = maxH * (ad.settings.clickScale == 0 ? 9 : ad.settings.clickScale) / (ad.settings.maxTime == 0 ? 16 : ad.settings.maxTime);
                        dpWidth = fw;
                        dpHeight = maxH;
                    }
                    // Packing into a Pair and reading it back leaves both values unchanged.
                    Pair<Integer, Integer> size = Pair.create(dpWidth, dpHeight);
                    dpWidth = size.first;
                    dpHeight = size.second;
                }
                params.width = dpWidth;
                params.height = dpHeight;
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                frameLayout.setLayoutParams(params);

                // Wrap-content, centred child frame. Media, countdown and ad mark all go into it,
                // so they stay grouped in the middle of the outer frame.
                FrameLayout centerLayout = new FrameLayout(context);
                FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                centerParams.gravity = Gravity.CENTER;
                centerLayout.setLayoutParams(centerParams);

                // Converts the pixel size back by dividing by density, because createGifImage
                // feeds its size arguments to DimenUtils.dpToPx. For example, 1080px at density 3
                // is 360.0.
                float gifLayoutWidth = dpWidth / frameLayout.getContext().getResources().getDisplayMetrics().density;
                float gifLayoutHeight = dpHeight / frameLayout.getContext().getResources().getDisplayMetrics().density;
                if (2 == ad.info.materialType) {
                    // Zero sizes send createVideoPlayer down its 9:16 fitting path. centerLayout's
                    // params are wrap-content and so not positive, which means the player fits
                    // against the screen size.
                    VideoPlayerView mPlayerView = createVideoPlayer(centerLayout, ad.info.coverUrl, ad.info.videoUrl, 0, 0, 0);
                    mPlayerView.setPlayerListener(new VideoEventListener(ad));
                    VideoPlayerConfig playerConfig = mPlayerView.getConfig();
                    playerConfig.autoPlay = ad.settings.isAutoPlayEnabled();
                    playerConfig.muted = ad.settings.mute;
                    mPlayerView.applyConfig(playerConfig);
                    // The mute button gets a 22dp first margin, matching the 22dp close size used
                    // below.
                    mPlayerView.setMuteButtonMargins((int) (22 / scale), 0);
                } else {
                    GifImageView gifView = createGifImage(centerLayout, ad.info.gifUrl, gifLayoutWidth, gifLayoutHeight, 0);
                    if (gifView != null) {
                        gifView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }

                // Countdown and ad mark go into centerLayout, not the outer frame, so they follow
                // the centred content.
                addCountdownView(centerLayout, ad, 22);
                addAdvertisementView(centerLayout, ad.info.creativeId, DimenUtils.dpToPx(centerLayout.getContext(), 10), DimenUtils.dpToPx(centerLayout.getContext(), 10));

                frameLayout.addView(centerLayout, centerParams);
                return frameLayout;
            }
            // Semi-transparent rounded card at 85% of the screen width, with the same height-ratio
            // rules as template 9.
            case 10: {
                RoundLayout roundLayout = new RoundLayout(context);
                int width = (int) (DeviceInfo.getScreenWidth(context) * 0.85f);
                // For example, 918px width with default terms gives 918 × 16 / 9 = 1632px.
                int height = width * (ad.settings.maxTime == 0 ? 16 : ad.settings.maxTime) / (ad.settings.clickScale == 0 ? 9 : ad.settings.clickScale);
                if (AppUtils.isWindowFloating(context)) {
                    int hw = getActivityContentSize(context, true);
                    if (hw <= 0) {
                        hw = DeviceInfo.getScreenWidth(context);
                    }
                    // A floating window bases the width on 85% of the activity content width and
                    // clamps the height to the content height as in template 9.
                    width = (int) (hw * 0.85f);

                    int maxH = getActivityContentSize(context, false);
                    if (maxH <= 0) {
                        maxH = DeviceInfo.getScreenHeight(context);
                    }
                    height = width * (ad.settings.maxTime == 0 ? 16 : ad.settings.maxTime) / (ad.settings.clickScale == 0 ? 9 : ad.settings.clickScale);
                    if (maxH > 0 && height > maxH) {
                        int fw = maxH * (ad.settings.clickScale == 0 ? 9 : ad.settings.clickScale) / (ad.settings.maxTime == 0 ? 16 : ad.settings.maxTime);
                        width = fw;
                        height = maxH;
                    }
                    Pair<Integer, Integer> size = Pair.create(width, height);
                    width = size.first;
                    height = size.second;
                }
                // Unlike template 9, the fixed width and height go straight into this card's
                // params. createVideoPlayer therefore finds positive sizes on the parent and fits
                // to them instead of the screen.
                FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                        width, height
                );
                roundLayout.setBgColor("#7f000000");
                roundLayout.setRadius(5);
                roundLayout.setLayoutParams(p);

                float gifLayoutWidth = width / roundLayout.getContext().getResources().getDisplayMetrics().density;
                float gifLayoutHeight = height / roundLayout.getContext().getResources().getDisplayMetrics().density;

                if (2 == ad.info.materialType) {
                    VideoPlayerView mPlayerView = createVideoPlayer(roundLayout, ad.info.coverUrl, ad.info.videoUrl, 0, 0, 0);
                    mPlayerView.setPlayerListener(new VideoEventListener(ad));
                    VideoPlayerConfig playerConfig = mPlayerView.getConfig();
                    playerConfig.autoPlay = ad.settings.isAutoPlayEnabled();
                    playerConfig.muted = ad.settings.mute;
                    mPlayerView.applyConfig(playerConfig);
                    mPlayerView.setMuteButtonMargins((int) (22 / scale), 0);
                } else {
                    GifImageView gifView = createGifImage(roundLayout, ad.info.gifUrl, gifLayoutWidth, gifLayoutHeight, 0);
                    if (gifView != null) {
                        // Rounded corners of 5dp on the image match the card's radius of 5.
                        gifView.setRoundEnabled(true);
                        gifView.setCornerRadiusDp(5);
                        gifView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }

                addCountdownView(roundLayout, ad, 22);
                addAdvertisementView(roundLayout, ad.info.creativeId, DimenUtils.dpToPx(roundLayout.getContext(), 10), DimenUtils.dpToPx(roundLayout.getContext(), 10));

                return roundLayout;
            }
            // Full-screen black frame showing only the media, with no countdown, close button or
            // ad mark.
            case 13: {
                FrameLayout frameLayout = new FrameLayout(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The params are sized to the full screen; the MATCH_PARENT values passed to the
                // constructor are replaced here.
                int w = DeviceInfo.getScreenWidth(context);
                int h = DeviceInfo.getScreenHeight(context);
                params.width = w;
                params.height = h;

                frameLayout.setBackgroundColor(Color.BLACK);
                frameLayout.setLayoutParams(params);
                // Video is used only when the material type is 2 and a video URL exists; otherwise
                // the gif URL is shown as an image. The cover falls back to gifUrl when coverUrl
                // is empty.
                if (2 == ad.info.materialType && !TextUtils.isEmpty(ad.info.videoUrl)) {
                    VideoPlayerView mPlayerView = createVideoPlayer(frameLayout, TextUtils.isEmpty(ad.info.coverUrl) ? ad.info.gifUrl : ad.info.coverUrl, ad.info.videoUrl, 0, 0, 0);
                    // This template uses VideoPlaybackListener with the builder and the ad, unlike
                    // the VideoEventListener used by templates 8, 9 and 10.
                    mPlayerView.setPlayerListener(new VideoPlaybackListener(this, ad, ad));
                    VideoPlayerConfig playerConfig = mPlayerView.getConfig();
                    playerConfig.autoPlay = ad.settings.isAutoPlayEnabled();
                    playerConfig.muted = ad.settings.mute;
                    mPlayerView.applyConfig(playerConfig);
                } else {
                    // The image is full width and wrap-content height with adjusted bounds, so its
                    // height follows the bitmap's aspect ratio inside the black frame. It is
                    // loaded only for a non-empty URL.
                    String url = ad.info.gifUrl;
                    GifImageView imageView = new GifImageView(frameLayout.getContext());
                    FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    imageParams.gravity = Gravity.CENTER;
                    imageView.setLayoutParams(imageParams);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setAdjustViewBounds(true);
                    if (!TextUtils.isEmpty(url)) {
                        ImageLoader.getInstance().loadBitmapInto(url, imageView, new ViewImageCallback(imageView));
                    }
                    frameLayout.addView(imageView, imageParams);
                }
                return frameLayout;
            }
            case 14:
                return new LeftImageRightTextTemplate().render(context, ad, settings);
            // Text on top, media below, and a footer row, built as absolute-positioned children of
            // one white FrameLayout.
            case 15: {
                // 上文下图
                new AboveTextBelowImageTemplate();
                FrameLayout rootLayout = null;
                // A null context skips the whole build and logs an error, and null is returned.
                // The ad is already read at the top of the method, so only a null context reaches
                // that branch.
                if (context != null) {
                    // Fixed pixel metrics: 10dp padding, a 56dp header for the text and a 45dp
                    // footer for the CTA and ad mark. Each is rounded as dp × density + 0.5.
                    int padding = (int) (context.getResources().getDisplayMetrics().density * 10 + 0.5f);
                    int headerHeight = (int) (context.getResources().getDisplayMetrics().density * 56 + 0.5f);
                    int footerHeight = (int) (context.getResources().getDisplayMetrics().density * 45 + 0.5f);
                    int viewWidth = DeviceInfo.getScreenWidth(context);
                    // A null settings or non-positive express width leaves the full screen width.
                    // A positive width is converted to pixels and capped at the screen width; for
                    // example, 300dp at density 3 is 900px.
                    int expressViewWidth = settings != null ? settings.getExpressViewWidth() : 0;
                    if (expressViewWidth > 0) {
                        viewWidth = Math.min((int) (expressViewWidth * context.getResources().getDisplayMetrics().density + 0.5f), viewWidth);
                    }
                    int mediaWidth = Math.max(0, viewWidth - padding * 2);
                    int expressViewHeight = settings != null ? settings.getExpressViewHeight() : 0;
                    int viewHeight;
                    if (expressViewHeight > 0) {
                        viewHeight = (int) (expressViewHeight * context.getResources().getDisplayMetrics().density + 0.5f);
                    } else {
                        // Without an express height, the media is given 16:9 of the padded width,
                        // plus the header and footer. For example, width 1080 at density 3 gives
                        // mediaWidth 1020, media height ceil(573.75) = 574, and a total of 574 +
                        // 168 + 135 = 877.
                        viewHeight = (int) Math.ceil(mediaWidth * 9.0f / 16.0f) + headerHeight + footerHeight;
                    }
                    // With an explicit height, the media takes whatever is left after the header
                    // and footer. It can drop to 0, in which case no media area is built.
                    int mediaHeight = Math.max(0, viewHeight - headerHeight - footerHeight);
                    rootLayout = new FrameLayout(context);
                    rootLayout.setBackgroundColor(Color.WHITE);
                    rootLayout.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewHeight));
                    if (mediaHeight > 0) {
                        // 素材区域
                        FrameLayout mediaLayout = new FrameLayout(rootLayout.getContext());
                        mediaLayout.setBackgroundColor(0xFFE3E3E3);
                        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, mediaHeight);
                        // The media starts right below the header and is inset by the padding on
                        // both sides.
                        mediaParams.topMargin = headerHeight;
                        mediaParams.leftMargin = padding;
                        mediaParams.rightMargin = padding;
                        rootLayout.addView(mediaLayout, mediaParams);
                        // The media area and ad are passed to MediaBinder.bindMedia, which fills
                        // the media area.
                        MediaBinder.bindMedia(mediaLayout, ad);
                        // Biddable ads get a shake view in the bottom-left corner of the media
                        // area.
                        if (ad.isBiddable()) {
                            NativeShakeView shakeView = new NativeShakeView(mediaLayout.getContext());
                            FrameLayout.LayoutParams shakeParams = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            shakeParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                            mediaLayout.addView(shakeView, shakeParams);
                        }
                    }
                    // 标题与描述
                    Context textContext = rootLayout.getContext();
                    LinearLayout textLayout = new LinearLayout(textContext);
                    textLayout.setOrientation(LinearLayout.VERTICAL);
                    FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // The text column sits in the header band, 12dp from the top, with 10dp side
                    // margins.
                    textParams.topMargin = DimenUtils.dpToPx(textContext, 12);
                    textParams.leftMargin = (int) (textContext.getResources().getDisplayMetrics().density * 10 + 0.5f);
                    textParams.rightMargin = (int) (textContext.getResources().getDisplayMetrics().density * 10 + 0.5f);
                    rootLayout.addView(textLayout, textParams);
                    TextView titleTextView = new TextView(textContext);
                    titleTextView.setTextColor(Color.BLACK);
                    titleTextView.setTextSize(15);
                    titleTextView.setSingleLine(true);
                    titleTextView.setEllipsize(TextUtils.TruncateAt.END);
                    titleTextView.setIncludeFontPadding(false);
                    String title = ad.info != null ? ad.info.title : null;
                    // A null info or title becomes empty text, so the view is always present.
                    titleTextView.setText(title == null ? "" : title);
                    LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // A 25dp right margin keeps the title clear of the 16dp close icon placed 6dp
                    // from the right edge.
                    titleTextParams.rightMargin = (int) (textContext.getResources().getDisplayMetrics().density * 25 + 0.5f);
                    textLayout.addView(titleTextView, titleTextParams);
                    TextView descriptionTextView = new TextView(textContext);
                    descriptionTextView.setTextColor(Color.GRAY);
                    descriptionTextView.setTextSize(11);
                    descriptionTextView.setSingleLine(true);
                    descriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
                    descriptionTextView.setIncludeFontPadding(false);
                    String description = ad.info != null ? ad.info.description : null;
                    descriptionTextView.setText(description == null ? "" : description);
                    LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    descriptionParams.topMargin = (int) (textContext.getResources().getDisplayMetrics().density * 3 + 0.5f);
                    textLayout.addView(descriptionTextView, descriptionParams);
                    // 详情按钮
                    Context ctaContext = rootLayout.getContext();
                    TextView ctaTextView = new TextView(ctaContext);
                    ctaTextView.setText("\u67e5\u770b\u8be6\u60c5");
                    ctaTextView.setTextColor(0xFF1890FF);
                    ctaTextView.setTextSize(13);
                    ctaTextView.setSingleLine(true);
                    ctaTextView.setIncludeFontPadding(false);
                    ctaTextView.setGravity(Gravity.CENTER_VERTICAL);
                    // This tag marks the CTA text so it can be located with View.findViewWithTag.
                    // No click listener is set here.
                    ctaTextView.setTag("jt_express_cta");
                    FrameLayout.LayoutParams ctaParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // The CTA sits at the bottom right, 16dp above the bottom inside the footer
                    // band.
                    ctaParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    ctaParams.rightMargin = DimenUtils.dpToPx(ctaContext, 10);
                    ctaParams.bottomMargin = (int) (ctaContext.getResources().getDisplayMetrics().density * 16 + 0.5f);
                    rootLayout.addView(ctaTextView, ctaParams);
                    // 广告标识
                    String creativeId = ad.info != null ? ad.info.creativeId : null;
                    View adsMark = new AdvertisementView.Builder()
                            .setBgColor("#80000000")
                            .setCreativeId(creativeId)
                            .build(rootLayout.getContext());
                    // Reuses any params the builder set; otherwise wrap-content params are
                    // created. The mark is then pinned bottom-left with 6dp and 1dp margins.
                    FrameLayout.LayoutParams adsParams = ((FrameLayout.LayoutParams) adsMark.getLayoutParams());
                    if (null == adsParams) {
                        adsParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                        );
                    }
                    adsParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    adsParams.leftMargin = DimenUtils.dpToPx(rootLayout.getContext(), 6);
                    adsParams.bottomMargin = DimenUtils.dpToPx(rootLayout.getContext(), 1);
                    adsMark.setLayoutParams(adsParams);
                    rootLayout.addView(adsMark);
                    // 关闭按钮
                    Context closeContext = rootLayout.getContext();
                    // The close icon is a 16dp square from the bundled asset, 6dp from the
                    // top-right corner. It is tagged and, unlike addCloseButton, gets no click
                    // listener here.
                    ImageView closeImageView = new ImageView(closeContext);
                    closeImageView.setImageBitmap(ValnoLixAssets.getAsset2Bitmap(closeContext, "valnolix/ic_express_close.png"));
                    closeImageView.setTag("jt_express_close");
                    FrameLayout.LayoutParams closeImageParams = new FrameLayout.LayoutParams(
                            DimenUtils.dpToPx(closeContext, 16),
                            (int) (closeContext.getResources().getDisplayMetrics().density * 16 + 0.5f));
                    closeImageParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    closeImageParams.topMargin = (int) (closeContext.getResources().getDisplayMetrics().density * 6 + 0.5f);
                    closeImageParams.rightMargin = (int) (closeContext.getResources().getDisplayMetrics().density * 6 + 0.5f);
                    rootLayout.addView(closeImageView, closeImageParams);
                } else {
                    Logger.e("AboveTextBelowImageTemplate render: context/ad must not be null");
                }
                return rootLayout;
            }
            // Media on top with a text row below, stacked in a vertical LinearLayout inside a
            // white FrameLayout that also carries the close icon.
            case 16: {
                // 上图下文
                new AboveImageBelowTextTemplate();
                FrameLayout rootLayout = null;
                if (context != null) {
                    int padding = (int) (context.getResources().getDisplayMetrics().density * 10 + 0.5f);
                    // The text row needs at least 36dp; the branches below can enlarge it or drop
                    // it.
                    int textHeight = (int) (context.getResources().getDisplayMetrics().density * 36 + 0.5f);
                    int viewWidth = DeviceInfo.getScreenWidth(context);
                    int expressViewWidth = settings != null ? settings.getExpressViewWidth() : 0;
                    if (expressViewWidth > 0) {
                        viewWidth = Math.min((int) (expressViewWidth * context.getResources().getDisplayMetrics().density + 0.5f), viewWidth);
                    }
                    int expressViewHeight = settings != null ? settings.getExpressViewHeight() : 0;
                    int viewHeight;
                    if (expressViewHeight > 0) {
                        viewHeight = (int) (expressViewHeight * context.getResources().getDisplayMetrics().density + 0.5f);
                    } else {
                        int screenWidth = DeviceInfo.getScreenWidth(context);
                        int slotWidth = settings != null ? settings.getExpressViewWidth() : 0;
                        // Without an express height, the height is 73% of the same capped width
                        // used for viewWidth. For example, 1080 gives ceil(788.4) = 789.
                        viewHeight = (int) Math.ceil((slotWidth > 0
                                ? Math.min((int) (slotWidth * context.getResources().getDisplayMetrics().density + 0.5f), screenWidth)
                                : screenWidth) * 0.73f);
                    }
                    int doublePadding = padding * 2;
                    int contentWidth = Math.max(0, viewWidth - doublePadding);
                    int contentHeight = Math.max(0, viewHeight - doublePadding);
                    // Media height is 16:9 of the padded width; for example, 1020 gives
                    // ceil(573.75) = 574.
                    int mediaHeight = (int) Math.ceil(contentWidth * 9.0f / 16.0f);
                    // 优先保证 16:9 素材，剩余高度留给文字
                    if (mediaHeight + padding + textHeight <= contentHeight) {
                        textHeight = contentHeight - mediaHeight - padding;
                    } else if (contentHeight > padding + textHeight) {
                        mediaHeight = contentHeight - padding - textHeight;
                    } else {
                        mediaHeight = Math.max(0, contentHeight);
                        textHeight = 0;
                    }
                    rootLayout = new FrameLayout(context);
                    rootLayout.setBackgroundColor(Color.WHITE);
                    rootLayout.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewHeight));
                    LinearLayout contentLayout = new LinearLayout(context);
                    contentLayout.setOrientation(LinearLayout.VERTICAL);
                    rootLayout.addView(contentLayout, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    if (mediaHeight > 0) {
                        // 素材区域
                        FrameLayout mediaLayout = new FrameLayout(contentLayout.getContext());
                        mediaLayout.setBackgroundColor(0xFFE3E3E3);
                        LinearLayout.LayoutParams mediaParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, mediaHeight);
                        mediaParams.topMargin = padding;
                        mediaParams.leftMargin = padding;
                        mediaParams.rightMargin = padding;
                        mediaParams.bottomMargin = padding;
                        contentLayout.addView(mediaLayout, mediaParams);
                        MediaBinder.bindMedia(mediaLayout, ad);
                        // Here the ad mark goes inside the media area at its top-left, not on the
                        // root as in template 15.
                        String creativeId = ad.info != null ? ad.info.creativeId : null;
                        View adsMark = new AdvertisementView.Builder()
                                .setBgColor("#80000000")
                                .setCreativeId(creativeId)
                                .build(mediaLayout.getContext());
                        FrameLayout.LayoutParams adsParams = ((FrameLayout.LayoutParams) adsMark.getLayoutParams());
                        if (null == adsParams) {
                            adsParams = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                            );
                        }
                        adsParams.gravity = Gravity.TOP | Gravity.LEFT;
                        adsMark.setLayoutParams(adsParams);
                        mediaLayout.addView(adsMark);
                        // Biddable ads get a shake view in the bottom-left of the media area.
                        if (ad.isBiddable()) {
                            NativeShakeView shakeView = new NativeShakeView(mediaLayout.getContext());
                            FrameLayout.LayoutParams shakeParams = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            shakeParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                            mediaLayout.addView(shakeView, shakeParams);
                        }
                    }
                    // The text row is built only when it kept a positive height. A zero-height row
                    // would not be added at all.
                    if (textHeight > 0) {
                        // 文字区域
                        LinearLayout textLayout = new LinearLayout(contentLayout.getContext());
                        // The horizontal row gives the title/description column weight 1, so it
                        // takes all width left after the wrap-content CTA at the right end.
                        textLayout.setOrientation(LinearLayout.HORIZONTAL);
                        textLayout.setGravity(Gravity.CENTER_VERTICAL);
                        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, textHeight);
                        textParams.leftMargin = padding;
                        textParams.rightMargin = padding;
                        textParams.bottomMargin = padding;
                        contentLayout.addView(textLayout, textParams);
                        Context textContext = textLayout.getContext();
                        LinearLayout textColumn = new LinearLayout(textContext);
                        textColumn.setOrientation(LinearLayout.VERTICAL);
                        textLayout.addView(textColumn, new LinearLayout.LayoutParams(
                                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                        TextView titleTextView = new TextView(textContext);
                        titleTextView.setTextColor(Color.BLACK);
                        titleTextView.setTextSize(15);
                        titleTextView.setSingleLine(true);
                        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
                        titleTextView.setIncludeFontPadding(false);
                        String title = ad.info != null ? ad.info.title : null;
                        titleTextView.setText(title == null ? "" : title);
                        textColumn.addView(titleTextView, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        TextView descriptionTextView = new TextView(textContext);
                        descriptionTextView.setTextColor(Color.GRAY);
                        descriptionTextView.setTextSize(11);
                        descriptionTextView.setSingleLine(true);
                        descriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
                        descriptionTextView.setIncludeFontPadding(false);
                        String description = ad.info != null ? ad.info.description : null;
                        descriptionTextView.setText(description == null ? "" : description);
                        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        descriptionParams.topMargin = DimenUtils.dpToPx(textContext, 3);
                        textColumn.addView(descriptionTextView, descriptionParams);
                        Context ctaContext = textLayout.getContext();
                        TextView ctaTextView = new TextView(ctaContext);
                        ctaTextView.setText("\u67e5\u770b\u8be6\u60c5");
                        ctaTextView.setTextColor(0xFF1890FF);
                        ctaTextView.setTextSize(13);
                        ctaTextView.setSingleLine(true);
                        ctaTextView.setIncludeFontPadding(false);
                        // Tagged like template 15's CTA, with no click listener set here.
                        ctaTextView.setTag("jt_express_cta");
                        LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ctaParams.leftMargin = DimenUtils.dpToPx(ctaContext, 10);
                        textLayout.addView(ctaTextView, ctaParams);
                    }
                    // 关闭按钮
                    Context closeContext = rootLayout.getContext();
                    ImageView closeImageView = new ImageView(closeContext);
                    closeImageView.setImageBitmap(ValnoLixAssets.getAsset2Bitmap(closeContext, "valnolix/ic_express_close.png"));
                    closeImageView.setTag("jt_express_close");
                    FrameLayout.LayoutParams closeImageParams = new FrameLayout.LayoutParams(
                            DimenUtils.dpToPx(closeContext, 16),
                            (int) (closeContext.getResources().getDisplayMetrics().density * 16 + 0.5f));
                    closeImageParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    closeImageParams.topMargin = (int) (closeContext.getResources().getDisplayMetrics().density * 6 + 0.5f);
                    closeImageParams.rightMargin = (int) (closeContext.getResources().getDisplayMetrics().density * 6 + 0.5f);
                    rootLayout.addView(closeImageView, closeImageParams);
                } else {
                    Logger.e("AboveImageBelowTextTemplate render: context/ad must not be null");
                }
                return rootLayout;
            }
            // Templates 14, 17 and 18 are rendered entirely by their own classes with the same
            // context, ad and slot arguments.
            case 17:
                return new RightImageLeftTextTemplate().render(context, ad, settings);
            case 18:
                new BigImageTemplate();
                return BigImageTemplate.render(context, ad, settings);
            default:
                break;
        }
        return null;
    }

    /**
     * 解析 Activity 内容区域宽高：优先 R.id.content 尺寸，失败则 DecorView。
     */
    public static int getActivityContentSize(Context context, boolean width) {
        Activity activity = null;
        // Unwraps nested ContextWrapper layers until an Activity is found. The loop stops when a
        // context is no longer a ContextWrapper, which leaves activity null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (activity == null) {
            return 0;
        }
        View content = activity.findViewById(android.R.id.content);
        int v = 0;
        if (content != null) {
            // Uses the laid-out size first. Before layout this is 0, so the measured size is tried
            // next.
            v = width ? content.getWidth() : content.getHeight();
            if (v <= 0) {
                v = width ? content.getMeasuredWidth() : content.getMeasuredHeight();
            }
        }
        // A positive content size wins; otherwise the window's decor view is consulted the same
        // way.
        if (v > 0) {
            return v;
        }
        if (activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        if (decor == null) {
            return 0;
        }
        v = width ? decor.getWidth() : decor.getHeight();
        if (v <= 0) {
            v = width ? decor.getMeasuredWidth() : decor.getMeasuredHeight();
        }
        // Can still be 0 when neither the content nor the decor view has been laid out or
        // measured.
        return v;
    }

    /**
     * Adds a square close image of closeSize dp at the top-right of the group with 6dp margins.
     * The params are FrameLayout params, so the group is expected to be a FrameLayout.
     */
    public final void addCloseButton(ViewGroup viewGroup, int closeSize) {
        ImageView closeImageView = new ImageView(viewGroup.getContext());
        FrameLayout.LayoutParams closeImageParams = new FrameLayout.LayoutParams(
                DimenUtils.dpToPx(viewGroup.getContext(), closeSize / scale),
                DimenUtils.dpToPx(viewGroup.getContext(), closeSize / scale)
        );
        closeImageParams.rightMargin = DimenUtils.dpToPx(viewGroup.getContext(), 6 / scale);
        closeImageParams.topMargin = DimenUtils.dpToPx(viewGroup.getContext(), 6 / scale);
        closeImageParams.gravity = Gravity.RIGHT | Gravity.TOP;
        closeImageView.setImageBitmap(ValnoLixAssets.getAsset2Bitmap(viewGroup.getContext(), "valnolix/ic_express_close.png"));
        // The click listener receives this builder.
        closeImageView.setOnClickListener(new CloseClickListener(this));
        viewGroup.addView(closeImageView, closeImageParams);
    }

    /**
     * Creates a player for videoUrl, sizes it, wraps it in a dark FrameLayout and adds the wrapper
     * to viewGroup. The player itself, not the wrapper, is returned. Zero sizes fit a 9:16
     * portrait box to the parent; non-zero dp sizes fit a 16:9 box.
     */
    public final VideoPlayerView createVideoPlayer(ViewGroup viewGroup, String coverUrl, String videoUrl, float sizeWidth, float sizeHeight, int mMarginSize) {
        VideoPlayerView mPlayerView = VideoPlayerFactory.createPlayer(
                viewGroup.getContext(), settings.appId);
        mPlayerView.setBackgroundColor(Color.parseColor("#88000000"));
        mPlayerView.setCover(coverUrl, ImageView.ScaleType.FIT_CENTER);
        mPlayerView.setScaleType(1);
        // The initial config comes from the slot settings. The templates in createTemplateView
        // apply the ad's own autoPlay and mute values afterwards, and those replace these.
        VideoPlayerConfig tc = mPlayerView.getConfig();
        tc.autoPlay = settings.muted;
        tc.muted = settings.mute;
        mPlayerView.applyConfig(tc);
        // The data source is set after the config is applied.
        mPlayerView.setDataSource(videoUrl);
        if (null != playerHolder) {
            playerHolder.baseExpressLayout.videoPlayer = mPlayerView;
        }
        int adjustedWidth;
        int adjustedHeight;
        // If either size is zero, the box is fitted to the parent's own positive width and height.
        // Wrap-content and match-parent are negative, so such a parent falls back to the screen
        // size. The horizontal margins are subtracted from the width.
        if (sizeWidth == 0 || sizeHeight == 0) {
            ViewGroup.LayoutParams fixedSize = viewGroup.getLayoutParams();
            if (null != fixedSize && fixedSize.width > 0 && fixedSize.height > 0) {
                adjustedWidth = fixedSize.width - DimenUtils.dpToPx(viewGroup.getContext(), mMarginSize * 2);
                adjustedHeight = fixedSize.height - DimenUtils.dpToPx(viewGroup.getContext(), 0);
            } else {
                adjustedWidth = DeviceInfo.getScreenWidth(viewGroup.getContext()) - DimenUtils.dpToPx(viewGroup.getContext(), mMarginSize * 2);
                adjustedHeight = DeviceInfo.getScreenHeight(viewGroup.getContext()) - DimenUtils.dpToPx(viewGroup.getContext(), 0);
            }

            // 未指定尺寸时按竖屏 9:16 适配
            float aspectRatio = 9f / 16f;
            float containerAspectRatio = (float) adjustedWidth / adjustedHeight;

            // A box wider than 9:16 has its width cut; otherwise its height is set from the width.
            // For example, 900×1000 has ratio 0.9 > 0.5625, so the width becomes 1000 × 0.5625 =
            // 562.
            if (containerAspectRatio > aspectRatio) {
                adjustedWidth = (int) (adjustedHeight * aspectRatio);
            } else {
                adjustedHeight = (int) (adjustedWidth / aspectRatio);
            }
        } else {
            // The dp sizes are divided by scale, converted, and reduced by the side margins before
            // fitting.
            adjustedWidth = DimenUtils.dpToPx(viewGroup.getContext(), sizeWidth / scale);
            adjustedHeight = DimenUtils.dpToPx(viewGroup.getContext(), sizeHeight / scale);
            adjustedWidth = adjustedWidth - DimenUtils.dpToPx(viewGroup.getContext(), mMarginSize * 2);
            adjustedHeight = adjustedHeight - DimenUtils.dpToPx(viewGroup.getContext(), 0);

            float aspectRatio = 16f / 9f;
            float containerAspectRatio = (float) adjustedWidth / adjustedHeight;

            // This keeps a 16:9 box. For example, 804×486 has ratio 1.654, below 1.778, so the
            // height becomes 804 / 1.778 = 452.
            if (containerAspectRatio > aspectRatio) {
                adjustedWidth = (int) (adjustedHeight * aspectRatio);
            } else {
                adjustedHeight = (int) (adjustedWidth / aspectRatio);
            }
        }

        // The Pair round-trip does not change the sizes.
        Pair<Integer, Integer> size = Pair.create(adjustedWidth, adjustedHeight);
        int finalWidth = size.first;
        int finalHeight = size.second;
        FrameLayout container = new FrameLayout(viewGroup.getContext());
        container.setBackgroundColor(Color.parseColor("#88000000"));
        // 将播放器添加到容器
        container.addView(mPlayerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ));

        // 将容器添加到 ViewGroup
        if (viewGroup instanceof LinearLayout) {
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                    finalWidth, finalHeight
            );
            containerParams.gravity = Gravity.CENTER;
            containerParams.leftMargin = DimenUtils.dpToPx(viewGroup.getContext(), mMarginSize);
            containerParams.rightMargin = DimenUtils.dpToPx(viewGroup.getContext(), mMarginSize);
            containerParams.topMargin = DimenUtils.dpToPx(viewGroup.getContext(), 0);
            viewGroup.addView(container, containerParams);
        } else {
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    finalWidth, finalHeight
            );
            containerParams.gravity = Gravity.CENTER;
            containerParams.leftMargin = DimenUtils.dpToPx(viewGroup.getContext(), mMarginSize);
            containerParams.rightMargin = DimenUtils.dpToPx(viewGroup.getContext(), mMarginSize);
            containerParams.topMargin = DimenUtils.dpToPx(viewGroup.getContext(), 0);
            viewGroup.addView(container, containerParams);
        }
        return mPlayerView;
    }

    /**
     * Returns null without adding anything when the URL is empty. Otherwise it adds a centred
     * GifImageView sized in dp (via scale), adds it to the group, and starts loading the URL into
     * it.
     */
    public final GifImageView createGifImage(ViewGroup viewGroup, String url, float sizeWidth, float sizeHeight, int mMarginSize) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        GifImageView mGifImageView = new GifImageView(viewGroup.getContext());
        // A zero size becomes -2, the value of ViewGroup.LayoutParams.WRAP_CONTENT, so that axis
        // wraps the loaded image.
        int width = sizeWidth == 0 ? -2 : DimenUtils.dpToPx(viewGroup.getContext(), sizeWidth / scale);
        int height = sizeHeight == 0 ? -2 : DimenUtils.dpToPx(viewGroup.getContext(), sizeHeight / scale);
        if (viewGroup instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.gravity = Gravity.CENTER;
            params.leftMargin = DimenUtils.dpToPx(viewGroup.getContext(), mMarginSize);
            // The top and bottom margins are 0 × density + 0.5, which truncates to 0. The right
            // margin is computed inline from density, while the left margin goes through
            // DimenUtils.
            params.topMargin = (int) (0 * viewGroup.getContext().getResources().getDisplayMetrics().density + 0.5f);
            params.rightMargin = (int) (mMarginSize * viewGroup.getContext().getResources().getDisplayMetrics().density + 0.5f);
            params.bottomMargin = (int) (0 * viewGroup.getContext().getResources().getDisplayMetrics().density + 0.5f);
            viewGroup.addView(mGifImageView, params);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.gravity = Gravity.CENTER;
            params.leftMargin = DimenUtils.dpToPx(viewGroup.getContext(), mMarginSize);
            params.topMargin = (int) (0 * viewGroup.getContext().getResources().getDisplayMetrics().density + 0.5f);
            params.rightMargin = (int) (mMarginSize * viewGroup.getContext().getResources().getDisplayMetrics().density + 0.5f);
            params.bottomMargin = (int) (0 * viewGroup.getContext().getResources().getDisplayMetrics().density + 0.5f);
            viewGroup.addView(mGifImageView, params);
        }
        // Loading starts only after the view is in the hierarchy with its final params.
        ImageLoader.getInstance().loadBitmapInto(url, mGifImageView, new ViewImageCallback(mGifImageView));
        return mGifImageView;
    }

    /**
     * Adds an ad mark built from a creative id (passed as adsStatus) to a FrameLayout at its
     * top-left. sizeWidth and sizeHeight are pixel offsets divided by scale.
     */
    public final void addAdvertisementView(FrameLayout viewGroup, String adsStatus, int sizeWidth, int sizeHeight) {
        View adsMark = new AdvertisementView.Builder()
                .setBgColor("#80000000")
                .setCreativeId(adsStatus)
                .build(viewGroup.getContext());
        // Reuses params the builder may have set; otherwise it creates wrap-content ones.
        FrameLayout.LayoutParams adsParams = ((FrameLayout.LayoutParams) adsMark.getLayoutParams());
        if (null == adsParams) {
            adsParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            );
        }
        adsParams.gravity = Gravity.TOP | Gravity.LEFT;
        int left = (int) (sizeWidth / scale);
        int top = (int) (sizeHeight / scale);
        // A zero offset leaves the existing margins untouched. A non-zero left offset sets both
        // the left and right margins, and a non-zero top offset sets both the top and bottom
        // margins.
        if (left != 0) {
            adsParams.leftMargin = left;
        }
        if (left != 0) {
            adsParams.rightMargin = left;
        }
        if (top != 0) {
            adsParams.topMargin = top;
        }
        if (top != 0) {
            adsParams.bottomMargin = top;
        }
        adsMark.setLayoutParams(adsParams);
        // Added last, so it draws above earlier children of the FrameLayout.
        viewGroup.addView(adsMark);
    }

}
