package xyz.calretra.ad;

import android.content.Context;
import android.widget.FrameLayout;

import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.common.v2.tool.str.StringUtil;

/**
 * A container node's view: styled from its view model on render; start and stop follow its
 * showing.
 */
public class BaseRenderView extends FrameLayout implements AdRenderView {

    protected RenderModel renderModel;
    protected AssetModel assetModel;
    private String scopeViewId;
    private AdRootLayout expressRoot;

    public BaseRenderView(Context context) {
        super(context);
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
        return renderModel != null ? renderModel.getLayer() : 0;
    }

    @Override
    public void render(ElementListener listener) {
        ViewRenderer.applyViewModel(this, renderModel != null ? renderModel.getView() : null);
        if (listener != null && renderModel != null) {
            listener.onSingleViewRendered(renderModel.getUid());
        }
    }

    public void start() {
    }

    public void stop() {
    }

    @Override
    public void refreshChildren() {
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void pause() {
        stop();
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
