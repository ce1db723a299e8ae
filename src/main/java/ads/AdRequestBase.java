/*
 * Picks the URL for ad requests. A non-empty URL in the request's server config wins. Otherwise
 * one of two Base64-encoded defaults is decoded, chosen by the current ad configuration.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;

import xyz.calretra.common.v2.encrypt.impl.Base64Util;

/**
 * 广告请求基类
 * Abstract base class for ad request components
 */
public abstract class AdRequestBase extends AdBaseLoader {

    protected AdRequestBase(Context context) {
        super(context);
    }

    private String getDefaultAdUrl() {
        AdSdkManager adSdkManager = AdSdkManager.getInstance();
        // The cast requires the SDK manager to return an AdRequestImpl; any other type throws
        // ClassCastException here.
        AdRequestImpl impl = (AdRequestImpl) adSdkManager.getOrCreateImplement(context);
        if (impl != null) {
            ThemeConfig.AdConfigResponse config = impl.getConfig();
            String defaultAdUrl = "aHR0cDovL3Nkay1hcGkuYWRuLXBsdXMuY29tLmNuL2FwaS92Mi9hZC9nZXRBZA==";
            // The second default is used only when a configuration exists and asks for the primary
            // endpoint; a null config keeps the first.
            if (config != null && config.usePrimaryEndpoint()) {
                defaultAdUrl = "aHR0cHM6Ly9zZGstYXBpLmFkbi1wbHVzLmNvbS5jbi9hcGkvdjIvYWQvZ2V0QWQ=";
            }
            String url = Base64Util.decodeToString(defaultAdUrl.getBytes());
            return url;
        }
        // Reached when no implementation is available, so resolveAdUrl can also return null.
        return null;
    }

    /**
     * 解析广告URL
     * Resolve ad request URL
     */
    protected String resolveAdUrl(AdRequestParams params) {
        // Null params, a null server config or an empty URL all fall back to the default.
        if (params != null && params.getServerConfig() != null) {
            String url = params.getServerConfig().getRequestUrl();
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return getDefaultAdUrl();
    }
}
