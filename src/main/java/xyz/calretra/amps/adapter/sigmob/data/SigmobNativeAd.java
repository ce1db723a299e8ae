/*
 * Wraps one Sigmob native ad data object as an AMPS express native ad, building its whole view
 * tree in code. The constructor only stores the SDK data, context, adapter, template type,
 * container size and ecpm. render() builds a picture area from the ad's pattern type, adds a text
 * area for template 1, binds views to the SDK and publishes the root as adView. SDK click,
 * exposure and dislike callbacks go to both the adapter and the express listener, if set. Set the
 * listener before render() and call render() before destroy(), since rendering reads the SDK data
 * without a null check.
 */
package xyz.calretra.amps.adapter.sigmob.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.adapter.sigmob.util.Base64Util;
import xyz.calretra.amps.adapter.sigmob.util.ShapeUtil;
import xyz.calretra.amps.tool.AMPSLogUtil;
import xyz.calretra.common.info.deviceinfo.DeviceInfoUtil;

/**
 * Holds SDK and rendering state for one ad; adView stays null until renderView completes.
 */
public class SigmobNativeAd implements AMPSNativeAdExpressInfo {
    private Context mContext;

    /**
     * Only the value 1 adds the title, description and call-to-action area under the picture; any
     * other value renders the picture area alone.
     */
    private int mTemplateType;
    /**
     * Container sizes are used as raw pixel sizes only when greater than zero; zero or negative
     * falls back to MATCH_PARENT width and WRAP_CONTENT height.
     */
    private int adContainerWidth;
    private int adContainerHeight;
    /**
     * Stored as given and returned unchanged by getECPM.
     */
    private int ecpm;

    /**
     * Points at the root LinearLayout once renderView has bound it, and is null before that.
     */
    private View adView;

    private AMPSNativeAdapter adapter;
    /**
     * Stays null unless a non-null listener is set; every use below checks for null first.
     */
    private AMPSNativeAdExpressListener mAmpsNativeAdExpressListener;
    public WindNativeAdData mWindNativeAdData;

    public SigmobNativeAd(WindNativeAdData windNativeAdData, Context context, AMPSNativeAdapter adapter, int templateType, int adContainerWidth, int adContainerHeight, int ecpm) {
        this.mWindNativeAdData = windNativeAdData;
        this.mContext = context;
        this.adapter = adapter;
        this.mTemplateType = templateType;

        this.adContainerWidth = adContainerWidth;
        this.adContainerHeight = adContainerHeight;
        this.ecpm = ecpm;
    }

