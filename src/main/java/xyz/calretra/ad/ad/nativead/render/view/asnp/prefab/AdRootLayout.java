/*
 * The root container of a rendered native ad, tying exposure reporting, touch recording and
 * pause/resume together. Each constructor creates a ViewExposureMonitor keyed by an api key and a
 * TouchTracker, then registers a window-focus listener. Gaining focus resets the monitor and
 * resumes AdRenderView children; losing focus stops the monitor and pauses them. Attaching
 * registers the listener again and resets the monitor, while detaching removes it and stops the
 * monitor. bindReport wires a ReportModel and a listener into the monitor through a wrapper that
 * also pauses children when the view is left and resumes them when an event returns.
 */
package xyz.calretra.ad.ad.nativead.render.view.asnp.prefab;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.calretra.ad.AdEvent;
import xyz.calretra.ad.AdRenderView;
import xyz.calretra.ad.Bindable;
import xyz.calretra.ad.ExposureListener;
import xyz.calretra.ad.TouchTracker;
import xyz.calretra.ad.VideoActionListener;
import xyz.calretra.ad.VideoActionView;
import xyz.calretra.ad.ViewExposureMonitor;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;
import xyz.calretra.common.v2.dev.info.ResIdentify;

public class AdRootLayout extends RelativeLayout {

    /**
     * 用于追踪用户的触摸事件
     */
    private final TouchTracker viewRecorder;
    /**
     * 广告曝光监视器
     */
    private final ViewExposureMonitor monitor;
    /**
     * complainBy and videoView are set and read only through AdRootLayoutAccessor; videoView must
     * be set before bindReport, or the video listener is not passed on.
     */
    private String complainBy;
    private View videoView;
    /**
     * Kept in a field so the same instance can be removed and added again; a new lambda would not
     * match the registered one.
     */
    private ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener;

    public AdRootLayout(@NonNull Context context, String apiKey) {
        super(context);
        // This constructor takes the api key directly; the XML constructors read it from the
        // api_key attribute instead.
        monitor = new ViewExposureMonitor(this, apiKey);
        viewRecorder = TouchTracker.TouchInfoFactory.create();
        registerWindowFocusListener();
    }

