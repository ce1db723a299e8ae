package com.sy.adsdk.adx.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sy.adsdk.pkg.AdBean2;
import com.sy.adsdk.pkg.AdClickHelper;
import com.sy.adsdk.pkg.ClickInfo;
import com.sy.adsdk.pkg.SdkLogger;
import com.sy.adsdk.ui.view.AdComplianceView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The compliance row of an ADX ad view: a tap beside its links clicks the ad, like the rest of
 * the view.
 */
public class AdxComplianceView extends AdComplianceView {
    private final AdClickHelper clickHelper = new AdClickHelper();
    private AdBean2 adsBean;
    private Function0<ClickInfo> onGetClickInfo;
    private Function0<Unit> onClickCallback;

    public AdxComplianceView(Context context) {
        this(context, null);
    }

    public AdxComplianceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdxComplianceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdBean2 getAdsBean() {
        return adsBean;
    }

    public void setAdsBean(AdBean2 bean) {
        adsBean = bean;
        clickHelper.bind(bean, b -> Unit.INSTANCE);
    }

    public void setOnGetClickInfo(Function0<ClickInfo> provider) {
        onGetClickInfo = provider;
    }

    public void setOnClickCallback(Function0<Unit> callback) {
        onClickCallback = callback;
    }

    @Override
    public void onContentClick() {
        if (onGetClickInfo != null) {
            SdkLogger.log("compliance click " + onGetClickInfo.invoke());
        }
        clickHelper.click(getContext(), handled -> {
            if (handled && onClickCallback != null) {
                onClickCallback.invoke();
            }
            return Unit.INSTANCE;
        });
    }
}
