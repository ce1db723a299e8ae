package xyz.calretra.ad;

import android.view.ViewGroup;

/**
 * A node's layout and the start of rendering. Rendering makes each node's view and hands it to
 * the listener's onAdClicked (attach it); onAdShown asks for the render to run again.
 */
public interface AdContainer {

    interface AdListener {
        void onAdShown(ViewNode viewNode);

        void onAdClicked(ViewNode viewNode);
    }

    /**
     * Where the node sits in its parent, or null when it cannot be placed.
     */
    ViewGroup.LayoutParams getLayoutParams();

    void setWidth(int width);

    void setHeight(int height);

    void setAdListener(AdListener listener);

    void render();
}
