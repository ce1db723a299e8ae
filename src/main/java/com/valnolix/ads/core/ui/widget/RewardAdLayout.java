/*
 * Builds the full-screen overlay for a reward video ad and drives its countdown, an optional timed
 * task and a second-confirmation dialog. The constructor stacks a bottom app-info and CTA bar, a
 * hidden task layer, a countdown in the top-right corner, an ad label and a hidden confirm layer.
 * handleCountdownCallback receives each countdown tick with the time and a finished flag. Once
 * that time reaches the configured delay, it stops the countdown, resets it to the task duration,
 * shows the task layer, pauses the video and registers this object with AppLifecycleManager.
 * Session durations reported through onSessionTimeCalculated are then added up until the task time
 * is used, at which point success goes to endpointConfig; release() undoes the registration and
 * drops view references.
 */
package com.valnolix.ads.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnolix.ads.R;
import com.valnolix.ads.common.lifecycle.AppLifecycleListener;
import com.valnolix.ads.common.lifecycle.AppLifecycleManager;
import com.valnolix.ads.common.lifecycle.AppStateListener;
import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.utils.DimenUtils;
import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.common.utils.ViewImageCallback;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.ValnoLixAssets;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdSkipHandler;
import com.valnolix.ads.core.modle.AdSlotConfig;
import com.valnolix.ads.core.modle.TaskConfig;

/**
 * 激励视频广告布局管理器
 * 
 * 主要功能：
 * 1. 广告内容展示（标题、描述、应用信息）
 * 2. 倒计时管理
 * 3. 二次确认逻辑
 * 4. 生命周期监听
 * 5. 资源释放
 */
public class RewardAdLayout extends BaseExpressLayout implements AppStateListener, AppLifecycleListener {

    // 布局参数常量
    private static final int MARGIN_APP_INFO_TOP = 24;
    private static final int MARGIN_APP_INFO_LEFT = 30;
    private static final int MARGIN_BOTTOM = 33;
    private static final int MARGIN_AD_TOP = 14;

    // ID常量
    private static final int REGION_TEXT_ID = 1002;

    // 颜色常量
    private static final int COLOR_WHITE_80 = Color.parseColor("#80FFFFFF");
    private static final int COLOR_BLACK_80 = Color.parseColor("#80000000");
    private static final int COLOR_TITLE = Color.parseColor("#262626");
    private static final int COLOR_DESC = Color.parseColor("#797979");


    private static final int COLOR_ICON_BG = Color.parseColor("#BDBDBD");

    // 尺寸常量
    private static final int TEXT_SIZE_TITLE = 15;
    private static final int TEXT_SIZE_DESC = 12;
    private static final int TEXT_SIZE_COUNTDOWN = 12;
    private static final int TEXT_SIZE_CTA = 11;
    private static final int ICON_SIZE = 53;
    private static final int ICON_CORNER_RADIUS = 10;

    // 间距和边距常量
    private static final int MARGIN_TEN_DP = 10;
    private static final int COUNTDOWN_PADDING_HORIZONTAL = 8;

    // 二次确认状态常量
    private static final int STATE_WATCH_AD = 1;
    /**
     * secondState starts at STATE_WATCH_AD and is switched to this value only by showTask;
     * canGetReward reports whether that has happened.
     */
    private static final int STATE_GET_REWARD = 2;

    // 组件
    CountdownView countdownView;
    SecondConfirmLayout secondConfirm;
    CommonRewardTaskLayout taskLayout;

    // 私有字段
    private Activity targetActivity;
    private View ctaView;
    /**
     * Milliseconds of session time added across every armed onSessionTimeCalculated call; it only
     * grows, and release does not reset it.
     */
    private long preDuration = 0;
    /**
     * One-shot gate: set by enableCalculatedSessionTime and cleared by the next matching session
     * report, so each arming counts at most one duration.
     */
    private boolean isCalculatedSessionTime = false;
    /**
     * Whether this instance registered with AppLifecycleManager; it stops monitorAdVisible from
     * adding it twice and tells release whether to clear activeListener.
     */
    private volatile boolean hadRegister = false;
    private int secondState = STATE_WATCH_AD;

