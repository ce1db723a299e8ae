package xyz.calretra.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.ad.publish.ad.unified.IUnifiedAdItem;
import xyz.calretra.ad.publish.ad.unified.IUnifiedAdListener;

/**
 * Runs an ad format's loads: the AdLoader fetches with the SDK's init config and config response,
 * and the loaded bids go to the listener as the format's items (unified items for a unified
 * listener). Errors reach the listener's onAdLoadFailed; results arrive on the main thread.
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
    private final List<IUnifiedAdItem> loaded = new ArrayList<>();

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

    public void loadAd(Context context) {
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
        if (!(listener instanceof IUnifiedAdListener)) {
            fail(AdError.ERROR_NO_FILL.getCode(), AdError.ERROR_NO_FILL.getMessage());
            return;
        }
        List<IUnifiedAdItem> items = new ArrayList<>();
        for (AdContext ad : ads) {
            items.add(new UnifiedAdItemImpl(ad));
        }
        synchronized (loaded) {
            loaded.clear();
            loaded.addAll(items);
        }
        ((IUnifiedAdListener) listener).onAdLoaded(items);
    }

    private void fail(int code, String message) {
        if (listener instanceof AdLoadFailedListener) {
            ((AdLoadFailedListener) listener).onAdLoadFailed(code, message);
        }
    }

    /**
     * The first loaded ad's price; 0 before a load.
     */
    public int getECPM() {
        synchronized (loaded) {
            return loaded.isEmpty() ? 0 : loaded.get(0).getBidding().getECPM();
        }
    }

    public void notifyBidWin(Map<String, String> bidEcpm) {
        synchronized (loaded) {
            if (!loaded.isEmpty()) {
                loaded.get(0).getBidding().notifyBidWin(bidEcpm);
            }
        }
    }

    public void notifyBidLose(Map<String, String> bidEcpm) {
        synchronized (loaded) {
            if (!loaded.isEmpty()) {
                loaded.get(0).getBidding().notifyBidLose(bidEcpm);
            }
        }
    }

    public void destroyAd() {
        synchronized (loaded) {
            for (IUnifiedAdItem item : loaded) {
                item.destroyAd();
            }
            loaded.clear();
        }
        listener = null;
    }

    public void onActivityPause() {
    }

    public void onActivityResume() {
    }
}
