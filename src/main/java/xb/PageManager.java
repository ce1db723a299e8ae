package xb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ac.PlayPageView;
import yb.PageStateCallback;
import zb.EventCallback;
import zb.PageView;
import zb.ViewCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the content pages. The pages are prepared once, on the main thread after the first
 * callback is registered; until then {@link #isReady()} is false and the registered callbacks are
 * told when preparation ends.
 */
public final class PageManager {

    private static final List<PageStateCallback> callbacks = new ArrayList<>();
    private static boolean ready;
    private static boolean preparing;

    private PageManager() {
    }

    public static boolean isReady() {
        return ready;
    }

    public static void registerPageStateCallback(PageStateCallback callback) {
        if (ready) {
            callback.pageStateChange(true);
            return;
        }
        callbacks.add(callback);
        if (preparing) {
            return;
        }
        preparing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                preparing = false;
                List<PageStateCallback> waiting = new ArrayList<>(callbacks);
                callbacks.clear();
                for (PageStateCallback c : waiting) {
                    c.pageStateChange(true);
                }
            }
        });
    }

    public static PageView createPageView(FragmentActivity activity, ViewCallback viewCallback,
            EventCallback eventCallback) {
        return new PageView(buildPage(activity, "home"));
    }

    public static PlayPageView createPlayPageView(FragmentActivity activity) {
        return new PlayPageView(buildPage(activity, "play"));
    }

    /** Root frame; its first child holds title, body, footer and top bar, in that order. */
    private static View buildPage(Context context, String name) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        for (String part : new String[] {"title", "body", "footer", "top bar"}) {
            TextView view = new TextView(context);
            view.setText(name + " " + part);
            page.addView(view);
        }
        FrameLayout root = new FrameLayout(context);
        root.addView(page);
        return root;
    }
}
