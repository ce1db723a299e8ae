package xyz.calretra.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;
import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.ad.publish.ad.IAdListener;
import xyz.calretra.ad.publish.ad.nativead.INativeAdItem;
import xyz.calretra.ad.publish.ad.nativead.INativeAdListener;
import xyz.calretra.ad.publish.ad.unified.IUnifiedAdItem;
import xyz.calretra.ad.publish.ad.unified.IUnifiedAdListener;

/**
 * Runs an ad format's loads: the AdLoader fetches with the SDK's init config and config response,
 * and the loaded bids go to the listener as the format's items (unified or native items), or as
 * onAdLoaded for a format the SDK shows itself (show renders the first into a container). Errors
 * reach the listener's onAdLoadFailed; results arrive on the main thread.
 */
public class AdPresenter<C extends AdSpec, L> {

    /** The code a load gets before the SDK is initialised. */
    public static final int ERROR_NOT_INIT = 40000;

    private final Context context;
    private final C spec;
    private final AdType adType;
    private L listener;
    private volatile boolean loading;
    private String requestSessionID;
    private final List<AdContext> loaded = new ArrayList<>();
    private ExpressAdRenderer shown;
    private AdContext shownAd;

    AdPresenter(Context context, C spec, AdType adType) {
        this.context = context;
        this.spec = spec;
        this.adType = adType;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public boolean canLoad() {
        return !loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public String getRequestSessionID() {
        return requestSessionID;
    }

    /**
     * For a format that loads first and shows later: on an activity, a loaded ad not shown yet is
     * shown over its content (as show does); otherwise ads are requested.
     */
    public void loadAd(Context context) {
        AdContext ready = first();
        if (context instanceof Activity && ready != null && ready != shownAd) {
            setLoading(false);
            show(context, (ViewGroup) ((Activity) context).findViewById(android.R.id.content));
            return;
        }
        request(context);
    }

    void request(Context context) {
        ConfigImpl config = ConfigManager.getInstance().getOrCreateImplement(context);
        ASNPInitConfig initConfig = config.getConfig();
        if (initConfig == null) {
            setLoading(false);
            fail(ERROR_NOT_INIT, "ASNP SDK is not initialised");
            return;
        }
        AdRequestContext request = new AdRequestContext();
        requestSessionID = request.getSessionId();
        AdLoader loader = new AdLoader(context, adType);
        loader.setListener(new AdLoadListener() {
            @Override
            public void onAdLoaded(List<AdContext> ads) {
                setLoading(false);
                deliver(ads);
            }

            @Override
            public void onError(AdError error) {
                setLoading(false);
                fail(error.getCode(), error.getMessage());
            }
        });
        loader.load(initConfig, config.getConfigResponse(false), spec, request);
    }

    private void deliver(List<AdContext> ads) {
        synchronized (loaded) {
            loaded.clear();
            loaded.addAll(ads);
        }
        if (listener instanceof IUnifiedAdListener) {
            List<IUnifiedAdItem> items = new ArrayList<>();
            for (AdContext ad : ads) {
                items.add(new UnifiedAdItemImpl(ad));
            }
            ((IUnifiedAdListener) listener).onAdLoaded(items);
        } else if (listener instanceof INativeAdListener) {
            List<INativeAdItem> items = new ArrayList<>();
            for (AdContext ad : ads) {
                items.add(new NativeAdItemImpl(ad));
            }
            ((INativeAdListener) listener).onAdLoaded(items);
        } else if (listener instanceof IAdListener) {
            ((IAdListener) listener).onAdLoaded();
        }
    }

    private void fail(int code, String message) {
        if (listener instanceof AdLoadFailedListener) {
            ((AdLoadFailedListener) listener).onAdLoadFailed(code, message);
        }
    }

    /**
     * Renders the first loaded ad into the container; its exposure, clicks and close reach an
     * IAdListener.
     */
    public void show(Context context, ViewGroup container) {
        AdContext ad = first();
        if (ad == null || container == null || ad.getBidModel() == null || ad.getBidModel().getMedia() == null) {
            fail(AdError.ERROR_NO_FILL.getCode(), AdError.ERROR_NO_FILL.getMessage());
            return;
        }
        shownAd = ad;
        shown = new ExpressAdRenderer(context, spec);
        if (!shown.loadAd(ad.getBidModel().getMedia())) {
            fail(AdError.ERROR_NO_FILL.getCode(), AdError.ERROR_NO_FILL.getMessage());
            return;
        }
        shown.show();
        AdRootLayout root = (AdRootLayout) shown.getExpressView();
        container.addView(root);
        new AdRootWatcher() {
            @Override
            protected void onExposed() {
                if (listener instanceof IAdListener) {
                    ((IAdListener) listener).onAdShown();
                }
            }

            @Override
            protected void onAction(AdEvent action) {
                if (!(listener instanceof IAdListener)) {
                    return;
                }
                if (action == AdActions.AdAction.CLOSE) {
                    ((IAdListener) listener).onAdClosed();
                } else if (action == AdActions.AdAction.CLICK) {
                    ((IAdListener) listener).onAdClicked();
                }
            }
        }.watch(root, ad);
    }

    private AdContext first() {
        synchronized (loaded) {
            return loaded.isEmpty() ? null : loaded.get(0);
        }
    }

    /**
     * The bid's display model, or null where the bid lacks it.
     */
    static DisplayModel displayOf(BidModel bid) {
        return bid != null && bid.getMedia() != null && bid.getMedia().getAdModel() != null
                ? bid.getMedia().getAdModel().getDisplayModel() : null;
    }

    static ReportModel reportOf(AdContext ad) {
        DisplayModel display = displayOf(ad.getBidModel());
        ReportModel report = display != null ? display.getReport() : null;
        if (report != null) {
            return report;
        }
        try {
            return new ReportModel(new JSONObject("{\"visibleRatio\":50}"));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The first loaded ad's price; 0 before a load.
     */
    public int getECPM() {
        synchronized (loaded) {
            return loaded.isEmpty() ? 0 : new AdBidding(context, loaded.get(0).getBidModel()).getECPM();
        }
    }

    public void notifyBidWin(Map<String, String> bidEcpm) {
        synchronized (loaded) {
            if (!loaded.isEmpty()) {
                new AdBidding(context, loaded.get(0).getBidModel()).notifyBidWin(bidEcpm);
            }
        }
    }

    public void notifyBidLose(Map<String, String> bidEcpm) {
        synchronized (loaded) {
            if (!loaded.isEmpty()) {
                new AdBidding(context, loaded.get(0).getBidModel()).notifyBidLose(bidEcpm);
            }
        }
    }

    public void destroyAd() {
        if (shown != null) {
            shown.destroy();
            shown = null;
        }
        synchronized (loaded) {
            loaded.clear();
        }
        listener = null;
    }

    public void onActivityPause() {
        if (shown != null && shown.getExpressView() instanceof AdRootLayout) {
            ((AdRootLayout) shown.getExpressView()).onActivityPause();
        }
    }

    public void onActivityResume() {
        if (shown != null && shown.getExpressView() instanceof AdRootLayout) {
            ((AdRootLayout) shown.getExpressView()).onActivityResume();
        }
    }
}
