package xyz.calretra.ad;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;

/**
 * The node tree an ad's template makes, one ViewNode per template node.
 */
public interface AdRenderer {

    /**
     * Gives the render models of a template (by style; the built-in one when unknown).
     */
    interface AdRendererListener {
        List<RenderModel> getRenderModels(String template);
    }

    boolean isReady();

    int getNodeCount();

    ViewNode getRootNode();

    ViewNode findNode(String uid);

    /**
     * The template the tree was built from, as JSON.
     */
    String getTemplate();

    /** Drops the views made so far, so the tree can render again. */
    void reset();

    void release();
}
