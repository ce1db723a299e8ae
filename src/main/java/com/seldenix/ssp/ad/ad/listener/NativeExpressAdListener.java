package com.seldenix.ssp.ad.ad.listener;

import com.seldenix.ssp.ad.ad.bean.NativeExpressAdInfo;
import com.seldenix.ssp.ad.ad.error.Error;

import java.util.List;

public interface NativeExpressAdListener {
    void onAdReceive(List<NativeExpressAdInfo> list);

    void onAdFailed(Error error);

    void onRenderFailed(NativeExpressAdInfo info, Error error);

    void onAdExpose(NativeExpressAdInfo info);

    void onAdClick(NativeExpressAdInfo info);

    void onAdClose(NativeExpressAdInfo info);
}