    @Override
    public void destroy() {
        // A second destroy() is harmless because the reference is already null. If the SDK destroy
        // throws, the catch skips the null assignment, so the reference stays set.
        try {
            if (mWindNativeAdData != null) {
                mWindNativeAdData.destroy();
            }

            mWindNativeAdData = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void render() {
        // The adapter hears onRender before any view is built, so onRender always comes before
        // onRenderSuccess.
        if (adapter != null) {
            adapter.onRender();
        }
        renderView();
    }


    private void renderView() {
        // 1.上层布局
        LinearLayout viewLinearLayout = new LinearLayout(mContext);
        viewLinearLayout.setOrientation(LinearLayout.VERTICAL);
        viewLinearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Example: width 720 and height 0 give a root that is 720 px wide and wraps its content in
        // height.
        ViewGroup.LayoutParams viewLP = new ViewGroup.LayoutParams(
                adContainerWidth > 0 ? adContainerWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                adContainerHeight > 0 ? adContainerHeight : ViewGroup.LayoutParams.WRAP_CONTENT
        );
        viewLinearLayout.setLayoutParams(viewLP);

        // The root is clickable itself, so a tap anywhere on the card reports a click. The picture
        // views added below are extra targets handed to the SDK.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(viewLinearLayout);
        // 行动按钮Views
        List<View> ctaViews = new ArrayList<>();
        // 素材ImageViews
        List<ImageView> imageViews = new ArrayList<>();
        // thumbView
        RelativeLayout pictureLinearLayout = new RelativeLayout(mContext);
        // Full width, with height from its children; the picture area therefore sizes to whatever
        // the pattern branch placed in it.
        LinearLayout.LayoutParams pictureLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Only patterns 1, 2 and 3 add media to the picture area. Any other pattern still gets the
        // close icon and, when present, the logo. The SDK exposes no view list for video (pattern
        // 1). The video container here is handed to the SDK, which plays the video inside it.
        if (mWindNativeAdData.getAdPatternType() == 2) {
            // Pattern 2 is a single image, centred in the picture area.
            ImageView imageView = new ImageView(mContext);
            // The height bounds come from dip2px of 200 and 400.
            imageView.setMinimumHeight(DeviceInfoUtil.dip2px(mContext, 200));
            imageView.setMaxHeight(DeviceInfoUtil.dip2px(mContext, 400));


            RelativeLayout.LayoutParams llSquareParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            llSquareParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            pictureLinearLayout.addView(imageView, llSquareParams);


            clickableViews.add(imageView);
            imageViews.add(imageView);

            // The SDK fills the bound ImageViews with the ad's images.
            mWindNativeAdData.bindImageViews(imageViews, 0);
        } else if (mWindNativeAdData.getAdPatternType() == 1) {
            //Banner视频广告

            //创建视频容器
            FrameLayout videoLayout = new FrameLayout(this.mContext);
            // The video container gets a black background.
            videoLayout.setBackgroundColor(Color.parseColor("#000000"));

            // The video container has a fixed height from dip2px of 200, unlike the image
            // patterns, which wrap their content.
            RelativeLayout.LayoutParams rlMediaParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DeviceInfoUtil.dip2px(this.mContext, 200));
            rlMediaParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            //绑定到UI容器（视频容器）中
            pictureLinearLayout.addView(videoLayout, rlMediaParams);
            // All media callbacks are empty except onVideoError, which only logs; video events are
            // not forwarded to the adapter or listener.
            mWindNativeAdData.bindMediaView(videoLayout, new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                }

                @Override
                public void onVideoError(WindAdError windAdError) {
                    AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeAd onVideoError");
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                }
            });

        }else if(mWindNativeAdData.getAdPatternType() == 3){//多图文广告
            // Three MATCH_PARENT cells of weight 1 in a row with weightSum 3 each end up with one
            // third of the row width, before margins.
            LinearLayout horizontalPicture = new LinearLayout(mContext);
            horizontalPicture.setWeightSum(3);
            horizontalPicture.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams rlMediaParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            ImageView imageView0 = new ImageView(mContext);
            imageView0.setMinimumHeight(DeviceInfoUtil.dip2px(mContext, 200));
            imageView0.setMaxHeight(DeviceInfoUtil.dip2px(mContext, 400));
            imageView0.setAdjustViewBounds(true);
            imageView0.setScaleType(ImageView.ScaleType.FIT_XY);

            ImageView imageView1 = new ImageView(mContext);
            imageView1.setMinimumHeight(DeviceInfoUtil.dip2px(mContext, 200));
            imageView1.setMaxHeight(DeviceInfoUtil.dip2px(mContext, 400));
            imageView1.setAdjustViewBounds(true);
            imageView1.setScaleType(ImageView.ScaleType.FIT_XY);

            ImageView imageView2 = new ImageView(mContext);
            imageView2.setMinimumHeight(DeviceInfoUtil.dip2px(mContext, 200));
            imageView2.setMaxHeight(DeviceInfoUtil.dip2px(mContext, 400));
            imageView2.setAdjustViewBounds(true);
            imageView2.setScaleType(ImageView.ScaleType.FIT_XY);

            // One params object is shared by all three cells, so they get identical weight and 10
            // px margins.
            LinearLayout.LayoutParams llCellParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            llCellParams.weight = 1;
            llCellParams.setMargins(10, 10, 10, 10);
            horizontalPicture.addView(imageView0, llCellParams);
            horizontalPicture.addView(imageView1, llCellParams);
            horizontalPicture.addView(imageView2, llCellParams);

            pictureLinearLayout.addView(horizontalPicture, rlMediaParams);

            // In this pattern the whole row is the click target, not each image.
            clickableViews.add(horizontalPicture);
            imageViews.add(imageView0);
            imageViews.add(imageView1);
            imageViews.add(imageView2);
            // The list order imageView0, imageView1, imageView2 sets the left-to-right order the
            // SDK fills.
            mWindNativeAdData.bindImageViews(imageViews, 0);
        }

