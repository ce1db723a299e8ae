/*
 * A WebView that passes every scroll position change to one optional listener, after the
 * superclass has handled it.
 */
package web.bridge;

import android.content.Context;
import android.webkit.WebView;

public class ScrollWebView extends WebView {
    private OnScrollChangedListener listener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrolled(l, t, oldl, oldt);
        }
    }

    public ScrollWebView(Context context) {
        super(context);
    }

    public OnScrollChangedListener getOnScrollChangedCallback() {
        return listener;
    }

    /**
     * Only one listener is held; a new one replaces the old, and null stops notifications.
     */
    public void setOnScrollChangedCallback(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public interface OnScrollChangedListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
