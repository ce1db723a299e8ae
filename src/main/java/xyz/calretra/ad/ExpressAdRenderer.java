/*
 * Builds and shows a template-rendered ad view. loadAd asks AdFactory for an AdRenderer over the
 * ad's display model, seeds a counter with the renderer's node count and creates the root
 * AdRootLayout; show then sizes the root node and starts rendering. Render callbacks attach each
 * node's view under its parent or under the root. Per-view callbacks count down until every node
 * has rendered; the template is then cached for the creative and RENDER_SUCCESS goes out through
 * the observer that getTracker also exposes. A missing piece anywhere dispatches RENDER_FAILED
 * instead.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.log.SDKLog;

/**
 * 统一广告渲染处理类
 */

public class ExpressAdRenderer implements AdRenderable, TrackerHolder {
    private final AdSpec adConfig;

    /**
     * Set only by a load that returns true; it serves as the cache key when the template is saved.
     */
    private String creativeId;
    /**
     * Null before loadAd and after destroy; callbacks check it, so those that need it do nothing
     * once destroyed.
     */
    private AdRenderer renderResult;
    /**
     * Replaced on every loadAd, including one that fails.
     */
    private AdRootLayout expressView;

    private final RenderStateObserver callbackDispatcher;
    private final TemplateCache renderModelCache;

    private final Context context;

    /**
     * Counts nodes still waiting for their rendered callback; recreated on load and again on
     * onAdShown.
     */
    private AtomicInteger pendingCount;

    @Override
    public Bindable getTracker() {
        return callbackDispatcher;
    }

    public ExpressAdRenderer(final Context context, final AdSpec adConfig) {
        this.context = context;
        this.adConfig = adConfig;

        this.callbackDispatcher = new RenderStateObserver();
        this.renderModelCache = RenderModelManager.getInstance().getOrCreateImplement(context);
    }

    private DisplayModel getDisplayModel(MediaModel mediaModel) {
        return mediaModel == null || mediaModel.getAd() == null
                ? null : mediaModel.getAd().getDisplay();
    }

