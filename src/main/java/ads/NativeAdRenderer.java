/*
 * Renders a native ad through an AdView created for the slot. render checks the media data,
 * attaches a callback to the render notifier, prepares the view and starts rendering. Errors go to
 * the RenderListener. The inner callback reports success or failure, binds material and configs
 * onto the resulting ExpressRootView and passes it on. setListener should be called before render
 * so errors and views reach a listener, and destroyAd releases the view and the renderer.
 */
package ads;

import ad.model.NativeAdData;
import android.content.Context;
import android.view.View;

import biz.beizi.adn.ad.ad.nativead.render.view.asnp.prefab.ExpressRootView;

/**
 * 原生广告渲染器
 * Renderer for native ads with template support
 */
class NativeAdRenderer extends BaseAdView2 implements AdRenderer {

    /**
     * One callback instance serves every render call, so its rendered flag carries over between
     * renders.
     */
    private final AdEvent2 renderCallback;
    private final AdView renderer;
    private RenderListener listener;
    /**
     * Set only when a produced view is an ExpressRootView; destroyAd clears and releases it.
     */
    private ExpressRootView expressRoot;

    protected NativeAdRenderer(Context context, NativeAdData rawData,
            AdSlot2 slot, AdRequestRecord sessionTiming) {
        super(context, rawData, slot, sessionTiming);
        this.renderer = AdView.Factory.create(context, slot);
        this.renderCallback = new NativeRenderCallback();
    }

    /**
     * With no listener set, errors are dropped silently.
     */
    private void dispatchError(RenderError error) {
        if (listener != null) {
            listener.onRenderError(error);
        }
    }

    /**
     * The root is remembered even without a listener, so destroyAd can still release it.
     */
    private void dispatchView(View view) {
        if (view instanceof ExpressRootView) {
            this.expressRoot = (ExpressRootView) view;
        }
        if (listener != null) {
            listener.onRenderView(view);
        }
    }

    @Override
    public void render() {
        // A null renderer makes render return without dispatching any error.
        if (renderer != null) {
            AdView baseRender = renderer;
            // Missing media data fails with INVALID_MEDIA_STRUCT before the renderer is touched.
            if (adData.getMediaStruct() != null) {
                // The callback is attached only when the renderer exposes a non-null render
                // notifier; otherwise success and failure never reach this class.
                if (baseRender instanceof AdLifecycle) {
                    if (((AdLifecycle)baseRender).getRenderNotifier() != null) {
                        ((AdLifecycle)baseRender).getRenderNotifier().setCallback(renderCallback);
                    }
                }
                // The render report is sent only after prepare succeeds, and startRender follows
                // it; a failed prepare dispatches RENDER_PREPARED_ERROR and starts nothing.
                if (baseRender.prepare(adData.getMediaStruct())) {
                    eventReporter.report(AdReportCode.EVENT_REPORT_RENDER_CODE, requestRecord);
                    baseRender.startRender();
                } else {
                    dispatchError(RenderError.RENDER_PREPARED_ERROR);
                }
            } else {
                dispatchError(RenderError.INVALID_MEDIA_STRUCT);
            }
        }
    }

    @Override
    public void destroyAd() {
        // Base cleanup runs first, then the remembered express root is cleared and released, and
        // the renderer is destroyed last.
        super.destroyAd();
        if (expressRoot != null) {
            expressRoot.clearViews();
            expressRoot.release();
        }
        if (renderer != null) {
            renderer.destroy();
        }
    }

    @Override
    public View getExpressView() {
        // Returns the renderer's current view, or null when there is no renderer.
        if (renderer != null) {
            return renderer.getExpressView();
        }
        return null;
    }

    @Override
    public void setListener(RenderListener listener) {
        this.listener = listener;
    }

    private class NativeRenderCallback implements AdEvent2 {
        /**
         * Limits renderFailed to one report and one dispatch per callback instance; only
         * renderFailed sets this flag.
         */
        private boolean rendered = false;

        @Override
        public void onBindInteraction(AdInteractionEvent event) {
            AdInteractionData data = event.getData();
            if (data instanceof ActionTypeSource) {
                ActionTypeSource source = (ActionTypeSource) data;
                String action = source.getInteractionType();
                String type = source.getActionType();
                // Resolves action info from the data's interaction type and action type; a null
                // result leaves the source's existing action info in place.
                ActionInfo info = resolveAction(event.getData(), action, type);
                if (info != null) {
                    source.setActionInfo(info);
                }
            }
        }

        @Override
        public void onAdLoaded(AdResultListener listener) {
            // The listener must be a RenderObserver, or the cast throws ClassCastException.
            onMediaLoaded((RenderObserver) listener);
        }

        public void onMediaLoaded(RenderObserver result) {
        }

        @Override
        public void renderFailed() {
            if (!rendered) {
                rendered = true;
                // 上报特定事件（渲染失败）
                // Report event (render failed)
                eventReporter.report(AdReportCode.EVENT_REPORT_RENDER_FAIL_CODE, requestRecord);
                dispatchError(RenderError.NULL_EXPRESS_VIEW);
            }
        }

        @Override
        public void onRenderSuccess() {

            // 上报特定事件（渲染成功）
            // Report event (render success)
            eventReporter.report(AdReportCode.EVENT_REPORT_RENDER_SUCCESS_CODE, requestRecord);
            // Success is reported before the view type is checked, so a view that is not an
            // ExpressRootView still counts as rendered but is never bound or passed on.
            View view = getExpressView();
            if (view instanceof ExpressRootView) {
                ExpressRootView baseAdView = (ExpressRootView) view;
                // Render info is copied onto the request record before binding.
                requestRecord.setRenderInfo(ExpressRootView.Accessor.getRenderInfo(baseAdView));
                // 初始化视图
                // Initialize view
                ExpressRootView.Accessor.bind(baseAdView, buildMaterial(adData),
                        getInteractionConfig(), getDisplayConfig());
                // Video config is applied after bind, then dispatchView remembers the root and
                // hands it to the listener.
                baseAdView.setVideoConfig(videoConfig);
                dispatchView(view);
            }
        }
    }
}