    /**
     * True only while the video is paused by the second-confirm dialog, so continueWatchAd
     * restarts only playback that this layout paused itself.
     */
    boolean pauseVideoForSecondConfirm = false;
    /**
     * Set once the task layer is shown; it blocks resumeRewardVideoForSecondConfirm from
     * restarting the video until release clears it.
     */
    private boolean pauseVideoForTask = false;
    final AdSlotConfig adConfig;
    /**
     * Task duration in ms, stored when the task appears; summed session time is measured against
     * it.
     */
    private int monitorTime;
    /**
     * Taken from adConfig.isAutoPlay(); it chooses the shake wording and icon for the CTA text.
     */
    private final boolean useShake;

    public RewardAdLayout(Context context, AdEntry adEntry,
                          ValnoLixAdSlot valnoLixAdSlot, AdSlotConfig adConfig) {
        super(context, adEntry, valnoLixAdSlot, adConfig);
        // Assigned before initializeViews because the add methods read adConfig and useShake.
        this.adConfig = adConfig;
        this.useShake = adConfig.isAutoPlay();
        initializeViews(adEntry);
    }

    /**
     * 初始化视图
     * 包括创建UI组件、设置布局参数、绑定事件等
     */
    private void initializeViews(AdEntry entry) {
        setClipChildren(false);
        
        // A ViewGroup draws later children over earlier ones by default, so this order matters:
        // the confirm layer added last covers everything, and the task layer sits above the bottom
        // bar but under the countdown and the ad label.
        addBottomView();

        addTaskView();
        
        // This also starts the countdown during construction, before the layout is attached
        // anywhere.
        addSkipView(this,entry);
        
        addAdvertisementView(this, entry.info.creativeId, Gravity.TOP | Gravity.LEFT, 
                DimenUtils.dp2px(getContext(), MARGIN_TEN_DP), 
                DimenUtils.dp2px(getContext(), MARGIN_AD_TOP));

        addConfirmView();
    }

    private void addConfirmView() {
        secondConfirm = new SecondConfirmLayout(getContext(), adConfig);
        // Stays hidden until showSecondConfirm; showTask and enableCalculatedSessionTime hide it
        // again.
        secondConfirm.setVisibility(GONE);
        secondConfirm.setCallback(createSecondConfirmCallback());

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        p.gravity = Gravity.CENTER;
        // Full size, so the dialog layer covers the whole ad when shown.
        addView(secondConfirm, p);
    }

    private void addTaskView() {
        // Without a type-1 task no task layer is built, so taskLayout stays null and getBiuBiuView
        // returns null.
        if (!hadTask()) {
            return;
        }
        
        taskLayout = new CommonRewardTaskLayout(getContext(), valnoLixAd, adConfig);
        taskLayout.setVisibility(GONE);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        p.gravity = Gravity.CENTER;
        addView(taskLayout, p);
    }



    private void addBottomView() {
        LinearLayout bottomLl = new LinearLayout(getContext());
        bottomLl.setBackgroundResource(R.drawable.valnolix_reward_bottom_bg_white);
        bottomLl.setOrientation(LinearLayout.VERTICAL);
        addAppInfo(bottomLl, valnoLixAd);

        addCtaText(bottomLl);
        FrameLayout.LayoutParams bottomLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bottomLp.gravity = Gravity.BOTTOM;
        bottomLp.bottomMargin = DimenUtils.dp2px(getContext(), MARGIN_BOTTOM);
        addView(bottomLl, bottomLp);
    }

    private void addAdvertisementView(ViewGroup parent,String creativeId, int gravity, int horizontalMargin, int verticalMargin) {
        AdvertisementView adTipView = new AdvertisementView.Builder()
                .setBgColor("#80000000")
                .setTextColor("#80FFFFFF")
                .setCreativeId(creativeId)
                .build(parent.getContext());

        FrameLayout.LayoutParams p = createAdvertisementLayoutParams(adTipView, gravity, horizontalMargin, verticalMargin);
        adTipView.setLayoutParams(p);
        parent.addView(adTipView);
    }

    private FrameLayout.LayoutParams createAdvertisementLayoutParams(AdvertisementView view, int gravity, 
                                                                   int horizontalMargin, int verticalMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Reuses params already set on the view; otherwise it starts from WRAP_CONTENT in both
        // directions before gravity and margins are applied.
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, 
                FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        
        layoutParams.gravity = gravity;
        
        if ((gravity & Gravity.LEFT) != 0) layoutParams.leftMargin = horizontalMargin;
        if ((gravity & Gravity.RIGHT) != 0) layoutParams.rightMargin = horizontalMargin;
        if ((gravity & Gravity.TOP) != 0) layoutParams.topMargin = verticalMargin;
        if ((gravity & Gravity.BOTTOM) != 0) layoutParams.bottomMargin = verticalMargin;
        
        return layoutParams;
    }

