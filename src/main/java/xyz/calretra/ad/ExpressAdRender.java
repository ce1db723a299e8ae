/*
 * Renders an ad from a MediaModel into an AdRootLayout. bindMedia builds an AdRenderer from the
 * model's display data; measureAndRender then measures the root layout on its UI queue and hands
 * that size to the root node's container, whose AttachCallback inserts each node's view under its
 * parent node's view or the root. A RenderStateObserver receives render events, and RemoveCallback
 * detaches views whose element goes away. setAdView and bindMedia must come before
 * measureAndRender.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;

public class ExpressAdRender implements AdRenderable, TrackerHolder {

    private final Context context;
    private final RenderStateObserver tracker;


    /**
     * Root layout for nodes with no ViewGroup parent; must be set before a prepared renderer is
     * measured, since it is dereferenced without a check.
     */
    private AdRootLayout adView;

    /**
     * Set by bindMedia only when the media has an ad model; otherwise it keeps its previous value.
     */
    private AdRenderer renderResult;

    public ExpressAdRender(final Context context,
                           final AdSpec adSpec) {
        this.context = context;
        tracker = new RenderStateObserver();
    }

    @Override
    public View getExpressView() {
        return null;
    }

    @Override
    public void measureAndRender() {
        // Skips quietly until bindMedia has produced a renderer that reports itself prepared.
        if(renderResult == null || !renderResult.isPrepared())
            return;

        adView.post(new Runnable() {
            @Override
            public void run() {
                tracker.reset();

                // Measuring with no constraints gives the layout's natural content size, which
                // becomes the container's width and height.
                adView.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                );
                int height = adView.getMeasuredHeight();
                int width = adView.getMeasuredWidth();

                applySize(renderResult, new int[]{width, height});
            }
       });
    }

    @Override
    public Bindable getTracker() {
        return tracker;
    }

    private DisplayModel getDisplayModel(MediaModel model) {
        if(model == null || model.getAdModel() == null) return null;

        return model.getAdModel().getDisplayModel();
    }

    public void setAdView(AdRootLayout adRootLayout) {
        this.adView = adRootLayout;
    }

    @Override
    public boolean bindMedia(final MediaModel mediaModel) {
        // The tracker gets a null report before anything is built; mediaModel itself must not be
        // null.
        tracker.onReportUpdated(null);

        if(mediaModel.getAdModel() != null) {
            DisplayModel displayModel = getDisplayModel(mediaModel);

            renderResult = AdFactory.getInstance().newAd(context,
                    displayModel,
                    null);
        }

        return false;
    }

    @Override
    public void resetTracker() {
        tracker.reset2();
    }

    /**
     * sizes must hold exactly width then height; a node with no container, or any other length,
     * leaves the container unchanged.
     */
    private void applySize(final AdRenderer result, int[] sizes) {
        ViewNode node = result.getRootNode();

        if(node.getContainer() == null
                || sizes.length != 2) return;

        int width = sizes[0];
        int height = sizes[1];

        node.getContainer().setWidth(width);
        node.getContainer().setHeight(height);
        node.getContainer().setAdListener(new AttachCallback());

        node.getContainer().render();
    }

    private void attachView(final ViewNode viewNode) {
        final AdRenderView adRenderView = viewNode.getRenderView();

        if(adRenderView != null) {
            final View view = (View) adRenderView;

            final ViewGroup parent;
            // A root-level node, or one whose parent view is not a ViewGroup, is added straight to
            // the root layout.
            if(viewNode.getParentNode() == null)
                parent = adView;
            else {
                final AdRenderView parentView = viewNode.getParentNode().getRenderView();

                if(parentView instanceof ViewGroup)
                    parent = (ViewGroup) parentView;
                else
                    parent = adView;
            }

            final ViewGroup.LayoutParams params = viewNode.getContainer().getLayoutParams();

            if(parent != null && params != null) {
                // These view kinds size to their content horizontally, overriding the container's
                // width.
                if(view instanceof WrapContentView
                        || view instanceof NativeInteractionTextView)
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                view.setLayoutParams(params);


                tracker.dispatchEvent(RenderEvent.SINGLE_VIEW_RENDERED, viewNode);

                // views on layer 1 go beneath their siblings
                int index;
                if(adRenderView.getLayer() == 1)
                    index = 0;
                else
                    index = parent.getChildCount();

                // Inserts into a non-empty root always go at index 1 whatever the layer, so the
                // root's first child stays first: with three children, both a layer 1 and a layer
                // 2 view land at position 1.
                if(parent == adView
                        && parent.getChildCount() > 0) {
                    parent.addView(view, 1);
                }else
                    parent.addView(view, index);

                adRenderView.setElementListener(new RemoveCallback());
            }

            // Runs even when the view was not added because parent or params was missing.
            adRenderView.setExpressRoot(adView);
            adView.requestLayout();
        }
    }

    /**
     * Removes a view from its parent when its element is removed; renderResult must hold the node
     * for that uid.
     */
    private class RemoveCallback implements AdRenderView.ElementListener {

        @Override
        public void onElementRemoved(final String uid) {
            if(renderResult != null) {
                ViewNode node = renderResult.findNode(uid);

                AdRenderView renderView = node.getRenderView();
                // Removes only when the view's parent is a ViewGroup, so an unattached view is
                // left as is.
                if(renderView instanceof View
                        && ((View) renderView).getParent() instanceof ViewGroup)
                    ((ViewGroup) ((View) renderView).getParent()).removeView((View) renderView);
            }
        }

        @Override
        public void onElementUpdated(String uid) {

        }
    }

    private class AttachCallback implements AdContainer.AdListener {
        @Override
        public void onAdShown(final ViewNode viewNode) {

        }

        @Override
        public void onAdClicked(final ViewNode viewNode) {
            // Each node reported through this callback is attached via attachView.
            attachView(viewNode);
        }
    }
}
