/*
 * Starts an ad load from request parameters, passing results to the callback; isPrefetch marks
 * prefetch loads.
 */
package ads;

/**
 * 广告加载回调
 * Callback for ad loading process
 */
public interface AdLoadCallback {
    void loadAd(AdRequestParams params, AdRequestImpl.AdRequestCallback callback, boolean isPrefetch);
}