    private SecondConfirmLayout.ActionCallback createSecondConfirmCallback() {
        return new ConfirmCallback(this);
    }

    private void addCtaText(LinearLayout bottomLl) {
        TextView tvCta = createCtaTextView();
        setupCtaContent(tvCta);
        bottomLl.addView(tvCta);
        // Kept so getHotRegionView can return the CTA text view.
        ctaView = tvCta;
    }

    private TextView createCtaTextView() {
        TextView tv = new TextView(getContext());
        tv.setId(REGION_TEXT_ID);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_CTA);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.valnolix_region_bg_blue);
        
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DimenUtils.dp2px(getContext(), MARGIN_TEN_DP);
        rlp.setMargins(margin, margin, margin, margin);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv.setLayoutParams(rlp);
        
        return tv;
    }

    private void setupCtaContent(TextView tv) {
        // When useShake is true, TextViewImageHelper sets the shake wording with a phone-shake
        // icon; otherwise the text is the plain click wording.
        if (useShake) {
            String ctaText = "摇一摇或点击广告\n跳转三方应用或者打开落地页";
            Pair<Float, Float> iconSize = new Pair<>(19f, 15f);
            TextViewImageHelper.setIcon(tv, 
                    ValnoLixAssets.getImageDrawable("valnolix/ic_phone_shake.png"), 
                    iconSize, ctaText, 1, 0, 0);
        } else {
            tv.setText("点击广告\n跳转三方应用或者打开落地页");
        }
    }


    private ImageView createIconView(Context context) {
        ImageView imageView = new ImageView(context);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(COLOR_ICON_BG);
        int radiusInPx = (int) (ICON_CORNER_RADIUS * context.getResources().getDisplayMetrics().density + 0.5f);
        gd.setCornerRadius(radiusInPx);
        imageView.setBackground(gd);
        return imageView;
    }

    private void addAppInfo(LinearLayout bottomLl, AdEntry adEntry) {
        LinearLayout appInfoLl = new LinearLayout(getContext());
        appInfoLl.setOrientation(LinearLayout.HORIZONTAL);

        addIconView(appInfoLl, adEntry);
        addInfoView(appInfoLl, adEntry);

        FrameLayout.LayoutParams appInfoLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        appInfoLp.topMargin = DimenUtils.dp2px(getContext(), MARGIN_APP_INFO_TOP);
        appInfoLp.leftMargin = DimenUtils.dp2px(getContext(), MARGIN_APP_INFO_LEFT);
        bottomLl.addView(appInfoLl, appInfoLp);
    }

    private void addIconView(LinearLayout appInfoLl, AdEntry adEntry) {
        RoundImageView iconIv = new RoundImageView(appInfoLl.getContext());
        iconIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconIv.setBackgroundColor(COLOR_ICON_BG);
        iconIv.setCornerParams(DimenUtils.dp2px(appInfoLl.getContext(), ICON_CORNER_RADIUS));
        String imageUrl = adEntry.info.iconUrl;
        loadIconImage(iconIv, imageUrl);
        
        LinearLayout.LayoutParams iconIvLp = new LinearLayout.LayoutParams(
                DimenUtils.dp2px(appInfoLl.getContext(), ICON_SIZE), DimenUtils.dp2px(appInfoLl.getContext(), ICON_SIZE));
        iconIvLp.gravity = Gravity.CENTER;
        appInfoLl.addView(iconIv, iconIvLp);
    }

    private void loadIconImage(ImageView imageView, String imageUrl) {
        // With a null or empty URL nothing loads, and the icon shows only its grey background
        // colour.
        if (TextUtils.isEmpty(imageUrl)) return;
        ImageLoader imageLoader = ImageLoader.getInstance();
        ViewImageCallback viewImageCallback = new ViewImageCallback(imageView);
        imageLoader.loadBitmapInto(imageUrl, imageView, viewImageCallback);
    }

    private void addInfoView(LinearLayout appInfoLl, AdEntry entry) {
        LinearLayout infoLl = new LinearLayout(getContext());
        infoLl.setOrientation(LinearLayout.VERTICAL);

        String appName = entry.info.appName;
        addAppNameView(infoLl, appName, MARGIN_TEN_DP, 0);
        String title = entry.info.title;
        addTitleView(infoLl, title, MARGIN_TEN_DP, 0);

        infoLl.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        appInfoLl.addView(infoLl);
    }

    private void addAppNameView(LinearLayout parent, String text, int leftMargin, int topMargin) {
        // A null or empty name adds no view, so the title, if present, becomes the first row of
        // the info column.
        if (TextUtils.isEmpty(text)) return;
        TextView tv = createSingleLineTextView(parent.getContext(), text, COLOR_TITLE, TEXT_SIZE_TITLE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DimenUtils.dp2px(parent.getContext(), leftMargin);
        lp.topMargin = DimenUtils.dp2px(parent.getContext(), topMargin);
        parent.addView(tv, lp);
    }

    private void addTitleView(LinearLayout parent, String title, int leftMargin, int topMargin) {
        if (TextUtils.isEmpty(title)) return;
        TextView tv = createSingleLineTextView(parent.getContext(), title, COLOR_DESC, TEXT_SIZE_DESC);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DimenUtils.dp2px(parent.getContext(), leftMargin);
        lp.topMargin = DimenUtils.dp2px(parent.getContext(), topMargin);
        parent.addView(tv, lp);
    }

    private TextView createSingleLineTextView(Context context, String text, int textColor, int textSize) {
        TextView tv = new TextView(context);
        tv.setText(text);
        // One line with an ellipsis at the end; the int size goes through
        // TextView.setTextSize(float), which is in sp.
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        return tv;
    }

    private void addSkipView(ViewGroup parent, AdEntry entry) {
        Context context = parent.getContext();
        countdownView = new CountdownView(context);
        countdownView.setDuration(adConfig.width);
        setupCountdownViewStyle();
        
        setupCountdownViewClickListener();
        setupCountdownListener(entry);

        // Started before being added to the parent; later stop, pause and resume calls come from
        // task, second-confirm and app lifecycle handling.
        countdownView.start();
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.TOP | Gravity.RIGHT;
        p.rightMargin = DimenUtils.dp2px(context, 10);
        // The same 10 dp as the right margin, converted by hand and rounded: at density 2.75, 10 *
        // 2.75 + 0.5 = 28.0, giving 28 px.
        p.topMargin = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
        parent.addView(countdownView, p);
    }

    private void setupCountdownViewStyle() {
        countdownView.setTextColor(COLOR_WHITE_80);
        countdownView.setTextSize(TEXT_SIZE_COUNTDOWN);
        countdownView.setBgColor(COLOR_BLACK_80);
        countdownView.setUseDefaultSize(false);
        countdownView.setTextAlign(2);
        countdownView.setTextPaddingHorizontal(COUNTDOWN_PADDING_HORIZONTAL);
        // This formatter is used until the task appears, when updateSkipView swaps in a
        // TaskCountdownFormatter.
        countdownView.setTextFormatter(new RewardSkipTextFormatter());
    }

    private void setupCountdownViewClickListener() {
        countdownView.setOnClickListener(new SkipClickListener(this));
    }

    /**
     * 设置倒计时监听器
     * 
     * @param adEntry 广告实体对象
     */
    private void setupCountdownListener(AdEntry adEntry) {
        countdownView.setCountdownListener(new CountdownListener(this, adEntry));
    }


    /**
     * A tick that is not finished may start the task. A finished countdown reports result 2 to
     * endpointConfig when one is set, while task success reports 1.
     */
    final void handleCountdownCallback(AdEntry adEntry, int leftTime, boolean finished) {
        if (!finished) {
            handleTaskTrigger(adEntry, leftTime);
        } else {
            AdSkipHandler handler = adConfig.endpointConfig;
            if (handler != null) {
                handler.onResult(2);
            }
        }
    }

    /**
     * 处理任务触发逻辑
     * 当倒计时达到指定条件时触发任务
     * 
     * @param adEntry 广告实体对象
     * @param leftTime 倒计时回调的时间（毫秒）
     */
    private void handleTaskTrigger(AdEntry adEntry, int leftTime) {
        if (!hadTask()) {
            return;
        }

        TaskConfig task = adEntry.settings.taskInfo;
        // taskAppearDelay and taskDuration are seconds as floats, converted to ms: 5.5 becomes
        // 5500.
        int showTaskInterval = (int) (task.taskAppearDelay * 1000.0F);
        // With taskAppearDelay 5.5, the task starts on the first tick whose leftTime is 5500 or
        // more. If another tick passes this check later, showTask and monitorAdVisible do nothing
        // again because of their guards, but updateSkipView runs again.
        if (leftTime >= showTaskInterval) {
            countdownView.stop();
            monitorTime = (int) (task.taskDuration * 1000.0F);
            // monitorTime is stored first because onSessionTimeCalculated measures remaining time
            // against it once monitoring starts below.
            updateSkipView(monitorTime);
            showTask();
            monitorAdVisible();
        }
    }

    /**
     * A task exists only when taskInfo is present and its taskType is 1; any other type behaves as
     * no task.
     */
    private boolean hadTask() {
        TaskConfig task = valnoLixAd.settings.taskInfo;
        return task != null && task.taskType == 1;
    }

    private void handleTaskSuccess() {
        // Switches the task layer to its success state, then reports result 1 to endpointConfig
        // when one is set.
        taskLayout.switchSuccess();
        AdSkipHandler endpointConfig = adConfig.endpointConfig;
        if (endpointConfig != null) {
            endpointConfig.onResult(1);
        }
    }

    private void monitorAdVisible() {
        // Registers only once: it adds this object as a listener and also makes it
        // AppLifecycleManager's activeListener.
        if (!hadRegister) {
            hadRegister = true;
            AppLifecycleManager.getInstance().addListener(this);
            AppLifecycleManager.getInstance().activeListener = this;
        }
    }

    public boolean canGetReward() {
        // True only after showTask has run while a confirm layer existed.
        return secondState == STATE_GET_REWARD;
    }

    public void showSecondConfirm() {
        if (countdownView != null) {
            // The countdown is paused on every call, even when the dialog is already showing.
            countdownView.pause();
        }
        if (secondConfirm != null && secondConfirm.getVisibility() == GONE) {
            // Runs only when the dialog was hidden, so a repeated call cannot overwrite the record
            // of who paused the video.
            pauseRewardVideoForSecondConfirm();
            secondConfirm.setVisibility(VISIBLE);
        }
    }

    private void pauseRewardVideo() {
        if (getVideoView() != null && getVideoView().isPlaying()) {
            getVideoView().pause();
        }
    }


    private void pauseRewardVideoForSecondConfirm() {
        // Cleared first, so a missing or already paused video leaves nothing for continueWatchAd
        // to resume.
        pauseVideoForSecondConfirm = false;
        if (getVideoView() == null) {
            return;
        }

        if (getVideoView().isPlaying()) {
            pauseVideoForSecondConfirm = true;
            getVideoView().pause();
        }
    }

    private void resumeRewardVideoForSecondConfirm() {
        // Only resumes playback that this layout paused for the dialog.
        if (!pauseVideoForSecondConfirm) {
            return;
        }

        pauseVideoForSecondConfirm = false;
        // The flag is used up even when the task layer keeps the video paused, so closing the
        // dialog later never restarts it.
        if (pauseVideoForTask) {
            return;
        }

        // start() is called only on a prepared player that is not already playing.
        if (getVideoView() != null && getVideoView().prepared && !getVideoView().isPlaying()) {
            getVideoView().start();
        }
    }

    public void continueWatchAd() {
        if (secondConfirm != null && secondConfirm.getVisibility() == VISIBLE) {
            secondConfirm.setVisibility(GONE);
        }
        if (countdownView != null) {
            countdownView.resume();
        }
        resumeRewardVideoForSecondConfirm();
    }


    /**
     * Arms the next onSessionTimeCalculated call to be counted, and hides any open confirm dialog.
     */
    public void enableCalculatedSessionTime(boolean calculateEnabled) {
        this.isCalculatedSessionTime = calculateEnabled;
        if (secondConfirm != null && secondConfirm.getVisibility() == VISIBLE) {
            secondConfirm.setVisibility(GONE);
        }
    }

    private void updateSkipView(int durationMs) {
        countdownView.setDuration(durationMs);
        // Seconds shown on the task layer: 15000 ms gives 15, and max turns a negative duration
        // into 0.
        taskLayout.updateLeftTime(Math.max(0, durationMs / 1000));
        countdownView.setTextFormatter(new TaskCountdownFormatter(durationMs));
    }

    public void showTask() {
        // When a confirm layer exists, switching to the task also puts it into its reward state:
        // hidden, relabelled, and secondState set so canGetReward becomes true.
        if (secondConfirm != null) {
            secondConfirm.setVisibility(GONE);
            secondConfirm.updateRewardText("领取奖励");
            secondState = STATE_GET_REWARD;
        }
        // The visibility check makes the pause happen once; pauseVideoForTask stops the
        // second-confirm path from restarting the video, and release clears both flags.
        if (taskLayout != null && taskLayout.getVisibility() == GONE) {
            taskLayout.setVisibility(VISIBLE);
            pauseVideoForTask = true;
            if (getVideoView() != null) {
                getVideoView().setBusinessPaused(true);
            }
            pauseRewardVideo();
        }
    }


    @Override
    public View getHotRegionView() {
        return ctaView;
    }

    public View getBiuBiuView() {
        return taskLayout != null ? taskLayout.getCtaView() : null;
    }

    public View getRewardView() {
        return secondConfirm != null ? secondConfirm.getRewardContainer() : null;
    }

    @Override
    public ShakeView getShakeView() {
        // This layout creates no ShakeView.
        return null;
    }

    public void release() {
        // Errors during teardown are logged, not thrown, and the steps after a failing one are
        // skipped.
        try {
            if (countdownView != null) {
                countdownView.stop();
                countdownView = null;
            }
            
            if (hadRegister) {
                // activeListener is cleared only if this instance set it, but removeListener is
                // called whether or not monitorAdVisible registered.
                AppLifecycleManager.getInstance().activeListener = null;
                hadRegister = false;
            }
            AppLifecycleManager.getInstance().removeListener(this);
            
            if (secondConfirm != null) {
                secondConfirm.setVisibility(GONE);
                secondConfirm = null;
            }
            pauseVideoForSecondConfirm = false;

            if (taskLayout != null) {
                taskLayout.setVisibility(GONE);
                taskLayout = null;
            }
            if (getVideoView() != null) {
                // Undoes the business pause set by showTask.
                getVideoView().setBusinessPaused(false);
            }
            pauseVideoForTask = false;
            
            ctaView = null;
            targetActivity = null;
            Logger.info("Resources released successfully");
        } catch (Exception e) {
            Logger.error("Error releasing resources: " + e.getMessage());
        }
    }

    /**
     * Stored for onSessionTimeCalculated, which ignores reports for any other non-null activity;
     * attach is called on every invocation.
     */
    public void setTargetActivity(Activity monitorLFControllerActivity) {
        this.targetActivity = monitorLFControllerActivity;
        AppLifecycleManager.getInstance().attach(this);
    }


    @Override
    public void onAppForegrounded() {
        // The countdown follows the app, paused in the background and resumed in the foreground;
        // after release both handlers do nothing.
        if (countdownView != null) {
            countdownView.resume();
        }
    }

    @Override
    public void onAppBackgrounded() {
        if (countdownView != null) {
            countdownView.pause();
        }
    }

    @Override
    public void onSessionEnded(Activity activity, long sessionDuration) {
        // Only logs; the reward outcome is decided in onSessionTimeCalculated.
        Logger.info("Session ended - duration: " + sessionDuration + "ms, monitorTime: " + monitorTime + "ms");
        
    }

    @Override
    public void onSessionTimeCalculated(Activity activity, long sessionDuration) {
        // A null activity is not filtered out; a non-null one must equal targetActivity.
        if (activity != null) {
            if (!activity.equals(targetActivity)) {
                return;
            }
        }
        if (!isCalculatedSessionTime) {
            return;
        }

        // Uses up the arming, so one enableCalculatedSessionTime call counts one duration.
        isCalculatedSessionTime = false;
        preDuration = preDuration + sessionDuration;
        // Worked example with monitorTime 15000: a first session of 4000 gives preDuration 4000
        // and remainTime 11000, so the task layer shows 12 in its fail state. A second session of
        // 10500 brings preDuration to 14500 and remainTime to 500, which counts as success.
        long remainTime = Math.max(0, monitorTime - preDuration);
        countdownView.manuUpdate((int)remainTime);

        // Whole seconds by integer division, so any remainder under 1000 ms counts as done;
        // timeShow adds one to the displayed count.
        int timeTillSuccess = (int)(remainTime / 1000);
        int timeShow = timeTillSuccess + 1;
        if (timeTillSuccess == 0) {
            handleTaskSuccess();
        } else {
            taskLayout.switchFail();
            taskLayout.updateLeftTime(timeShow);
        }

        Logger.info("Session time calculated - duration: " + sessionDuration + 
                   "ms, monitorTime: " + monitorTime + "ms, preDuration: " + preDuration + "ms");
    }

}