    public AdRootLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        monitor = new ViewExposureMonitor(this, readApiKey(context, attrs));
        viewRecorder = TouchTracker.TouchInfoFactory.create();
        registerWindowFocusListener();
    }

    private String readApiKey(Context context, @Nullable AttributeSet attrs) {
        // The attr id is resolved at runtime by the name api_key through ResIdentify, not through
        // a generated constant.
        int identify = ResIdentify.getResIdentify(context, "attr", "api_key");
        // try-with-resources closes the TypedArray when done; TypedArray is AutoCloseable only
        // from API level 31, so this path needs that level.
        try (TypedArray a = context.obtainStyledAttributes(attrs, new int[]{ identify })) {
            String apiKey = a.getString(0);
            // A missing or empty attribute falls back to a fixed default key.
            return TextUtils.isEmpty(apiKey) ? "CalreTraADN" : apiKey;
        }
    }

    public AdRootLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        monitor = new ViewExposureMonitor(this, readApiKey(context, attrs));
        viewRecorder = TouchTracker.TouchInfoFactory.create();
        registerWindowFocusListener();
    }

    public AdRootLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        monitor = new ViewExposureMonitor(this, readApiKey(context, attrs));
        viewRecorder = TouchTracker.TouchInfoFactory.create();
        registerWindowFocusListener();
    }

    private void registerWindowFocusListener() {
        windowFocusListener = (hasFocus) -> dispatchWindowFocus(hasFocus);
        getViewTreeObserver().addOnWindowFocusChangeListener(windowFocusListener);
    }

    /**
     * Focus gain maps to onActivityResume and focus loss to onActivityPause, so any window that
     * takes focus, such as a dialog, also pauses the ad.
     */
    private void dispatchWindowFocus(boolean hasFocus) {
        if (hasFocus) {
            onActivityResume();
        } else {
            onActivityPause();
        }
    }

    public void onActivityPause() {
        // Reached from focus loss and also public, so it can be called directly; it stops the
        // monitor and then pauses children, while resume resets the monitor and then resumes
        // children.
        monitor.stopTask();
        pauseChildren();
    }

    public void onActivityResume() {
        monitor.reset();
        resumeChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps the listener from being registered twice, whether attach
        // follows the constructor's registration or repeats after a detach.
        getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusListener);
        getViewTreeObserver().addOnWindowFocusChangeListener(windowFocusListener);
        // The monitor is reset on each attach, the same as on a focus gain.
        monitor.reset();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach the layout gets no focus callbacks until it is attached again.
        getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusListener);
        monitor.stopTask();
    }

    /**
     * 子类无法重写该方法
     * 只记录触摸事件，不做拦截
     *
     * @param event 触摸事件
     * @return 继续把event派发给子View
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // viewRecorder sees the event before the default intercept decision, and that decision is
        // returned unchanged.
        viewRecorder.onTouch(event);
        return super.onInterceptTouchEvent(event);
    }

    public void onViewDestroy() {
        // Only direct children that are AdRenderView get onDestroyView, and nested views are not
        // visited; pauseChildren and resumeChildren follow the same rule.
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView instanceof AdRenderView) {
                    ((AdRenderView) childView).onDestroyView();
                }
            }
        }
    }


    /**
     * Does nothing when the parent is not a ViewGroup, for example when the layout has no parent.
     */
    public void removeFromParent() {
        ViewParent p = getParent();
        if (p instanceof ViewGroup) {
            ((ViewGroup) p).removeView(this);
        }
    }

    private void pauseChildren() {
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView instanceof AdRenderView) {
                    ((AdRenderView) childView).onPauseInteraction();
                }
            }
        }
    }

    private void resumeChildren() {
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView instanceof AdRenderView) {
                    ((AdRenderView) childView).onResumeInteraction();
                }
            }
        }
    }

    private void setVideoView(View videoView) {
        this.videoView = videoView;
    }

    private String getComplainBy() {
        return complainBy;
    }

    private void setComplainBy(String complainBy) {
        this.complainBy = complainBy;
    }

    private TouchTracker getViewRecorder() {
        return viewRecorder;
    }

    private View getVideoView() {
        return videoView;
    }

    protected Bindable getMonitor() {
        return this.monitor;
    }

    protected void bindReport(ReportModel report, ExposureListener listener, VideoActionListener videoActionListener) {
        // The report and the wrapped listener go into the monitor; the video listener reaches the
        // video view only if setVideoView was called earlier with a VideoActionView, otherwise it
        // is dropped.
        monitor.setReport(report);
        monitor.setListener(new ReportListenerWrapper(listener));
        if (videoView instanceof VideoActionView) {
            ((VideoActionView) videoView).setVideoActionListener(videoActionListener);
        }
    }

    /**
     * Wraps the caller's listener so exposure events also drive the children: leaving the view
     * pauses them and a returned event resumes them, even when the wrapped listener is null.
     */
    private class ReportListenerWrapper implements ExposureListener {

        private final ExposureListener listener;

        private ReportListenerWrapper(ExposureListener listener) {
            this.listener = listener;
        }

        @Override
        public void onMonitorReady(ViewExposureMonitor exposureMonitor) {
            listener.onMonitorReady(exposureMonitor);
        }

        @Override
        public void onEventReturned(AdEvent adEvent, View clickView) {
            resumeChildren();
            if (listener != null) {
                listener.onEventReturned(adEvent, clickView);
            }
        }

        @Override
        public void onViewLeave(View renderView) {
            pauseChildren();
            if (listener != null) {
                listener.onViewLeave(renderView);
            }
        }

        @Override
        public void onViewExposed(View renderView) {
            if (listener != null) {
                listener.onViewExposed(renderView);
            }
        }

        @Override
        public void onEventTriggered(AdEvent adEvent, View clickView) {
            if (listener != null) {
                listener.onEventTriggered(adEvent, clickView);
            }
        }
    }

    /**
     * A static gateway that lets code outside this class reach a given layout's private monitor
     * and private accessors; each method delegates directly to the layout.
     */
    public static final class AdRootLayoutAccessor {

        public static void dispatchEvent(AdRootLayout layout, AdEvent event, View view) {
            // Passes the event and the clicked view straight to this layout's monitor.
            layout.monitor.dispatchEvent(event, view);
        }

        public static void bindReport(AdRootLayout layout, ReportModel report, ExposureListener listener, VideoActionListener videoActionListener) {
            layout.bindReport(report, listener, videoActionListener);
        }

        public static void setVideoView(AdRootLayout layout, View videoView) {
            layout.setVideoView(videoView);
        }

        public static void setComplainBy2(AdRootLayout layout, String complainBy) {
            layout.setComplainBy(complainBy);
        }

        public static String getComplainBy2(AdRootLayout layout) {
            return layout.getComplainBy();
        }

        public static View getVideoView2(AdRootLayout layout) {
            return layout.getVideoView();
        }

        public static TouchTracker getViewRecorder2(AdRootLayout layout) {
            return layout.getViewRecorder();
        }

    }

}
