package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.ad.ad.nativead.render.view.asnp.interaction.CloseIconInteractionView;
import xyz.calretra.ad.ad.nativead.render.view.asnp.interaction.CountDownInteractionView;
import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout.LayoutModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout.par.LayoutParamModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;
import xyz.calretra.ad.publish.ad.IBidding;
import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.image.loader.ImageLoader;
import xyz.calretra.common.v2.tool.str.StringUtil;

/**
 * Builds an ad's view tree from its template: one node per render model, hung under the node its
 * superView names (the node without a known parent is the root). Rendering the root makes each
 * node's view by its control type, in tree order, hands it to the listener to attach, then lets
 * it style itself. A node with an interaction (bindEvent) gets it from InteractionFactory and its
 * action (execution, else the link's interact type) from ActionFactory; what the actions do goes
 * to the action listener.
 *
 * Made by its Factory for one loaded bid, it is that bid's express native ad (NativeAdView2):
 * render draws the bid through an ExpressAdRenderer and tells the render listener; then its
 * exposure, clicks and close reach the express and interactive listeners.
 */
public class NativeAdRenderer implements AdRenderer, NativeAdView2 {

    public static final class Factory {
        private Factory() {
        }

        public static NativeAdRenderer create(Context context, BidModel bidModel, AdSpec spec, AdRequestContext requestContext) {
            return new NativeAdRenderer(AdContext.AdContextFactory.create(context, bidModel, spec, requestContext));
        }
    }

    private final Context context;
    private final DisplayModel displayModel;
    private final NativeModel nativeModel;
    private AdActions.ActionListener actionListener;
    private final AdContext adContext;
    private ExpressAdRenderer express;
    private ExpressListener expressListener;
    private InteractiveListener interactiveListener;
    private NegativeFeedbackListener negativeFeedbackListener;
    private VideoPlayListener videoPlayListener;
    private RenderListener renderListener;
    private AdInteractionListener interactionListener;
    private AdDislikeListener dislikeListener;
    private Releasable videoListener;
    private AdFeedbackListener feedbackListener;
    private final List<RenderModel> renderModels;
    private final Map<String, Node> nodes = new LinkedHashMap<>();
    private Node root;

    public NativeAdRenderer(Context context, DisplayModel displayModel, AdRendererListener listener) {
        this.context = context;
        this.displayModel = displayModel;
        this.nativeModel = displayModel != null ? displayModel.getNativeModel() : null;
        List<RenderModel> models = listener != null
                ? listener.getRenderModels(nativeModel != null ? nativeModel.getStyle() : null) : null;
        this.renderModels = models != null ? models : new ArrayList<>();
        this.adContext = null;
        build();
    }

    private NativeAdRenderer(AdContext adContext) {
        this.context = adContext.getContext();
        this.adContext = adContext;
        this.displayModel = AdPresenter.displayOf(adContext.getBidModel());
        this.nativeModel = displayModel != null ? displayModel.getNativeModel() : null;
        this.renderModels = new ArrayList<>();
    }

    public void setListener(ExpressListener listener) {
        this.expressListener = listener;
    }

    public void setListener(InteractiveListener listener) {
        this.interactiveListener = listener;
    }

    public void setListener(NegativeFeedbackListener listener) {
        this.negativeFeedbackListener = listener;
    }

    public void setListener(VideoPlayListener listener) {
        this.videoPlayListener = listener;
    }

    public void setListener(RenderListener listener) {
        this.renderListener = listener;
    }

    /**
     * Draws the bid (the Factory's ad); the render listener hears the outcome.
     */
    public void render() {
        BidModel bid = adContext != null ? adContext.getBidModel() : null;
        express = new ExpressAdRenderer(context, adContext != null ? adContext.getAdConfig() : null);
        if (bid == null || bid.getMedia() == null || !express.loadAd(bid.getMedia())) {
            if (renderListener != null) {
                renderListener.onRenderFailed(AdError.ERROR_NO_FILL);
            }
            return;
        }
        ((RenderStateObserver) express.getTracker()).setListener(new NativeRenderCallback() {
            @Override
            public void renderFailed() {
                if (renderListener != null) {
                    renderListener.onRenderFailed(AdError.ERROR_NO_FILL);
                }
            }

            @Override
            public void renderSuccess() {
                onRendered();
            }

            @Override
            public void onSingleViewRendered(ViewNode node) {
            }

            @Override
            public void bind(RenderStateObserver observer) {
            }
        });
        express.show();
    }

