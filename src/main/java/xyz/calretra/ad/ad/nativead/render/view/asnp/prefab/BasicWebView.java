package xyz.calretra.ad.ad.nativead.render.view.asnp.prefab;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView with JavaScript on whose page loads pass through handleUrlLoading.
 */
public class BasicWebView extends WebView {

    public BasicWebView(Context context) {
        super(context);
        init();
    }

    public BasicWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasicWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BasicWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrlLoading(request.getUrl().toString());
            }
        });
    }

    /**
     * @return true when the page load is taken over
     */
    protected boolean handleUrlLoading(String url) {
        return false;
    }
}
