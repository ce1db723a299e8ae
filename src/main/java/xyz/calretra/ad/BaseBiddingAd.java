/*
 * Base for ads that take part in bidding: loading, destroy, eCPM, bid win or lose notices and
 * activity pause or resume all go to the presenter that BaseAd supplies. Every forwarding method
 * except startLoad checks for a null presenter first and otherwise does nothing.
 */
package xyz.calretra.ad;

import android.content.Context;

import java.util.Map;

import xyz.calretra.ad.publish.ad.IAdListener;
import xyz.calretra.ad.publish.ad.IBidding;

public abstract class BaseBiddingAd<C extends AdSpec, L extends IAdListener> extends BaseAd<C, L> implements IBidding {

    protected final AdPresenter<C, L> presenter;

    public BaseBiddingAd(Context context, C adParams) {
        super(context, adParams);
        // Read once here; later calls always use this stored reference.
        presenter = super.getPresenter();
    }

    protected void startLoad(Context context) {
        // Does nothing for a null context or when the presenter reports it cannot load; the
        // loading flag is raised before loadAd starts.
        if (context != null && presenter.canLoad()) {
            presenter.setLoading(true);
            presenter.loadAd(context);
        }
    }

    public void destroyAd() {
        if (presenter != null) {
            presenter.destroyAd();
        }
    }

    @Override
    public int getECPM() {
        if (presenter != null) {
            return presenter.getECPM();
        }
        // Returns 0 when there is no presenter.
        return 0;
    }

    @Override
    public void notifyBidLose(Map<String, String> bidEcpm) {
        if (presenter != null) {
            presenter.notifyBidLose(bidEcpm);
        }
    }

    @Override
    public void notifyBidWin(Map<String, String> bidEcpm) {
        if (presenter != null) {
            presenter.notifyBidWin(bidEcpm);
        }
    }

    public void onActivityPause() {
        if (presenter != null) {
            presenter.onActivityPause();
        }
    }

    public void onActivityResume() {
        if (presenter != null) {
            presenter.onActivityResume();
        }
    }
}
