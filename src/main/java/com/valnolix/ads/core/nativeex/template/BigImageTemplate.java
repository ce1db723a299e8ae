/*
 * Builds the view tree for the big-image express ad template and returns its root, sized from the
 * ad slot and the screen. A white root holds a grey inset canvas, which MediaBinder fills with
 * video or an image. The privacy badge, the call-to-action label and, for biddable ads, a shake
 * view are then stacked on the canvas, while the close button is added to the root itself. Nothing
 * is attached to a window here; the caller places the returned FrameLayout.
 */
package com.valnolix.ads.core.nativeex.template;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.utils.DeviceInfo;
import com.valnolix.ads.common.utils.DimenUtils;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.ValnoLixAssets;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.ui.widget.AdvertisementView;
import com.valnolix.ads.core.ui.widget.NativeShakeView;

/**
 * 大图模板（未指定高度时高度为宽度的 0.56 倍）。
 *
 * 布局：根为白色；内层 0xFFE3E3E3 画布（顶 6 底 6 左 10 右 10）；
 * 素材 FIT_CENTER；广告标识左上，白色圆角 cta 右下，摇一摇左下，close 右上。
 */
public final class BigImageTemplate {

    public BigImageTemplate() { }

    /**
     * Returns null, after logging, when context or ad is null; a null slot is allowed and falls
     * back to screen width and the 0.56 ratio. Each inline dp-to-px conversion multiplies by
     * density and adds 0.5 before truncating, which rounds to the nearest pixel.
     */
    public static FrameLayout render(Context context, AdEntry ad, ValnoLixAdSlot slot) {
        if (context == null || ad == null) {
            Logger.error("BigImageTemplate render: context/ad must not be null");
            return null;
        }
        int w = DeviceInfo.getScreenWidth(context);
        final int reqW = (slot != null) ? slot.getExpressViewWidth() : 0;
        // The requested width can only narrow the view: a slot wider than the screen is clamped to
        // the screen width.
        if (reqW > 0) {
            final int pxW = (int) (reqW * context.getResources().getDisplayMetrics().density + 0.5f);
            w = Math.min(pxW, w);
        }
        final int reqH = (slot != null) ? slot.getExpressViewHeight() : 0;
        // Example: a 1080px screen and a 360dp slot width at density 3 give 1080px; with no slot
        // height the height is ceil(1080 × 0.56) = ceil(604.8) = 605px.
        final int h = (reqH > 0)
                ? (int) (reqH * context.getResources().getDisplayMetrics().density + 0.5f)
                : (int) Math.ceil(w * 0.56f);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new ViewGroup.LayoutParams(w, h));

        // inner content area
        FrameLayout contentLayout = new FrameLayout(root.getContext());
        contentLayout.setBackgroundColor(0xFFE3E3E3);

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.topMargin = DimenUtils.dp2px(root.getContext(), 6f);
        contentParams.bottomMargin = (int) (6f * root.getContext().getResources().getDisplayMetrics().density + 0.5f);
        contentParams.leftMargin = (int) (10f * root.getContext().getResources().getDisplayMetrics().density + 0.5f);
        contentParams.rightMargin = (int) (10f * root.getContext().getResources().getDisplayMetrics().density + 0.5f);
        // The margins leave a white border of the root around the grey canvas. The canvas is
        // attached before MediaBinder fills it, and the media goes in before the overlays so
        // FrameLayout draws the badge, label and shake view above it.
        root.addView(contentLayout, contentParams);

        // bind media
        MediaBinder.bindMedia(contentLayout, ad);

        // The creative id stays null when the ad has no info and is passed to the badge builder as
        // is.
        String creative_id = null;
        if (ad.info != null) {
            creative_id = ad.info.creativeId;
        }
        View privacyView = new AdvertisementView.Builder()
                .setBgColor("#80000000")
                .setCreativeId(creative_id)
                .build(contentLayout.getContext());
        FrameLayout.LayoutParams vp = (FrameLayout.LayoutParams) privacyView.getLayoutParams();
        // The builder's view may come without layout params, so wrap-content params are created in
        // that case before the top-left gravity is set.
        if (vp == null) vp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vp.gravity = Gravity.TOP | Gravity.LEFT;
        privacyView.setLayoutParams(vp);
        contentLayout.addView(privacyView);

        // CTA view
        Context cc = contentLayout.getContext();
        TextView cta = new TextView(cc);
        cta.setText("查看详情");
        cta.setTextColor(0xFF1890FF);
        cta.setTextSize(13f);
        cta.setSingleLine(true);
        cta.setIncludeFontPadding(false);
        cta.setGravity(Gravity.CENTER);
        // No reference to this label is returned, so the tag is the only handle on it outside this
        // method; the close button is tagged the same way.
        cta.setTag("jt_express_cta");
        int hPad = DimenUtils.dp2px(cc, 10f);
        int vPad = (int) (5f * cc.getResources().getDisplayMetrics().density + 0.5f);
        cta.setPadding(hPad, vPad, hPad, vPad);

        // Rounded rectangle background
        GradientDrawable ctaBg = new GradientDrawable();
        ctaBg.setShape(GradientDrawable.RECTANGLE);
        ctaBg.setColor(Color.WHITE);
        ctaBg.setCornerRadius((int) (3f * cc.getResources().getDisplayMetrics().density + 0.5f));
        cta.setBackground(ctaBg);
        FrameLayout.LayoutParams ctaLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ctaLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        ctaLp.rightMargin = (int) (10f * cc.getResources().getDisplayMetrics().density + 0.5f);
        ctaLp.bottomMargin = (int) (10f * cc.getResources().getDisplayMetrics().density + 0.5f);
        contentLayout.addView(cta, ctaLp);

        // Only biddable ads get a shake view, placed in the canvas's bottom-left corner opposite
        // the label.
        if (ad.isBiddable()) {
            NativeShakeView shakeView = new NativeShakeView(contentLayout.getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
            contentLayout.addView(shakeView, lp);
        }

        // close
        Context closeCtx = root.getContext();
        ImageView close = new ImageView(closeCtx);
        android.graphics.Bitmap icon = ValnoLixAssets.getAsset2Bitmap(closeCtx, "valnolix/ic_express_close.png");
        close.setImageBitmap(icon);
        close.setTag("jt_express_close");
        FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(DimenUtils.dp2px(closeCtx, 16f), (int) (16f * closeCtx.getResources().getDisplayMetrics().density + 0.5f));
        clp.gravity = Gravity.TOP | Gravity.RIGHT;
        clp.topMargin = (int) (6f * closeCtx.getResources().getDisplayMetrics().density + 0.5f);
        clp.rightMargin = (int) (6f * closeCtx.getResources().getDisplayMetrics().density + 0.5f);
        // The close button goes on the root rather than the canvas, so its 6dp margins measure
        // from the outer white border and it is drawn above the canvas and everything in it.
        root.addView(close, clp);

        return root;
    }
}
