/*
 * Reports either a fetched ad configuration or the reason it could not be fetched.
 */
package ads;

/**
 * 广告配置回调
 * Callback for ad configuration fetching
 */
public interface AdConfigCallback {
    void onConfigReady(ThemeConfig.AdConfigResponse config);
    void onConfigError(AdInitCallback reason);
}
