package ads;

import android.content.Context;

import biz.beizi.adn.ad.ad.nativead.render.view.asnp.prefab.BasicWebView;
import biz.beizi.adn.ad.ad.nativead.render.view.asnp.prefab.ExpressRoot;

import model.AdData;

import event.AdEventListener;

import xyz.calretra.common.v2.tool.str.StringUtil;

/**
 * Web view that carries ad data for express rendering; setAdData must be called before notifyReady
 * or getLayer, which read adData without a null check.
 */
public class ExpressWebView extends BasicWebView implements AdInteractionData {
    protected AdData adData;
    protected AdEventListener adListener;
    private ExpressRoot expressRoot;
    private String scopeViewId;

    public ExpressWebView(Context context) {
        super(context);
    }

    @Override
    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    @Override
    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void notifyReady(ViewCallback callback) {
        if (callback != null) {
            callback.onReady(adData.getContent());
        }
    }

    @Override
    public ExpressRoot getExpressRoot() {
        return expressRoot;
    }

    @Override
    public int getLayer() {
        return adData.getLayer();
    }

    @Override
    public String getScopeViewID() {
        return scopeViewId;
    }

    @Override
    public void setExpressRoot(ExpressRoot expressRoot) {
        this.expressRoot = expressRoot;
    }

    @Override
    public void setScopeViewID(String scope) {
        this.scopeViewId = scope;
        setId(StringUtil.parseInt(scope));
    }

    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public void setMuted(boolean muted) {

    }

    @Override
    public void release() {

    }
}
