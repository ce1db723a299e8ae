package com.sy.adsdk.adx.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.sy.adsdk.pkg.AdBean2;
import com.sy.adsdk.pkg.AdClickHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The action button of an ad view: shows the ad's button text and clicks the ad; the click
 * callback runs once the click went somewhere.
 */
public class AdxClickButton extends TextView {
    private final AdClickHelper clickHelper = new AdClickHelper();
    private AdBean2 adsBean;
    private Function0<Unit> onClickCallback;

    public AdxClickButton(Context context) {
        this(context, null);
    }

    public AdxClickButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdxClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setOnClickListener(v -> clickHelper.click(getContext(), handled -> {
            if (handled && onClickCallback != null) {
                onClickCallback.invoke();
            }
            return Unit.INSTANCE;
        }));
    }

    public AdBean2 getAdsBean() {
        return adsBean;
    }

    public void setAdsBean(AdBean2 bean) {
        adsBean = bean;
        clickHelper.bind(bean, b -> Unit.INSTANCE);
        if (bean != null) {
            setText(!TextUtils.isEmpty(bean.getButtonText()) ? bean.getButtonText()
                    : bean.isDownloadAd() ? "立即下载" : "查看详情");
        }
    }

    public void setOnClickCallback(Function0<Unit> callback) {
        onClickCallback = callback;
    }
}
