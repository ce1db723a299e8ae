/*
 * Layout that hosts an express ad. It keeps the ad data, render info, express root and scope id it
 * is given, and styles its own background from the ad's style on render. It passes focus,
 * visibility and release calls down to children that implement the same interaction interface.
 * Render needs ad data to be set first, and getLayer reads the layer from that data.
 */
package ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import biz.beizi.adn.ad.ad.nativead.render.view.asnp.prefab.ExpressRoot;
import xyz.calretra.common.v2.tool.str.StringUtil;

public class NativeExpressContainer extends RelativeLayout implements AdInteractionData {

    protected ExpressAdData adData;
    protected RenderInfo renderInfo;

    private String scopeViewId;

    private ExpressRoot expressRoot;

    public NativeExpressContainer(Context context) {
        super(context);
    }

    private void applyVisibility(boolean visible) {
        if (getChildCount() > 0) {
            // Only direct children are visited; deeper views get the call only if a child forwards
            // it, and children of other types are skipped.
            for (int i = 0; i < getChildCount(); i++) {
                final View childAt = getChildAt(i);
                if (childAt instanceof AdInteractionData) {
                    ((AdInteractionData) childAt).setChildVisibility(visible);
                }
            }
        }
    }

    private void applyFocus(boolean focused) {
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                final View childAt = getChildAt(i);
                if (childAt instanceof AdInteractionData) {
                    ((AdInteractionData) childAt).setChildFocus(focused);
                }
            }
        }
    }

    @Override
    public void setChildFocus(boolean focused) {
        applyFocus(focused);
    }

    @Override
    public void setChildVisibility(boolean visible) {
        applyVisibility(visible);
    }

    @Override
    public void setAdData(ExpressAdData data) {
        adData = data;
    }

    @Override
    public void setRenderInfo(RenderInfo info) {
        renderInfo = info;
    }

    @Override
    public void render(ViewCallback callback) {
        // Without ad data nothing is styled and the callback is never called.
        if (adData != null) {
            final AdStyle style = adData.getStyle();
            // A missing style skips the background but still reports success. The corner radius is
            // resolved against the layout params' height, so params must be set before render.
            if (style != null) {
                ViewStyleUtil.applyBackground(getContext(), this,
                        ColorThemeManager.getInstance().resolveColor(style.getBackgroundColor()),
                        StringUtil.parseInt(style.getBorderWidth()), style.getBorderColor(),
                        ViewStyleUtil.parseDimension(style.getCornerRadius(), getLayoutParams().height));
            }
            callback.onRenderSuccess(adData.getRenderData());
        }
    }

    @Override
    public ExpressRoot getExpressRoot() {
        return expressRoot;
    }

    @Override
    public int getLayer() {
        // Requires setAdData to have been called; null ad data throws here.
        return adData.getLayer();
    }

    @Override
    public String getScopeViewID() {
        return scopeViewId;
    }

    @Override
    public void setExpressRoot(ExpressRoot root) {
        expressRoot = root;
    }

    @Override
    public void setScopeViewID(String viewId) {
        scopeViewId = viewId;
        // The scope id also becomes the view id, parsed as an integer by StringUtil.
        setId(StringUtil.parseInt(viewId));
    }

    @Override
    public void release() {
        // Releases children only; this container's own data and references stay set.
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                if (childAt instanceof AdInteractionData) {
                    ((AdInteractionData) childAt).release();
                }
            }
        }
    }
}