    private void onRendered() {
        AdRootLayout root = (AdRootLayout) express.getExpressView();
        new AdRootWatcher() {
            @Override
            protected void onShown() {
                if (expressListener != null) {
                    expressListener.onAdShown();
                }
            }

            @Override
            protected void onExposed() {
                if (expressListener != null) {
                    expressListener.onAdExposure();
                }
            }

            @Override
            protected void onAction(AdEvent action) {
                if (action == AdActions.AdAction.CLICK && interactiveListener != null) {
                    interactiveListener.release();
                } else if (action == AdActions.AdAction.CLOSE && expressListener != null) {
                    expressListener.onAdClosed();
                }
            }
        }.watch(root, adContext);
        if (renderListener != null) {
            renderListener.onRenderSuccess(root);
        }
    }

    @Override
    public View getExpressView() {
        return express != null ? express.getExpressView() : null;
    }

    @Override
    public void setInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void setDislikeListener(AdDislikeListener listener) {
        this.dislikeListener = listener;
    }

    @Override
    public void destroyAd() {
        if (express != null) {
            express.destroy();
        }
    }

    @Override
    public IBidding getBidding() {
        return new AdBidding(context, adContext != null ? adContext.getBidModel() : null);
    }

    @Override
    public void setVideoListener(Releasable videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void setFeedbackListener(AdFeedbackListener listener) {
        this.feedbackListener = listener;
    }

    private void build() {
        for (RenderModel model : renderModels) {
            if (model != null && !TextUtils.isEmpty(model.getUid())) {
                nodes.put(model.getUid(), new Node(model));
            }
        }
        for (Node node : nodes.values()) {
            Node parent = nodes.get(node.model.getSuperView());
            if (parent != null && parent != node) {
                parent.addChild(node);
            } else if (root == null) {
                root = node;
            }
        }
    }

    /**
     * Ready when the template gave nodes and they all hang under one root.
     */
    @Override
    public boolean isReady() {
        if (root == null) {
            return false;
        }
        List<Node> order = new ArrayList<>();
        root.collect(order);
        return order.size() == nodes.size();
    }

    @Override
    public int getNodeCount() {
        return nodes.size();
    }

    @Override
    public ViewNode getRootNode() {
        return root;
    }

    @Override
    public ViewNode findNode(String uid) {
        return nodes.get(uid);
    }

    @Override
    public String getTemplate() {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < renderModels.size(); i++) {
            json.append(i == 0 ? "" : ",").append(renderModels.get(i).toJsonString());
        }
        return json.append(']').toString();
    }

    @Override
    public void reset() {
        for (Node node : nodes.values()) {
            node.view = null;
        }
    }

    @Override
    public void release() {
        reset();
        for (Node node : nodes.values()) {
            node.data.listener = null;
        }
    }

