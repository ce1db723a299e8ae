package xyz.calretra.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;
import xyz.calretra.common.v2.tool.str.StringUtil;

/**
 * A text node's view: render styles it from its view model, fills it (bindContent, then the text
 * of the asset it names), then onRenderReady runs and the node reports itself rendered.
 */
public class BaseInteractionView extends TextView implements AdRenderView {

    protected RenderModel renderModel;
    protected AssetModel assetModel;
    private String scopeViewId;
    private AdRootLayout expressRoot;

    public BaseInteractionView(Context context) {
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
        ViewModel viewModel = renderModel != null ? renderModel.getView() : null;
        if (viewModel != null) {
            ViewRenderer.applyViewModel(this, viewModel);
            String textColor = ResourceResolver.getInstance().resolve(viewModel.getTextColor());
            if (StringUtil.isValidColor(textColor)) {
                setTextColor(Color.parseColor(textColor));
            }
            if (viewModel.getFontSize() > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, viewModel.getFontSize());
            }
            if ("center".equalsIgnoreCase(viewModel.getTextAlign())) {
                setGravity(Gravity.CENTER);
            }
        }
        bindContent();
        // A node that names one of the ad's assets shows that asset's text.
        if (assetModel != null && assetModel.getTitle() != null) {
            setText(assetModel.getTitle().getText());
        }
        onRenderReady();
        if (listener != null && renderModel != null) {
            listener.onSingleViewRendered(renderModel.getUid());
        }
    }

    /**
     * Fills the view with its content; nothing by default.
     */
    protected void bindContent() {
    }

    /**
     * Runs once the view is styled and filled.
     */
    protected void onRenderReady() {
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
