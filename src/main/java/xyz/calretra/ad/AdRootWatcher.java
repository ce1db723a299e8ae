package xyz.calretra.ad;

import android.view.View;

import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;

/**
 * Watches an ad's root for its host: the root's report (the ad's, else a 50% visible ratio) is
 * bound to it, the first exposure, the returns on screen and the actions done on the ad come to
 * its hooks.
 */
abstract class AdRootWatcher implements ExposureListener {

    private boolean exposed;

    void watch(AdRootLayout root, AdContext ad) {
        AdRootLayout.AdRootLayoutAccessor.bindReport(root, AdPresenter.reportOf(ad), this, null);
        // A root already on screen started watching before it had a report: start again.
        if (root.isAttachedToWindow()) {
            root.onActivityResume();
        }
    }

    /** The first time the ad is visible past its report's ratio. */
    protected abstract void onExposed();

    /** The ad came back on screen. */
    protected void onShown() {
    }

    /** An action was done on the ad (click, close, ...). */
    protected void onAction(AdEvent action) {
    }

    @Override
    public void onMonitorReady(ViewExposureMonitor exposureMonitor) {
    }

    @Override
    public void onEventReturned(AdEvent adEvent, View view) {
        onShown();
    }

    @Override
    public void onViewLeave(View renderView) {
    }

    @Override
    public void onViewExposed(View renderView) {
        if (!exposed) {
            exposed = true;
            onExposed();
        }
    }

    @Override
    public void onEventTriggered(AdEvent adEvent, View clickView) {
        onAction(adEvent);
    }
}
