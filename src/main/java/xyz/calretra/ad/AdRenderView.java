package xyz.calretra.ad;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;

/**
 * A view made from one template node. render styles it and reports back through the
 * ElementListener; the listener set with setElementListener hears the view's outcome.
 */
public interface AdRenderView {

    /**
     * Hears how a node's view rendered. A view that calls onElementClick when styled has rendered.
     */
    interface ElementListener {
        void onSingleViewFailed(String nodeName);

        void onSingleViewRendered(String nodeName);

        default void onElementClick(String nodeName) {
            onSingleViewRendered(nodeName);
        }
    }

    void setRenderModel(RenderModel renderModel);

    void setAssetModel(AssetModel assetModel);

    void setScopeViewID(String scopeViewId);

    String getScopeViewID();

    int getLayer();

    void render(ElementListener listener);

    void refreshChildren();

    void resume();

    void pause();

    AdRootLayout getExpressRoot();

    void setExpressRoot(AdRootLayout adRootLayout);

    default void setElementListener(ElementListener listener) {
        Listeners.BY_VIEW.put(this, listener);
    }

    default ElementListener getElementListener() {
        return Listeners.BY_VIEW.get(this);
    }

    default void onPauseInteraction() {
        pause();
    }

    default void onResumeInteraction() {
        resume();
    }

    default void onDestroyView() {
    }

    /**
     * The listeners set on views, held as long as their views live.
     */
    final class Listeners {
        private static final Map<AdRenderView, ElementListener> BY_VIEW =
                Collections.synchronizedMap(new WeakHashMap<>());

        private Listeners() {
        }
    }
}