        // The close icon is added for every pattern. A generated id gives it a unique identity
        // before it is handed to the SDK as the dislike view.
        ImageView dislikeCloseView = new ImageView(mContext);
        dislikeCloseView.setId(View.generateViewId());
        Bitmap dislikeBitmap = Base64Util.base64ToBitmap(SigmobConstant.sigmob_icon_dislike_close);
        // If decoding fails, the view still takes its 70x70 slot but shows nothing.
        if (dislikeBitmap != null) {
            dislikeCloseView.setImageBitmap(dislikeBitmap);
        }
        // Sizes and margins here are raw pixels, not dp, so the icon's on-screen size depends on
        // screen density.
        RelativeLayout.LayoutParams disLikeLP = new RelativeLayout.LayoutParams(70, 70);
        disLikeLP.setMargins(10, 20, 20, 10);
        disLikeLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        disLikeLP.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        pictureLinearLayout.addView(dislikeCloseView, disLikeLP);

        Bitmap logo = mWindNativeAdData.getAdLogo();
        if (logo != null) {
            ImageView logoView = new ImageView(mContext);
            logoView.setImageBitmap(logo);
            int minsize = DeviceInfoUtil.dip2px(mContext, 15);
            // The view is 40 px taller than wide, and the 40 px bottom padding leaves a minsize by
            // minsize square for the logo. Example: minsize 45 gives a 45x85 view whose bitmap is
            // drawn in its top 45x45.
            RelativeLayout.LayoutParams mLogoLayout = new RelativeLayout.LayoutParams(minsize, minsize + 40);
            mLogoLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            mLogoLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            mLogoLayout.setMargins(20, 0, 0, 0);
            logoView.setPadding(0, 0, 0, 40);
            pictureLinearLayout.addView(logoView, mLogoLayout);

        }
        // 2.图文布局
        viewLinearLayout.addView(pictureLinearLayout, pictureLP);
        if (mTemplateType == 1) {
            // 3.文字区域
            RelativeLayout textLinearLayout = new RelativeLayout(mContext);
            LinearLayout.LayoutParams textLP = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            TextView cTATextView = null;
            //按钮背景蓝色圆角
            String ctaText = mWindNativeAdData.getCTAText();
            // Without CTA text no button is created, ctaViews stays empty and the title and
            // description span the full width.
            if (!TextUtils.isEmpty(ctaText)) {

                cTATextView = new TextView(mContext);
                // The generated id lets the title and description be laid out LEFT_OF this button.
                cTATextView.setId(View.generateViewId());
                cTATextView.setText(ctaText);
                cTATextView.setTextColor(Color.parseColor("#FFFFFF"));
                cTATextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                RelativeLayout.LayoutParams  ctaTextLp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                ShapeUtil.setViewBackGround(cTATextView, "#3976FF", 0, null, 20);
                cTATextView.setGravity(Gravity.CENTER);
                cTATextView.setPadding(15, 15, 15, 15);
                ctaTextLp.setMargins(30, 10, 60, 0);
                ctaTextLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                // With both rules the button sits at the right edge and is centred vertically in
                // the text area.
                ctaTextLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                textLinearLayout.addView(cTATextView, ctaTextLp);
                ctaViews.add(cTATextView);
            }

            TextView titleTextView = null;

            //标题
            String title = mWindNativeAdData.getTitle();
            if(TextUtils.isEmpty(title)){
                // A fixed fallback title is used, so the title row is always present; the
                // description is positioned against it.
                title = "点开有惊喜";
            }
            titleTextView = new TextView(mContext);
            // The generated id is needed by the description's BELOW rule.
            titleTextView.setId(View.generateViewId());
            titleTextView.setText(title);
            titleTextView.setTextColor(Color.parseColor("#000000"));
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleTextView.setGravity(Gravity.CENTER_VERTICAL);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            titleTextView.setSingleLine(true);

            RelativeLayout.LayoutParams titleTextLP = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            titleTextLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            titleTextLP.setMargins(10,0,0,0);
            if (cTATextView != null) {
                // LEFT_OF keeps the title from running under the button; single-line ellipsizing
                // then truncates a long title.
                titleTextLP.addRule(RelativeLayout.LEFT_OF, cTATextView.getId());
            }
            textLinearLayout.addView(titleTextView, titleTextLP);

            //描述

            String content = mWindNativeAdData.getDesc();
            // An empty description adds no view, and the text area then holds only the title and
            // optional button.
            if(!TextUtils.isEmpty(content)){

                TextView contentTextView = new TextView(mContext);
                contentTextView.setText(content);
                contentTextView.setTextColor(Color.parseColor("#000000"));
                contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                contentTextView.setGravity(Gravity.CENTER_VERTICAL);
                contentTextView.setEllipsize(TextUtils.TruncateAt.END);
                contentTextView.setSingleLine(true);

                RelativeLayout.LayoutParams contentTextLP = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                contentTextLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                contentTextLP.setMargins(10,10,10,10);
                // The description stacks under the title and, like it, stops at the button's left
                // edge.
                contentTextLP.addRule(RelativeLayout.BELOW, titleTextView.getId());

                if (cTATextView != null) {
                    contentTextLP.addRule(RelativeLayout.LEFT_OF, cTATextView.getId());
                }
                textLinearLayout.addView(contentTextView, contentTextLP);
            }

            // 文字区域加在图文布局下方
            viewLinearLayout.addView(textLinearLayout, textLP);
        }

