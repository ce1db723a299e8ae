/*
 * Builds a reward-task dialog: a semi-transparent black scrim holding a centered 273x358dp content
 * box. In the box, the task, fail and success panels are stacked, with the app info row, title,
 * action button, bottom time hint and tap hint drawn over them. switchFail and switchSuccess hide
 * the task panel and tap hint and show one result panel. updateLeftTime writes the remaining
 * seconds into both time views. Images come from RewardTaskImages URLs through the shared
 * ImageLoader.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnolix.ads.common.utils.DimenUtils;
import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.common.utils.ViewImageCallback;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdSlotConfig;
import com.valnolix.ads.core.reward.RewardTaskImages;

/**
 * 文件描述：激励任务模板控件
 */
public class CommonRewardTaskLayout extends BaseRewardTaskLayout {
    private static final String TEXT_TIME_LEFT_PREFIX           = "仅剩";
    private static final String TEXT_TIME_LEFT_SUFFIX           = "秒，即可成功领取奖励";
    private static final String COLOR_SEMI_TRANSPARENT_BLACK    = "#80000000";
    private static final String COLOR_ICON_PLACEHOLDER          = "#BDBDBD";
    private static final String COLOR_TEXT_PRIMARY              = "#262626";
    private static final String COLOR_TEXT_SECONDARY            = "#797979";
    private static final String COLOR_TEXT_HIGHLIGHT            = "#FB233A";
    private static final String TEXT_BUTTON_RETURN              = "返回继续体验";
    private static final String TEXT_BUTTON_SHAKE_DETAIL        = "摇一摇或点击查看详情";
    private static final String TEXT_BUTTON_DETAIL              = "点击查看详情";
    private static final String TEXT_APP_NAME_DEFAULT           = "应用名称";

    /**
     * All of these are built in initView and stay null before it runs, which is why every state
     * method checks for null first.
     */
    private ViewGroup   contentLayout;
    private ViewGroup   taskLayout;
    private ViewGroup   failLayout;
    private ViewGroup   successLayout;
    private FrameLayout tapLayout;
    private FrameLayout btnContainer;
    private TextView    btnAction;
    /**
     * Time hint near the bottom edge; it starts hidden and only switchFail shows it.
     */
    private TextView    bottomLeftTimeView;
    /**
     * Large countdown number inside the task panel; it has no text until updateLeftTime runs.
     */
    private TextView    topLeftTimeView;

    public CommonRewardTaskLayout(Context context, AdEntry adData, AdSlotConfig adConfig) {
        super(context, adData, adConfig);
    }

    /**
     * Builds a 90dp-tall bottom strip with 8dp left and bottom margins and a 15dp right margin,
     * backed by the confirm image. Inside it, the label is centered horizontally and pushed 23dp
     * down from the top. Its text switches to the return label in either result state.
     */
    private void addActionButton(ViewGroup parentView) {
        final Context context = getContext();
        btnContainer = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(context, 90));
        containerParams.rightMargin = DimenUtils.dp2px(context, 15);
        containerParams.leftMargin = DimenUtils.dp2px(context, 8);
        containerParams.bottomMargin = DimenUtils.dp2px(context, 8);
        containerParams.gravity = Gravity.BOTTOM;
        loadBackgroundImage(btnContainer, RewardTaskImages.confirmBg, "confirm");

        btnAction = new TextView(context);
        FrameLayout.LayoutParams actionParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        actionParams.gravity = Gravity.CENTER_HORIZONTAL;
        actionParams.topMargin = DimenUtils.dp2px(context, 23);
        final boolean isShakeActive = adConfig.autoPlay;
        btnAction.setText(isShakeActive ? TEXT_BUTTON_SHAKE_DETAIL : TEXT_BUTTON_DETAIL);
        btnAction.setTextColor(Color.WHITE);
        btnAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btnContainer.addView(btnAction, actionParams);

