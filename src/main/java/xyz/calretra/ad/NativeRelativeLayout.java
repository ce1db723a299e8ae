/*
 * A RelativeLayout that acts as a container node in the ad render tree. It stores its render
 * model, asset model and scoped id, and styles itself from the view section of the render model.
 * It passes resume, pause and refresh on to those direct children that are AdRenderView, and
 * nested containers carry these calls further down through their own implementations. Children
 * that are not render views are skipped.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;
import xyz.calretra.common.v2.tool.str.StringUtil;

public class NativeRelativeLayout extends RelativeLayout implements AdRenderView {
    private String scopeViewId;

    protected RenderModel renderModel;

    // 素材
    protected AssetModel assetModel;

    /**
     * Kept only for getExpressRoot; this class never reads it itself.
     */
    private AdRootLayout expressRoot;

    @Override
    public void setRenderModel(RenderModel renderModel) {
        this.renderModel = renderModel;
    }

    @Override
    public void setScopeViewID(String scopeViewId) {
        this.scopeViewId = scopeViewId;
        // The scoped id is also parsed into the Android view id, which ties id lookups to its
        // numeric value.
        setId(StringUtil.parseInt(scopeViewId));
    }

    private  void resumeChildren(){
        if (getChildCount() > 0){
            for (int i = 0; i < getChildCount(); i++){
                View child = getChildAt(i);
                if (child instanceof AdRenderView){
                    ((AdRenderView) child).resume();
                }
            }
        }

    }
    private void pauseChildren(){
        if (getChildCount() > 0){
            for (int i = 0; i < getChildCount(); i++){
                View child = getChildAt(i);
                if (child instanceof AdRenderView){
                    ((AdRenderView) child).pause();
                }
            }
        }
    }

    @Override
    public void setAssetModel(AssetModel assetModel) {
        this.assetModel = assetModel;
    }

    @Override
    public void refreshChildren() {
        if (getChildCount() > 0){
            for (int i = 0; i < getChildCount(); i++){
                View child = getChildAt(i);
                if (child instanceof AdRenderView){
                    ((AdRenderView) child).refreshChildren();
                }
            }
        }
    }

    @Override
    public void render(ElementListener listener) {
        // Does nothing, and makes no listener call, until a render model is set. A missing view
        // section skips the styling but still reports the uid.
        if (renderModel != null){
            ViewModel viewModel = renderModel.getView();
            if (viewModel != null){
                String bgColor = ResourceResolver.getInstance().resolve(viewModel.getBgColor());
                // Border radius is measured against the current layout height. Layout params must
                // be set before render; if getLayoutParams() returns null, this line throws.
                ViewRenderer.applyStyle(getContext(), this, bgColor, StringUtil.parseInt(viewModel.getBorderSize()), viewModel.getBorderColor(), ViewRenderer.measure(viewModel.getBorderRadius(), getLayoutParams().height));
            }
            listener.onElementClick(renderModel.getUid());
        }
    }
    public NativeRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void resume() {
        resumeChildren();
    }

    @Override
    public void pause() {
        pauseChildren();
    }

    @Override
    public AdRootLayout getExpressRoot() {
        return expressRoot;
    }

    @Override
    public int getLayer() {
        // Requires setRenderModel to have been called first.
        return renderModel.getLayer();
    }

    @Override
    public String getScopeViewID() {
        return scopeViewId;
    }
    @Override
    public void setExpressRoot(AdRootLayout adRootLayout) {
        this.expressRoot = adRootLayout;
    }
}
