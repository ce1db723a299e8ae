// Stand-in for the Fission ad SDK (com.zm.fissionsdk): a native ad, express (a ready view) or
// self-rendered (material plus the host's views).
package com.zm.fissionsdk.api.interfaces;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zm.fissionsdk.api.FissionVideoOption;

import java.util.List;

public interface IFissionNative extends IFission {
    View getExpressView(Context context);

    void setNativeExpressListener(NativeExpressInteractionListener listener);

    void setNativeInteractionListener(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                      List<View> closeViews, View dislikeView, NativeExpressInteractionListener listener);

    void setVideoListener(IFission.VideoListener listener);

    void setVideoMute(boolean mute);

    View getVideoView(Context context, FissionVideoOption option);

    /** 1 large image, 2 small image, 3 image group, 4 and 7 video. */
    int getMaterialType();

    /** 1 deep link, 3 web page, 4 download. */
    int getInteractionType();

    String getTitle();

    String getDesc();

    List<String> getImageList();

    int getMaterialWidth();

    int getMaterialHeight();

    /** Drawable resource id of the ad mark. */
    int getAdLogo();

    String getAppName();

    String getAppVersion();

    String getAppIcon();

    String getDeveloperName();

    String getFunctionDescUrl();

    String getPermissionUrl();

    String getPrivacyUrl();

    interface NativeExpressInteractionListener {
        void onShow();

        void onShowFailed(int code, String msg);

        void onClick(View view);

        void onCreativeClick(View view);

        void onClose();
    }
}