        // This runs after every view and list is filled, so the SDK receives the finished root,
        // all click targets, the CTA views and the close icon together.
        mWindNativeAdData.bindViewForInteraction(viewLinearLayout, clickableViews, ctaViews, dislikeCloseView, new NativeADEventListener() {
            @Override
            public void onAdClicked() {
                 // code 广告被点击监听
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeAd onAdClicked");

                // Clicks go to the adapter first, then to the express listener.
                if(adapter != null){
                    adapter.onAdClicked();
                }

                if(mAmpsNativeAdExpressListener != null){
                    mAmpsNativeAdExpressListener.onAdClicked();
                }
            }

            @Override
            public void onAdExposed() {
                // code 广告展示监听
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeAd onAdExposed");

                // SDK exposure is reported as onAdShow to both receivers.
                if(adapter != null){
                    adapter.onAdShow();
                }

                if(mAmpsNativeAdExpressListener != null){
                    mAmpsNativeAdExpressListener.onAdShow();
                }
            }

            @Override
            public void onAdDetailShow() {
                 // code 广告展示拉起详情视图
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeAd onAdDetailShow");
            }

            @Override
            public void onAdDetailDismiss() {
                 // code 广告展示关闭详情视图
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeAd onAdDetailDismiss");
            }

            @Override
            public void onAdError(WindAdError windAdError) {
                // code 广告展示异常
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeAd onAdError");
            }
        });
        // 设置关闭监听
        if (mContext instanceof Activity) {
            // The dislike callback is registered only when the context is an Activity; with any
            // other context no close event reaches the adapter or listener.
            mWindNativeAdData.setDislikeInteractionCallback((Activity) mContext, new WindNativeAdData.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // code 不喜欢点击上报
                    AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeAd dislike onSelected");

                    if(adapter != null){
                        adapter.onAdDismiss();
                    }

                    if(mAmpsNativeAdExpressListener != null){
                        // The listener receives the rendered root view; adView is assigned right
                        // after registration, before any user can pick a dislike option.
                        mAmpsNativeAdExpressListener.onAdClosed(getNativeExpressAdView());
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
        // adView is published only after binding, so getNativeExpressAdView returns null until
        // here.
        adView = viewLinearLayout;

        if(adapter != null){
            // Success is reported synchronously at the end of render(), so a listener set
            // afterwards never receives onRenderSuccess.
            adapter.onRenderSuccess();
        }

        if(mAmpsNativeAdExpressListener != null){
            // Width and height are passed as 0 rather than measured values, since the view has not
            // been laid out yet.
            mAmpsNativeAdExpressListener.onRenderSuccess(adView, 0, 0);
        }
    }

    @Override
    public int getECPM() {
        return ecpm;
    }

    @Override
    public View getNativeExpressAdView() {
        return adView;
    }

    @Override
    public void setAMPSNativeAdExpressListener(AMPSNativeAdExpressListener adExpressListener) {
        // A null argument is ignored, so a listener once set cannot be cleared through this
        // method.
        if (adExpressListener == null) {return;}

        mAmpsNativeAdExpressListener = adExpressListener;
    }

}