    public void setActionListener(AdActions.ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private void bindInteraction(Node node) {
        InteractionModel interaction = node.model.getInteraction();
        if (node.view == null || interaction == null || TextUtils.isEmpty(interaction.getBindEvent())) {
            return;
        }
        AdCallback callback = InteractionFactory.createInteraction(context, node.getKey(), interaction.getBindEvent(), true);
        if (callback == null) {
            return;
        }
        int linkType = nativeModel != null && nativeModel.getLink() != null ? nativeModel.getLink().getInteractType() : 0;
        AdAction action = ActionFactory.createAction(interaction.getExecution(), linkType);
        if (action != null) {
            action.init(context, null, displayModel);
            if (action instanceof TrackerHolder) {
                ((TrackerHolder) action).getTracker().setListener((AdActions.ActionListener) (done, view) -> {
                    if (actionListener != null) {
                        actionListener.onAction(done, view);
                    } else if (node.view.getExpressRoot() != null) {
                        // Without a listener the action goes to the ad's root, whose report listener
                        // hears it as triggered.
                        AdRootLayout.AdRootLayoutAccessor.dispatchEvent(node.view.getExpressRoot(), done, view);
                    }
                });
            }
            callback.setListener(action);
        }
        if (node.view instanceof ActionTarget) {
            ((ActionTarget) node.view).setEventListener(callback);
        } else {
            callback.setModel(interaction);
        }
        callback.render(node.view, null);
    }

    private AssetModel findAsset(String assetId) {
        if (nativeModel == null || nativeModel.getAssets() == null || TextUtils.isEmpty(assetId)) {
            return null;
        }
        for (AssetModel asset : nativeModel.getAssets()) {
            if (asset != null && assetId.equals(asset.getAssetId())) {
                return asset;
            }
        }
        return null;
    }

    /**
     * The view for a node's control type, or null for a type this renderer does not draw.
     */
    private AdRenderView createView(RenderModel model) {
        String type = model.getView() != null ? model.getView().getControlType() : null;
        if (type == null) {
            return null;
        }
        switch (type) {
            case "view":
                return new NativeRelativeLayout(context);
            case "image":
            case "logo":
                return new ImageNodeView(context);
            case "countdownclose":
                return new CloseIconInteractionView(context);
            case "capsuleclose":
                return new CountDownInteractionView(context);
            case "text":
            case "button":
            case "region":
                return new NativeInteractionTextView(context);
            case "tag":
            case "appinfo":
                return new WrapContentView(context);
            default:
                return null;
        }
    }

    private final class Node implements ViewNode {
        private final RenderModel model;
        private final NodeData data = new NodeData(this);
        private final List<ViewNode> children = new ArrayList<>();
        private Node parent;
        private AdRenderView view;

        private Node(RenderModel model) {
            this.model = model;
        }

        @Override
        public void addChild(ViewNode child) {
            children.add(child);
            ((Node) child).parent = this;
        }

        @Override
        public String getKey() {
            return model.getUid();
        }

        @Override
        public AdRenderView getView() {
            return view;
        }

        @Override
        public boolean isLeaf() {
            return children.isEmpty();
        }

        @Override
        public AdContainer getNodeData() {
            return data;
        }

        @Override
        public ViewNode getParent() {
            return parent;
        }

        private void collect(List<Node> order) {
            order.add(this);
            for (ViewNode child : children) {
                ((Node) child).collect(order);
            }
        }
    }

    /**
     * A node's layout, read from its layout model against its parent's size; sizes are dp or a
     * percent of the parent ("super") or own reference.
     */
    private final class NodeData implements AdContainer {
        private final Node node;
        private AdListener listener;
        private int width;
        private int height;

        private NodeData(Node node) {
            this.node = node;
        }

        @Override
        public void setWidth(int width) {
            this.width = width;
        }

        @Override
        public void setHeight(int height) {
            this.height = height;
        }

        @Override
        public void setAdListener(AdListener listener) {
            this.listener = listener;
        }

        private int parentSize(boolean horizontal) {
            Node parent = node.parent;
            if (parent == null) {
                return horizontal ? ScreenUtil.getScreenWidth(context) : ScreenUtil.getScreenHeight(context);
            }
            int own = horizontal ? parent.data.width : parent.data.height;
            return own > 0 ? own : parent.data.parentSize(horizontal);
        }

        private int px(LayoutParamModel param, int base) {
            String size = param.getSize();
            if (StringUtil.modelSizeByPercent(size)) {
                return (int) (base * StringUtil.parseSizePercent(size));
            }
            return ScreenUtil.Calculate.dip2px(context, Math.abs(StringUtil.parseInt(size)));
        }

        @Override
        public ViewGroup.LayoutParams getLayoutParams() {
            LayoutModel layout = node.model.getLayout();
            if (node.parent == null || layout == null) {
                return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            int parentWidth = parentSize(true);
            int parentHeight = parentSize(false);
            int w = layout.getWidth() != null ? px(layout.getWidth(), parentWidth)
                    : (layout.getMarginLeft() != null && layout.getMarginRight() != null ? ViewGroup.LayoutParams.MATCH_PARENT
                    : ViewGroup.LayoutParams.WRAP_CONTENT);
            int h = layout.getHeight() != null ? px(layout.getHeight(), parentHeight)
                    : (layout.getMarginTop() != null && layout.getMarginBottom() != null ? ViewGroup.LayoutParams.MATCH_PARENT
                    : ViewGroup.LayoutParams.WRAP_CONTENT);
            width = w > 0 ? w : 0;
            height = h > 0 ? h : 0;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
            if (layout.getMarginTop() != null) {
                params.topMargin = px(layout.getMarginTop(), parentHeight);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            if (layout.getMarginBottom() != null) {
                params.bottomMargin = px(layout.getMarginBottom(), parentHeight);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            if (layout.getMarginLeft() != null) {
                params.leftMargin = px(layout.getMarginLeft(), parentWidth);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if (layout.getMarginRight() != null) {
                params.rightMargin = px(layout.getMarginRight(), parentWidth);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            if (layout.getCenterX() != null) {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            if (layout.getCenterY() != null) {
                params.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            return params;
        }

        /**
         * Renders this node and every node under it.
         */
        @Override
        public void render() {
            List<Node> order = new ArrayList<>();
            node.collect(order);
            for (Node each : order) {
                each.data.listener = listener;
                each.view = createView(each.model);
                if (each.view != null) {
                    each.view.setRenderModel(each.model);
                    ViewModel viewModel = each.model.getView();
                    each.view.setAssetModel(findAsset(viewModel != null ? viewModel.getAssetId() : null));
                    each.view.setScopeViewID(each.model.getUid());
                }
                if (listener != null) {
                    listener.onAdClicked(each);
                }
                bindInteraction(each);
                if (each.view != null) {
                    final AdRenderView view = each.view;
                    view.render(new AdRenderView.ElementListener() {
                        @Override
                        public void onSingleViewFailed(String nodeName) {
                            AdRenderView.ElementListener target = view.getElementListener();
                            if (target != null) {
                                target.onSingleViewFailed(nodeName);
                            }
                        }

                        @Override
                        public void onSingleViewRendered(String nodeName) {
                            AdRenderView.ElementListener target = view.getElementListener();
                            if (target != null) {
                                target.onSingleViewRendered(nodeName);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * An image node: the image of its asset, else the view model's image URL.
     */
    private static final class ImageNodeView extends ImageView implements AdRenderView {
        private RenderModel renderModel;
        private AssetModel assetModel;
        private String scopeViewId;
        private AdRootLayout expressRoot;

        private ImageNodeView(Context context) {
            super(context);
            setScaleType(ScaleType.CENTER_CROP);
        }

        @Override
        public void setRenderModel(RenderModel renderModel) {
            this.renderModel = renderModel;
        }

        @Override
        public void setAssetModel(AssetModel assetModel) {
            this.assetModel = assetModel;
        }

        @Override
        public void setScopeViewID(String scopeViewId) {
            this.scopeViewId = scopeViewId;
            setId(StringUtil.parseInt(scopeViewId));
        }

        @Override
        public String getScopeViewID() {
            return scopeViewId;
        }

        @Override
        public int getLayer() {
            return renderModel.getLayer();
        }

        @Override
        public void render(ElementListener listener) {
            ViewModel viewModel = renderModel.getView();
            String url = assetModel != null && assetModel.getImage() != null ? assetModel.getImage().getUrl()
                    : viewModel != null ? viewModel.getImageUrl() : null;
            ViewRenderer.applyViewModel(this, viewModel);
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().loadMainImage(this, url, viewModel != null && viewModel.isBlur(), null);
            }
            listener.onSingleViewRendered(renderModel.getUid());
        }

        @Override
        public void refreshChildren() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void pause() {
        }

        @Override
        public AdRootLayout getExpressRoot() {
            return expressRoot;
        }

        @Override
        public void setExpressRoot(AdRootLayout adRootLayout) {
            this.expressRoot = adRootLayout;
        }
    }
}
