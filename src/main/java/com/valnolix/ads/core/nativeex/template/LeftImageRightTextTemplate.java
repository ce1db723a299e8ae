/*
 * Builds the horizontal image-and-text express ad layout and returns its root, sized from the slot
 * or the screen. render computes the root size and derives the image box size. It adds the image
 * box and text column in an order set by the concrete class, then overlays the close button, an
 * optional shake view and the privacy badge on the root. Subclasses change the result only through
 * getCtaGravity, getShakeGravity and onContentAdded, which render calls while placing the
 * overlays; render itself is final.
 */
package com.valnolix.ads.core.nativeex.template;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.utils.DeviceInfo;
import com.valnolix.ads.common.utils.DimenUtils;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.ValnoLixAssets;
import com.valnolix.ads.core.modle.AdDetail;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.ui.widget.AdvertisementView;
import com.valnolix.ads.core.ui.widget.NativeShakeView;

/**
 * 左图右文模板。
 * <p>
 * 布局：
 *   横向 LinearLayout：
 *     ├─ imageWrap   高度为根高减上下各 10dp，宽度按 16:9 且不超过根宽 55%，0xFFE3E3E3 区域
 *     └─ textRegion  weight 1，padding 12 horizontal，title + body + CTA 纵向
 *   关闭按钮贴右上（16dp，顶 6、右 6）。
 * 子类 {@link RightImageLeftTextTemplate} 翻转图文顺序。
 */
public class LeftImageRightTextTemplate {

    public LeftImageRightTextTemplate() {
    }

    /**
     * Returns null, after logging, when context or ad is null. Width is the slot width in px
     * clamped to the screen, or else the screen width; height is the slot height in px, or else
     * ceil(w × 0.36). Example: a 1080px screen with no slot gives 1080 × 389.
     */
    public final FrameLayout render(Context context, AdEntry ad, ValnoLixAdSlot slot) {
        if (context == null || ad == null) {
            Logger.error("LeftImageRightTextTemplate render: context/ad must not be null");
            return null;
        }
        final int reqW = slot != null ? slot.getExpressViewWidth() : 0;
        final int reqH = slot != null ? slot.getExpressViewHeight() : 0;
        final int screenW = DeviceInfo.getScreenWidth(context);
        final int w = reqW > 0 ? Math.min((int) (reqW * context.getResources().getDisplayMetrics().density + 0.5f), screenW) : screenW;
        final int h = reqH > 0 ? (int) (reqH * context.getResources().getDisplayMetrics().density + 0.5f) : (int) Math.ceil(w * 0.36f);

        final FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new ViewGroup.LayoutParams(w, h));

        final Context cc = root.getContext();
        final float density = cc.getResources().getDisplayMetrics().density;
        final int imagePadV = DimenUtils.dp2px(cc, 10f);
        final int textPadH = (int) (12f * density + 0.5f);

        final LinearLayout horizontal = new LinearLayout(cc);
        horizontal.setOrientation(LinearLayout.HORIZONTAL);
        horizontal.setGravity(Gravity.CENTER_VERTICAL);
        final FrameLayout.LayoutParams horizontalFlp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(horizontal, horizontalFlp);

        // The image box height is the root height less 10dp above and below, floored at 0. Example
        // with h = 389 and a 30px pad: 389 − 60 = 329, 16:9 width round(584.9) = 585, cap
        // round(1080 × 0.55) = 594, so the box is 585 × 329.
        final int mediaHeight = Math.max(0, h - imagePadV * 2);
        int intrinsicMediaW = Math.round(mediaHeight * 16f / 9f);
        final int maxByW = Math.round(w * 0.55f);
        final int mediaW = intrinsicMediaW > maxByW ? maxByW : intrinsicMediaW;

        // Order is chosen by checking the runtime type rather than a hook, so only
        // RightImageLeftTextTemplate puts the text first. The last argument moves the 10dp gap to
        // the outer edge of the image box.
        if (!(this instanceof RightImageLeftTextTemplate)) {
            addImageWrap(horizontal, ad, mediaW, mediaHeight, imagePadV, true);
            addTextColumn(horizontal, ad, textPadH);
        } else {
            addTextColumn(horizontal, ad, textPadH);
            addImageWrap(horizontal, ad, mediaW, mediaHeight, imagePadV, false);
        }

        // 关闭按钮（右上 6dp，16×16)
        final Context closeCtx = root.getContext();
        final ImageView close = new ImageView(closeCtx);
        final android.graphics.Bitmap icon = ValnoLixAssets.getAsset2Bitmap(closeCtx, "valnolix/ic_express_close.png");
        close.setImageBitmap(icon);
        close.setTag("jt_express_close");
        final float closeDp = 16f;
        final int closePad = (int) (6f * closeCtx.getResources().getDisplayMetrics().density + 0.5f);
        final FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(
                DimenUtils.dp2px(closeCtx, closeDp),
                (int) (closeDp * closeCtx.getResources().getDisplayMetrics().density + 0.5f));
        clp.gravity = Gravity.TOP | Gravity.RIGHT;
        clp.topMargin = closePad;
        clp.rightMargin = closePad;
        // Overlays are added after the image and text so the root draws them on top; the close
        // button sits top-right whichever side the image is on.
        root.addView(close, clp);

