// Stand-in for the Meishu ad SDK (com.meishu.sdk): one feed ad, a text and image ad (pattern 1) made from its pid. Binding
// fills the container with the ad's creative (its title, a close mark); the bound view is exposed when attached to a
// window, a tap on a click view or the creative is a click, and the close mark closes the ad.
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meishu.sdk.core.ad.AdData;
import com.meishu.sdk.core.ad.MsAd;

import java.util.List;

public class RecyclerAdData {
    private final String pid;
    private final int index;
    private boolean exposed;

    RecyclerAdData(String pid, int index) {
        this.pid = pid;
        this.index = index;
    }

    public AdData getData() {
        return new AdData();
    }

    public int getAdPatternType() {
        return 1;
    }

    public String getTitle() {
        return "Meishu ad " + index + " of " + pid;
    }

    public String getDesc() {
        return "pid " + pid;
    }

    public String getActionText() {
        return "Open";
    }

    public String getIconUrl() {
        return "meishu://" + pid + "/icon/" + index;
    }

    public String[] getImgUrls() {
        return new String[]{"meishu://" + pid + "/image/" + index};
    }

    public int getWidth() {
        return 1280;
    }

    public int getHeight() {
        return 720;
    }

    /** The stand-in's ads promote no app, so the app fields are empty. */
    public String getAppName() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    public String getDeveloper() {
        return null;
    }

    public String getAppVersion() {
        return null;
    }

    public String getAppSize() {
        return null;
    }

    public String getAppIntro() {
        return null;
    }

    public String getAppPremissionUrl() {
        return null;
    }

    public String getPrivacyAgreement() {
        return null;
    }

    public void bindAdToView(Context context, ViewGroup container, List<View> clickViews, final RecylcerAdInteractionListener listener) {
        ViewGroup creative = MsAd.creative(context, pid, listener::onAdClicked, listener::onAdClosed);
        TextView title = new TextView(context);
        title.setText(getTitle());
        creative.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        container.addView(creative);
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked();
                    }
                });
            }
        }
        Runnable expose = new Runnable() {
            @Override
            public void run() {
                if (!exposed) {
                    exposed = true;
                    listener.onAdExposure();
                }
            }
        };
        if (container.isAttachedToWindow()) {
            expose.run();
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    expose.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void bindMediaView(ViewGroup mediaView, RecyclerAdMediaListener listener) {
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void destroy() {
    }
}
