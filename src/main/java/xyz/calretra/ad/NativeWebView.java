/*
 * A web view leaf in the ad render tree that meets the AdRenderView contract by storing its render
 * model, asset model, scoped id and express root. Render, refresh, resume and pause are empty, so
 * a parent container's calls to them have no effect here.
 */
package xyz.calretra.ad;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;
import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.BasicWebView;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.common.v2.tool.str.StringUtil;

public class NativeWebView extends BasicWebView implements AdRenderView{

    private String scopeViewId;

    protected RenderModel renderModel;

    // 素材
    protected AssetModel assetModel;

    private AdRootLayout expressRoot;

    @Override
    public void setRenderModel(RenderModel renderModel) {
        this.renderModel = renderModel;
    }

    @Override
    public void setScopeViewID(String scopeViewId) {
        this.scopeViewId = scopeViewId;
        // As in the layout container, the scoped id is parsed into the Android view id.
        setId(StringUtil.parseInt(scopeViewId));
    }

    @Override
    public void setAssetModel(AssetModel assetModel) {
        this.assetModel = assetModel;
    }

    public NativeWebView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void refreshChildren() {}
    @Override
    public void render(ElementListener listener) {}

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
    public int getLayer() {
        // Throws NullPointerException if no render model has been set.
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
