/*
 * A web view for ad landing pages that lets URLs starting with http load in the page and takes
 * over every other URL, opening it through DeeplinkLauncher only when direct deeplink launch has
 * been enabled.
 */
package xyz.calretra.ad.ad.nativead.render.view.asnp.prefab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.calretra.ad.DeeplinkLauncher;

public class LandingPageWebView extends BasicWebView {

    /**
     * 允许深度链接直达
     */
    private boolean allowDeeplinkDirect = false;

    public LandingPageWebView(@NonNull Context context) {
        super(context);
    }

    public LandingPageWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LandingPageWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LandingPageWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean handleUrlLoading(String url) {
        // https also matches this prefix. Returning false lets the web view load the URL itself;
        // returning true marks it handled, so a custom-scheme URL is consumed whether or not it
        // was launched.
        if (url.startsWith("http")) {
            return false;
        } else {
            if (allowDeeplinkDirect) {
                DeeplinkLauncher.launch(getContext(), url);
            }
            return true;
        }
    }

    /**
     * 允许深度链接直达
     *
     * @param allowDeeplinkDirect 是否允许深度直达
     */
    public void setAllowDeeplinkDirect(boolean allowDeeplinkDirect) {
        this.allowDeeplinkDirect = allowDeeplinkDirect;
    }
}