        // Biddable ads get a shake view on the root, in the corner returned by getShakeGravity.
        if (ad.isBiddable()) {
            NativeShakeView shakeView = new NativeShakeView(root.getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = getShakeGravity();
            root.addView(shakeView, lp);
        }

        String creative_id = null;
        if (ad.info != null) {
            creative_id = ad.info.creativeId;
        }
        View privacyView = new AdvertisementView.Builder()
                .setBgColor("#80000000")
                .setCreativeId(creative_id)
                .build(root.getContext());
        FrameLayout.LayoutParams vp = (FrameLayout.LayoutParams) privacyView.getLayoutParams();
        if (vp == null) vp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The privacy badge is positioned with getCtaGravity, which is bottom-right by default.
        int gravity = getCtaGravity();
        vp.gravity = gravity;
        Context marginCtx = root.getContext();
        // onContentAdded runs after every other child is in place and before the badge is added;
        // the base version does nothing.
        onContentAdded();
        int ctaMargin = DimenUtils.dp2px(marginCtx, 10);
        // Margins are set only on the sides named by the gravity, and the top is never given one.
        // Example: BOTTOM | RIGHT sets right and bottom to 10dp and leaves the left margin
        // untouched.
        if (ctaMargin > 0) {
            if ((gravity & Gravity.LEFT) != 0) vp.leftMargin = ctaMargin;
            if ((gravity & Gravity.RIGHT) != 0) vp.rightMargin = ctaMargin;
            if ((gravity & Gravity.BOTTOM) != 0) vp.bottomMargin = ctaMargin;
        }
        privacyView.setLayoutParams(vp);
        root.addView(privacyView);

        return root;
    }

    /**
     * Adds a grey mediaW × mediaH box, centered vertically, and lets MediaBinder fill it. When
     * margin_right is true the vPadPx gap goes on the box's left, otherwise on its right.
     */
    private static void addImageWrap(LinearLayout parent, AdEntry ad, int mediaW, int mediaH,
                                     int vPadPx, boolean margin_right) {

        final Context cc = parent.getContext();
        final FrameLayout wrap = new FrameLayout(cc);
        wrap.setBackgroundColor(0xFFE3E3E3);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mediaW, mediaH);
        if (margin_right) {
            lp.leftMargin = vPadPx;
        } else  {
            lp.rightMargin = vPadPx;
        }

        lp.gravity = Gravity.CENTER_VERTICAL;
        parent.addView(wrap, lp);
        MediaBinder.bindMedia(wrap, ad);
    }

    /**
     * Adds a vertical column that takes all the width the image box leaves (width 0, weight 1),
     * padded hPadPx on both sides, holding a title, a description and a call-to-action label.
     * Missing info or null strings show as empty text, and title and description stay on one line
     * with an ellipsis when too long.
     */
    public static void addTextColumn(LinearLayout parent, AdEntry ad, int hPadPx) {

        final Context cc = parent.getContext();
        final LinearLayout col = new LinearLayout(cc);
        col.setOrientation(LinearLayout.VERTICAL);
        col.setGravity(Gravity.CENTER_VERTICAL);
        col.setPadding(hPadPx, 0, hPadPx, 0);
        final LinearLayout.LayoutParams colLp = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        parent.addView(col, colLp);

        final AdDetail info = ad.info;
        final String title = info != null ? info.title : null;
        final String desc = info != null ? info.description : null;
        // 6dp separates the description from the title and the label from the description.
        final int gap = DimenUtils.dp2px(cc, 6f);
        final TextView titleTv = new TextView(cc);
        titleTv.setText(title != null ? title : "");
        titleTv.setTextColor(0xFF000000);
        titleTv.setTextSize(15f);
        titleTv.setSingleLine(true);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setIncludeFontPadding(false);
        final LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tlp.topMargin = 0;
        titleTv.setLayoutParams(tlp);
        col.addView(titleTv);

        final TextView descTv = new TextView(cc);
        descTv.setText(desc != null ? desc : "");
        descTv.setTextColor(0xFF888888);
        descTv.setTextSize(11f);
        descTv.setSingleLine(true);
        descTv.setEllipsize(TextUtils.TruncateAt.END);
        descTv.setIncludeFontPadding(false);
        final LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dlp.topMargin = gap;
        descTv.setLayoutParams(dlp);
        col.addView(descTv);

        final TextView ctaTv = new TextView(cc);
        ctaTv.setText("查看详情");
        ctaTv.setTextColor(0xFF1890FF);
        ctaTv.setTextSize(10f);
        ctaTv.setSingleLine(true);
        ctaTv.setIncludeFontPadding(false);
        // Tagged like the big-image template's label; no reference to it is returned, so the tag
        // is the only handle on it outside this method.
        ctaTv.setTag("jt_express_cta");
        final LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clp.topMargin = gap;
        ctaTv.setLayoutParams(clp);
        col.addView(ctaTv);
    }

    /**
     * Hook for subclasses, called once per render before the privacy badge is placed.
     */
    public void onContentAdded() {

    }

    public int getCtaGravity() {
        return Gravity.BOTTOM | Gravity.RIGHT;
    }

    public int getShakeGravity() {
        return Gravity.BOTTOM | Gravity.LEFT;
    }
}