        parentView.addView(btnContainer, containerParams);
    }

    /**
     * Builds a horizontal row, 35dp tall and 30dp from the left edge, with the app icon and bold
     * app name. With bottomMargin 165dp in the 358dp box, the row's bottom edge sits at
     * 358-165=193dp from the top. The icon keeps its grey placeholder background when the URL is
     * empty. The name falls back to the default label when adData, its info or the name is
     * missing.
     */
    private void addAppInfoView(ViewGroup parentView, int bottomMargin) {
        final Context context = getContext();
        LinearLayout appInfoLayout = new LinearLayout(context);
        appInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(context, 35));
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = bottomMargin;
        layoutParams.leftMargin = DimenUtils.dp2px(context, 30);
        RoundImageView appIconView = new RoundImageView(context);
        appIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        appIconView.setBackgroundColor(Color.parseColor(COLOR_ICON_PLACEHOLDER));
        appIconView.setCornerParams(DimenUtils.dp2px(context, 10));
        String appIconUrl = null;
        if (adData != null && adData.info != null)
        {appIconUrl = adData.info.iconUrl;}
        if (!TextUtils.isEmpty(appIconUrl))
        {loadImageToView(appIconView, appIconUrl, "app icon");}
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                DimenUtils.dp2px(context, 35),
                DimenUtils.dp2px(context, 35)
        );
        TextView appNameView = new TextView(context);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        nameParams.gravity = Gravity.CENTER_VERTICAL;
        nameParams.leftMargin = DimenUtils.dp2px(context, 10);
        appNameView.setText(
                adData != null && adData.info != null && !TextUtils.isEmpty(adData.info.appName)
                ? adData.info.appName
                : TEXT_APP_NAME_DEFAULT
        );
        appNameView.setTextColor(Color.parseColor(COLOR_TEXT_PRIMARY));
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        appNameView.setMaxLines(1);
        appNameView.setTypeface(Typeface.DEFAULT_BOLD);
        appInfoLayout.addView(appIconView, iconParams);
        appInfoLayout.addView(appNameView, nameParams);
        parentView.addView(appInfoLayout, layoutParams);
    }

    /**
     * Adds up to two lines of secondary title text. Called with 140dp, its bottom edge sits at
     * 358-140=218dp from the top, 25dp below the app info row. The text grows upward from there.
     * Without adData or info, the text is empty.
     */
    private void addAppTitleView(ViewGroup parentView, int bottomMargin) {
        final Context context = getContext();
        TextView titleView = new TextView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = bottomMargin;
        layoutParams.leftMargin = DimenUtils.dp2px(context, 30);
        titleView.setLayoutParams(layoutParams);
        String title = "";
        if (adData != null && adData.info != null)
        {title = adData.info.title;}
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor(COLOR_TEXT_SECONDARY));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        titleView.setMaxLines(2);
        parentView.addView(titleView);
    }

    /**
     * Shares the 8dp bottom margin with the action strip. Because it is added after that strip, it
     * draws over it. Its initial title text is replaced by the first updateLeftTime call.
     */
    private void addBottomLeftView(ViewGroup parentView) {
        final Context context = getContext();
        TextView titleView = new TextView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.bottomMargin = DimenUtils.dp2px(context, 8);
        titleView.setLayoutParams(layoutParams);
        String title = "";
        if (adData != null && adData.info != null)
        {title = adData.info.title;}
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor(COLOR_TEXT_SECONDARY));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        titleView.setMaxLines(1);
        titleView.setVisibility(View.GONE);
        parentView.addView(titleView);
        bottomLeftTimeView = titleView;
    }

    /**
     * The result panels are 263x321dp, slightly smaller than the 273x358dp box, and bottom-aligned
     * in it. They are hidden until a switch method shows one of them. They carry only a background
     * image and no child views.
     */
    private void addFailLayout() {
        final Context context = getContext();
        FrameLayout failContainer = new FrameLayout(context);
        loadBackgroundImage(failContainer, RewardTaskImages.failBg, "fail");
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                DimenUtils.dp2px(context, 263),
                DimenUtils.dp2px(context, 321)
        );
        containerParams.gravity = Gravity.BOTTOM;
        failContainer.setVisibility(View.GONE);
        contentLayout.addView(failContainer, containerParams);
        failLayout = failContainer;
    }

    private void addSuccessLayout() {
        final Context context = getContext();
        FrameLayout successContainer = new FrameLayout(context);
        loadBackgroundImage(successContainer, RewardTaskImages.successBg, "success");
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                DimenUtils.dp2px(context, 263),
                DimenUtils.dp2px(context, 321)
        );
        containerParams.gravity = Gravity.BOTTOM;
        successContainer.setVisibility(View.GONE);
        contentLayout.addView(successContainer, containerParams);
        successLayout = successContainer;
    }

    /**
     * Hint cluster of 85x78dp at the box's bottom-right corner. The 35dp tap ring takes the
     * default top-left position, and the 67x60dp finger is pinned to the bottom-right, so the two
     * overlap. Both result states hide the whole cluster.
     */
    private void addTapLayout(ViewGroup parentView) {
        final Context context = getContext();
        tapLayout = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                DimenUtils.dp2px(context, 85),
                DimenUtils.dp2px(context, 78)
        );
        ImageView tapOutside = new ImageView(context);
        FrameLayout.LayoutParams outsideParams = new FrameLayout.LayoutParams(
                DimenUtils.dp2px(context, 35),
                DimenUtils.dp2px(context, 35)
        );
        loadImageToView(tapOutside, RewardTaskImages.tapImage, "tap");
        ImageView tapInside = new ImageView(context);
        FrameLayout.LayoutParams insideParams = new FrameLayout.LayoutParams(
                DimenUtils.dp2px(context, 67),
                DimenUtils.dp2px(context, 60)
        );
        insideParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        loadImageToView(tapInside, RewardTaskImages.fingerImage, "finger");

        tapLayout.addView(tapOutside, outsideParams);
        tapLayout.addView(tapInside, insideParams);
        containerParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        parentView.addView(tapLayout, containerParams);
    }

    /**
     * Task panel filling the full 273x358dp box, with the countdown row inside it. It is added
     * first, so later children of contentLayout draw over it.
     */
    private void addTaskLayout() {
        final Context context = getContext();
        FrameLayout taskContainer = new FrameLayout(context);
        loadBackgroundImage(taskContainer, RewardTaskImages.taskBg, "task_bg");
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                DimenUtils.dp2px(context, 273),
                DimenUtils.dp2px(context, 358)
        );
        containerParams.gravity = Gravity.BOTTOM;
        addTitleView(taskContainer);
        contentLayout.addView(taskContainer, containerParams);
        taskLayout = taskContainer;
    }

    /**
     * Row set 75dp from the top and 70dp from the left of the task panel: the countdown number,
     * then a 125x21dp tip image aligned to the row's bottom. setTextSize with no unit is in sp, so
     * the number is 31sp bold italic.
     */
    private void addTitleView(ViewGroup parentView) {
        final Context context = getContext();
        LinearLayout timeContainer = new LinearLayout(context);
        LinearLayout.LayoutParams timeContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        timeContainerParams.topMargin = DimenUtils.dp2px(context, 75);
        timeContainerParams.leftMargin = DimenUtils.dp2px(context, 70);
        timeContainer.setOrientation(LinearLayout.HORIZONTAL);

        TextView timeLeftView = new TextView(context);
        LinearLayout.LayoutParams timeLeftParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        timeLeftView.setTypeface(null, Typeface.BOLD_ITALIC);
        timeLeftView.setTextSize(31f);
        timeLeftView.setTextColor(Color.parseColor(COLOR_TEXT_HIGHLIGHT));
        timeContainer.addView(timeLeftView, timeLeftParams);
        topLeftTimeView = timeLeftView;

        ImageView titleView = new ImageView(context);
        LinearLayout.LayoutParams timeTextParams = new LinearLayout.LayoutParams(
                DimenUtils.dp2px(context, 125),
                DimenUtils.dp2px(context, 21)
        );
        timeTextParams.gravity = Gravity.BOTTOM;
        loadImageToView(titleView, RewardTaskImages.tipImage, "tip");
        timeContainer.addView(titleView, timeTextParams);
        parentView.addView(timeContainer, timeContainerParams);
    }

    /**
     * Does nothing for a null view or an empty URL. Otherwise it passes the URL, the view and a
     * ViewImageCallback wrapping that view to the shared ImageLoader instance. The last parameter
     * is not read.
     */
    private void loadBackgroundImage(final ViewGroup targetView, String imageUrl, String isFallback) {
        if (targetView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.loadBitmapInto(imageUrl, targetView, new ViewImageCallback(targetView));
    }

    private void loadImageToView(final ImageView targetView, String imageUrl, String isFallback) {
        if (targetView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.loadBitmapInto(imageUrl, targetView, new ViewImageCallback(targetView));
    }

    /**
     * Returns the action strip container rather than the label, so the whole strip counts as the
     * call-to-action; null before initView.
     */
    public View getCtaView() {
        return btnContainer;
    }

    /**
     * contentLayout must exist before the add methods run, because the three panel methods add to
     * that field directly. Call order sets drawing order: the panels come first and sit at the
     * back, and the info, title, button, time hint and tap hint follow in front.
     */
    @Override
    public void initView() {
        setBackgroundColor(Color.parseColor(COLOR_SEMI_TRANSPARENT_BLACK));
        final Context context = getContext();
        contentLayout = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                DimenUtils.dp2px(context, 273f),
                DimenUtils.dp2px(context, 358f)
        );
        layoutParams.gravity = Gravity.CENTER;
        addView(contentLayout, layoutParams);
        addTaskLayout();
        addFailLayout();
        addSuccessLayout();
        addAppInfoView(contentLayout, DimenUtils.dp2px(context, 165));
        addAppTitleView(contentLayout, DimenUtils.dp2px(context, 140));
        addActionButton(contentLayout);
        addBottomLeftView(contentLayout);
        addTapLayout(contentLayout);
    }

    /**
     * Shows the fail panel and the bottom time hint, and turns the button into the return label.
     * It differs from switchSuccess only in leaving that time hint visible.
     */
    @Override
    public void switchFail() {
        if (taskLayout != null) {
            taskLayout.setVisibility(View.GONE);
        }
        if (tapLayout != null) {
            tapLayout.setVisibility(View.GONE);
        }
        if (successLayout != null) {
            successLayout.setVisibility(View.GONE);
        }
        if (failLayout != null) {
            failLayout.setVisibility(View.VISIBLE);
        }
        if (btnAction != null) {
            btnAction.setText(TEXT_BUTTON_RETURN);
        }
        if (bottomLeftTimeView != null) {
            bottomLeftTimeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void switchSuccess() {
        if (taskLayout != null) {
            taskLayout.setVisibility(View.GONE);
        }
        if (tapLayout != null) {
            tapLayout.setVisibility(View.GONE);
        }
        if (failLayout != null) {
            failLayout.setVisibility(View.GONE);
        }
        if (successLayout != null) {
            successLayout.setVisibility(View.VISIBLE);
        }
        if (btnAction != null) {
            btnAction.setText(TEXT_BUTTON_RETURN);
        }
        if (bottomLeftTimeView != null) {
            bottomLeftTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * Updates both views whether or not they are visible. For example, 5 sets the top number to
     * "5" and the bottom hint to prefix + "5" + suffix. Negative or zero values are shown as
     * given.
     */
    @Override
    public void updateLeftTime(int leftTime) {
        if (bottomLeftTimeView != null) {
            bottomLeftTimeView.setText(TEXT_TIME_LEFT_PREFIX + leftTime + TEXT_TIME_LEFT_SUFFIX);
        }
        if (topLeftTimeView != null) {
            topLeftTimeView.setText(String.valueOf(leftTime));
        }
    }
}