    @Override
    public boolean loadAd(MediaModel mediaModel) {
        if (mediaModel.getAd() != null) {
            // This runs before the renderer is built, so it happens even when loading then fails.
            callbackDispatcher.onReportUpdated(null);

            final DisplayModel displayModel = getDisplayModel(mediaModel);
            //初始化核心处理类
            this.renderResult = AdFactory.getInstance().newAd(
                    context,
                    displayModel,
                    new AdRenderer.AdRendererListener() {
                        @Override
                        public List<RenderModel> getRenderModels(String template) {
                            // Render models come from the shared cache, looked up by ad type and
                            // template name.
                            return renderModelCache.loadRenderModels(adConfig.getAdType(), template);
                        }
                    }
            );

            // 渲染完成数量
            this.pendingCount = new AtomicInteger(renderResult != null ? renderResult.getNodeCount() : 0);
            //广告根布局
            this.expressView = new AdRootLayout(context, adConfig.getApiKey());
            // Only a renderer that exists and reports ready counts as loaded; otherwise the method
            // returns false, though the root layout has still been replaced.
            if (renderResult != null && renderResult.isReady()) {
                if (displayModel != null && displayModel.getNativeModel() != null) {
                    creativeId = displayModel.getNativeModel().getCreativeId();
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public void show() {
        if (renderResult != null && renderResult.isReady()) {
            // The observer is reset before each render pass so state from an earlier pass does not
            // carry over. A renderer that is not ready fails with a null node, which stands for
            // the whole ad.
            callbackDispatcher.reset();
            applySizeAndRender(renderResult);
        } else {
            notifyRenderFailed(null);
        }
    }


    private void addViewToContainer(ViewNode node) {
        AdRenderView renderView = node.getView();

        if (renderView != null) {
            View view = (View) renderView;

            ViewGroup viewGroup;

            //最底层直接取父view
            if (node.getParent() == null) {
                // The root node's view goes straight into the express root, which is sized here. A
                // non-positive size becomes WRAP_CONTENT; e.g. {0, 300} gives wrap width and a 300
                // px height.
                viewGroup = expressView;

                float[] sizeArray = resolveExpressSize(adConfig);
                int defaultWidth = (int) sizeArray[0];
                int defaultHeight = (int) sizeArray[1];

                //布局大小和广告声明大小
                expressView.setLayoutParams(new RelativeLayout.LayoutParams(defaultWidth <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : defaultWidth, defaultHeight <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : defaultHeight));
            } else {
                AdRenderView parent = node.getParent().getView();
                if (parent instanceof ViewGroup) {
                    viewGroup = (ViewGroup) parent;
                } else {
                    viewGroup = expressView;
                }
            }

            final ViewGroup.LayoutParams viewLayoutParams = node.getNodeData().getLayoutParams();

            if (viewGroup != null && viewLayoutParams != null) {
                // These view kinds always get wrap-content width, overriding the width from the
                // node.
                if (view instanceof WrapContentView || view instanceof NativeInteractionTextView) {
                    viewLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                view.setLayoutParams(viewLayoutParams);
                // A view on layer 1 is inserted at index 0 so it draws beneath its siblings; a
                // view on any other layer is appended on top.
                viewGroup.addView(view, renderView.getLayer() != 1 ? viewGroup.getChildCount() : 0);
                renderView.setElementListener(new SingleViewListener());
            } else {
                notifyRenderFailed(node);
            }
            // The root is set and a layout is requested even when the node failed to attach.
            renderView.setExpressRoot(expressView);
            expressView.requestLayout();
        } else {
            notifyRenderFailed(node);
        }
    }

    @Override
    public void destroy() {
        if (renderResult != null) {
            // Nulling the renderer turns later listener calls that need it into no-ops.
            renderResult.release();
            renderResult = null;
        }
        if (callbackDispatcher != null) {
            callbackDispatcher.reset2();
        }
    }


    private void applySizeAndRender(final AdRenderer renderResult) {
        ViewNode root = renderResult.getRootNode();
        if (root.getNodeData() == null) {
            notifyRenderFailed(null);
        } else {
            float[] sizeArray = resolveExpressSize(adConfig);
            SDKLog.i("Render", "广告展示大小 " + sizeArray[0] + " " + sizeArray[1]);
            if (sizeArray.length == 2) {
                int expValue = (int) sizeArray[0];
                int expectValue = (int) sizeArray[1];
                // Sizes are truncated to int; e.g. 359.7 becomes 359.
                root.getNodeData().setWidth(expValue);
                root.getNodeData().setHeight(expectValue);
                // The listener is set before render so that attach callbacks reach this renderer.
                root.getNodeData().setAdListener(new RenderEventListener());
                root.getNodeData().render();
            } else {
                notifyRenderFailed(null);
            }
        }
    }

    private void notifyRenderFailed(ViewNode viewNode) {
        callbackDispatcher.dispatchEvent(NativeRenderCallback.RenderEvent.RENDER_FAILED, viewNode);
    }

    /**
     * 处理广告展示的大小
     */
    private float[] resolveExpressSize(AdSpec adConfig) {
        float[] r = adConfig.getExpressViewSizePixel();
        // Only splash ads replace a non-positive width or height with the screen size; e.g. {-1,
        // 0} becomes {screenWidth, screenHeight}. Other ad types keep their values, and
        // non-positive values later mean wrap content.
        if (AdType.SPLASH == adConfig.getAdType()) {
            if (r[0] <= 0) {
                r[0] = ScreenUtil.getScreenWidth(context);
            }

            if (r[1] <= 0) {
                r[1] = ScreenUtil.getScreenHeight(context);
            }
        }
        return r;
    }

    @Override
    public View getExpressView() {
        return expressView;
    }

    private class RenderEventListener implements AdContainer.AdListener {
        @Override
        public void onAdShown(ViewNode viewNode) {
            // Resets the renderer and rebuilds the counter, then calls show again, so the whole
            // render pass repeats.
            if (renderResult != null) {
                renderResult.reset();
                pendingCount = new AtomicInteger(renderResult.getNodeCount());
                show();
            }
        }

        @Override
        public void onAdClicked(ViewNode viewNode) {
            // Each call attaches one node's view to the layout.
            addViewToContainer(viewNode);
        }
    }

    private class SingleViewListener implements AdRenderView.ElementListener {

        @Override
        public void onSingleViewFailed(String nodeName) {
            if (renderResult != null) {
                ViewNode viewNode = renderResult.findNode(nodeName);
                notifyRenderFailed(viewNode);
            }
        }

        @Override
        public void onSingleViewRendered(String nodeName) {
            if (renderResult != null) {
                ViewNode viewNode = renderResult.findNode(nodeName);
                callbackDispatcher.dispatchEvent(NativeRenderCallback.RenderEvent.SINGLE_VIEW_RENDERED, viewNode);
            }

            if (pendingCount != null) {
                // Only the decrement that reaches exactly 0 fires success; e.g. with 3 nodes, the
                // third call fires it. Later calls take the counter negative and fire nothing.
                if (pendingCount.decrementAndGet() == 0) {
                    String template = "";
                    if (renderResult != null) {
                        template = renderResult.getTemplate();
                    }

                    // The template is cached only when both the creative id and the template name
                    // are non-empty.
                    if (!TextUtils.isEmpty(creativeId) && !TextUtils.isEmpty(template)) {
                        renderModelCache.saveTemplate(adConfig.getAdType(), creativeId, template);
                    }

                    callbackDispatcher.dispatchEvent(NativeRenderCallback.RenderEvent.RENDER_SUCCESS, null);
                }
            }
        }
    }
}
