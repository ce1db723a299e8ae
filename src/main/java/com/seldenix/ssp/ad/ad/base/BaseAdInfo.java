package com.seldenix.ssp.ad.ad.base;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenix.ssp.ad.utils.SDKLog;
import com.seldenix.ssp.ad.utils.ma.MSDKUtil;

import org.json.JSONObject;

/**
 * What the ADX SDK's loaded ads share: the ad the server answered with ({adId, price, title,
 * desc}), valid for 30 minutes; its creative (title and description, a close mark); win notices
 * POSTed to {base}/notice.
 */
public abstract class BaseAdInfo {
    static final long VALID_MILLIS = 30 * 60 * 1000L;

    protected final Context context;
    protected final String adId;
    protected final String title;
    protected final String desc;
    private final int bidPrice;
    private final long receivedAt = SystemClock.elapsedRealtime();
    protected boolean released;
    protected View view;

    protected BaseAdInfo(Context context, JSONObject ad) {
        this.context = context;
        adId = ad.optString("adId");
        title = ad.optString("title");
        desc = ad.optString("desc");
        bidPrice = (int) ad.optDouble("price", 0);
    }

    public int getBidPrice() {
        return bidPrice;
    }

    public void sendWinNotice(int price) {
        String base = System.getProperty(MSDKUtil.SERVER_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            return;
        }
        MSDKUtil.executor.execute(() -> {
            try {
                MSDKUtil.request(base + "/notice", new JSONObject().put("adId", adId).put("event", "win")
                        .put("price", price).toString());
            } catch (Exception e) {
                SDKLog.e("AllianceADX", "notice: " + e);
            }
        });
    }

    public boolean isOvertime() {
        return SystemClock.elapsedRealtime() - receivedAt > VALID_MILLIS;
    }

    public boolean isAvailable() {
        return !released && !isOvertime();
    }

    public void release() {
        released = true;
        detach();
    }

    protected void detach() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    protected View creative(View.OnClickListener onClick, View.OnClickListener onClose) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView close = new TextView(context);
        close.setText("X");
        close.setOnClickListener(onClose);
        root.addView(close);
        TextView body = new TextView(context);
        body.setText(title + "\n" + desc);
        body.setOnClickListener(onClick);
        root.addView(body);
        return root;
    }

    /**
     * Runs exposed once the view is, or gets, attached to a window.
     */
    protected void exposeWhenAttached(Runnable exposed) {
        if (view.isAttachedToWindow()) {
            exposed.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                exposed.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
