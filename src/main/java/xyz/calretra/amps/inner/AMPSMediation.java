package xyz.calretra.amps.inner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.ad.banner.adapter.AMPSBannerAdapter;
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;
import xyz.calretra.amps.ad.reward.adapter.AMPSRewardAdapter;
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter;
import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdapter;
import xyz.calretra.amps.base.AMPSBaseAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * One ad load of an AMPS space. It takes the space's channel slots from the AMPS config, creates
 * each slot's adapter by class name, runs the C2S bids (for at most half the timeout), then loads
 * the bid winners and the waterfall slots from the highest eCPM down until one loads, all within
 * the timeout. The first adapter that loads wins: it gets a win notice, the other bidders a loss
 * notice, and only the winner's events reach the host's listener.
 */
public class AMPSMediation implements AMPSAdBiddingListener {

    /** The outcome of the load. */
    public interface Callback {
        void onLoaded(AMPSBaseAdapter winner);

        void onFailed(AMPSError error);
    }

    private static final int BID_WAITING = 0;
    private static final int BID_OK = 1;
    private static final int BID_FAILED = 2;

    private final class Entry extends AMPSAdEvents {
        final AMPSConfig.Slot slot;
        final AMPSBaseAdapter adapter;
        final AMPSAdapterModel model;
        int bidState = BID_WAITING;
        int price;

        Entry(AMPSConfig.Slot slot, AMPSBaseAdapter adapter, AMPSAdapterModel model) {
            this.slot = slot;
            this.adapter = adapter;
            this.model = model;
            this.price = slot.ecpm;
        }

        private AMPSAdEvents events() {
            return winner == this ? hostEvents : null;
        }

        @Override
        public void onAdLoad() {
            onEntryLoaded(this);
        }

        @Override
        public void onAdFailed(AMPSError error) {
            onEntryFailed(this, error);
        }

        @Override
        public void onAdShow() {
            if (events() != null) events().onAdShow();
        }

        @Override
        public void onAdClicked() {
            if (events() != null) events().onAdClicked();
        }

        @Override
        public void onAdDismiss() {
            if (events() != null) events().onAdDismiss();
        }

        @Override
        public void onAdShowFailed(AMPSError error) {
            if (events() != null) events().onAdShowFailed(error);
        }

        @Override
        public void onSkippedAd() {
            if (events() != null) events().onSkippedAd();
        }

        @Override
        public void onVideoPlayStart() {
            if (events() != null) events().onVideoPlayStart();
        }

        @Override
        public void onVideoPlayEnd() {
            if (events() != null) events().onVideoPlayEnd();
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Map<String, Object> extraInfo) {
            if (events() != null) events().onRewardArrived(isRewardValid, rewardType, extraInfo);
        }

        /** A cached reward video is loaded too; some channels report only that. */
        @Override
        public void onRewardVideoCached() {
            onEntryLoaded(this);
            if (events() != null) events().onRewardVideoCached();
        }

        @Override
        public void onVideoComplete() {
            if (events() != null) events().onVideoComplete();
        }

        @Override
        public void onVideoError() {
            if (events() != null) events().onVideoError();
        }

        @Override
        public void onRenderSuccess() {
            if (events() != null) events().onRenderSuccess();
        }

        @Override
        public void onRenderFail(AMPSError error) {
            if (events() != null) events().onRenderFail(error);
        }
    }

    private final Context context;
    private final AMPSRequestParameters parameters;
    private final AMPSAdEvents hostEvents;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Entry> entries = new ArrayList<>();
    private final List<Entry> candidates = new ArrayList<>();
    private int pendingBids;
    private boolean bidding;
    private boolean finished;
    private int next;
    private Entry current;
    private Entry winner;
    private AMPSError lastError;

    private final Runnable bidTimeout = new Runnable() {
        @Override
        public void run() {
            closeBidding();
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            fail(new AMPSError(AMPSErrorCode.ERROR_TIMEOUT, "no ad loaded within " + parameters.getTimeOut() + " ms"));
        }
    };

    public AMPSMediation(Context context, AMPSRequestParameters parameters, AMPSAdEvents hostEvents, Callback callback) {
        this.context = context;
        this.parameters = parameters;
        this.hostEvents = hostEvents;
        this.callback = callback;
    }

    public void load() {
        AMPSConfig config = AMPSSDK.getConfig();
        if (config == null) {
            fail(new AMPSError(AMPSErrorCode.ERROR_NOT_INIT, "AMPSSDK is not initialised"));
            return;
        }
        if (parameters == null || parameters.getSpaceId() == null) {
            fail(new AMPSError(AMPSErrorCode.ERROR_PARAM, "no space id"));
            return;
        }
        for (AMPSConfig.Slot slot : config.getSlots(parameters.getSpaceId())) {
            AMPSBaseAdapter adapter = createAdapter(slot.adapterClass);
            if (adapter == null) {
                AMPSLogUtil.d("amps_log_tag", "adapter class not usable: " + slot.adapterClass);
                continue;
            }
            AMPSAdapterModel model = new AMPSAdapterModel(slot.channel.name, slot.slotId, slot.channel.initAdapterConfig,
                    slot.ecpm, parameters.getTimeOut(), parameters.getWidth(), parameters.getHeight(),
                    parameters.getAdCount(), slot.bidding, slot.templateTypes);
            entries.add(new Entry(slot, adapter, model));
        }
        if (entries.isEmpty()) {
            fail(new AMPSError(AMPSErrorCode.ERROR_NO_CHANNEL, "no channel configured for space " + parameters.getSpaceId()));
            return;
        }
        handler.postDelayed(timeout, parameters.getTimeOut());
        startBids();
    }

    /** The bids start once no init of the slots' channels that AMPSSDK.init started still runs. */
    private void startBids() {
        for (Entry entry : entries) {
            if (AMPSSDK.runAfterChannelInit(entry.slot.channel.initClass, this::startBids)) {
                return;
            }
        }
        bidding = true;
        for (Entry entry : entries) {
            if (entry.slot.bidding) {
                pendingBids++;
            }
        }
        handler.postDelayed(bidTimeout, parameters.getTimeOut() / 2);
        for (Entry entry : new ArrayList<>(entries)) {
            if (!entry.slot.bidding || finished) {
                continue;
            }
            try {
                entry.adapter.startBid(context, entry.model, this);
            } catch (Throwable e) {
                onC2SBiddingFail(entry.adapter, AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_REQUEST_FAIL.getErrorCode(), String.valueOf(e));
            }
        }
        if (pendingBids == 0) {
            closeBidding();
        }
    }

    private static AMPSBaseAdapter createAdapter(String className) {
        try {
            return (AMPSBaseAdapter) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    private Entry entryOf(AMPSBaseAdapter adapter) {
        for (Entry entry : entries) {
            if (entry.adapter == adapter) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public void onC2SBiddingSuccess(AMPSBaseAdapter adapter, int ecpm) {
        onBid(entryOf(adapter), BID_OK, ecpm);
    }

    @Override
    public void onC2SBiddingFail(AMPSBaseAdapter adapter, String code, String message) {
        AMPSLogUtil.d("amps_log_tag", "bid fail code:" + code + " message:" + message);
        onBid(entryOf(adapter), BID_FAILED, 0);
    }

    private void onBid(Entry entry, int state, int price) {
        if (entry == null || !bidding || entry.bidState != BID_WAITING) {
            return;
        }
        entry.bidState = state;
        entry.price = price;
        pendingBids--;
        if (pendingBids == 0) {
            closeBidding();
        }
    }

    /** Ends the bids; bid winners and waterfall slots are then loaded by price, highest first. */
    private void closeBidding() {
        if (!bidding || finished) {
            return;
        }
        bidding = false;
        handler.removeCallbacks(bidTimeout);
        for (Entry entry : entries) {
            if (!entry.slot.bidding || entry.bidState == BID_OK) {
                candidates.add(entry);
            }
        }
        // A stable sort keeps the config's order among equal prices.
        Collections.sort(candidates, (a, b) -> Integer.compare(b.price, a.price));
        loadNext();
    }

    private void loadNext() {
        if (finished) {
            return;
        }
        if (next >= candidates.size()) {
            fail(lastError != null ? lastError : new AMPSError(AMPSErrorCode.ERROR_NO_FILL, "no channel filled space " + parameters.getSpaceId()));
            return;
        }
        Entry entry = candidates.get(next++);
        current = entry;
        try {
            AMPSBaseAdapter a = entry.adapter;
            if (a instanceof AMPSSplashAdapter) {
                ((AMPSSplashAdapter) a).loadNetworkAd(context, entry.model, entry);
            } else if (a instanceof AMPSInterstitialAdapter) {
                ((AMPSInterstitialAdapter) a).loadNetworkAd(context, entry.model, entry);
            } else if (a instanceof AMPSBannerAdapter) {
                ((AMPSBannerAdapter) a).loadNetworkAd(context, entry.model, entry);
            } else if (a instanceof AMPSRewardAdapter) {
                ((AMPSRewardAdapter) a).loadNetworkAd(context, entry.model, entry);
            } else if (a instanceof AMPSNativeAdapter) {
                ((AMPSNativeAdapter) a).loadNetworkAd(context, entry.model, entry);
            } else if (a instanceof AMPSUnifiedNativeAdapter) {
                ((AMPSUnifiedNativeAdapter<?>) a).loadNetworkAd(context, entry.model, entry);
            } else {
                onEntryFailed(entry, new AMPSError(AMPSErrorCode.ERROR_PARAM, "not an AMPS format adapter: " + entry.slot.adapterClass));
            }
        } catch (Throwable e) {
            onEntryFailed(entry, new AMPSError(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_REQUEST_FAIL.getErrorCode(), String.valueOf(e)));
        }
    }

    private void onEntryLoaded(Entry entry) {
        if (finished || entry != current) {
            return;
        }
        finished = true;
        winner = entry;
        handler.removeCallbacks(timeout);
        handler.removeCallbacks(bidTimeout);
        int bidType = entry.slot.bidding ? AMPSBidResult.BID_TYPE_C2S : AMPSBidResult.BID_TYPE_WATERFALL;
        entry.adapter.sendWinNotice(new AMPSBidResult(entry.price, entry.price, entry.slot.channel.name, 0, bidType));
        for (Entry other : entries) {
            if (other == entry) {
                continue;
            }
            if (other.slot.bidding) {
                int reason = other.bidState == BID_WAITING ? AMPSBidResult.REASON_TIMEOUT
                        : other.bidState == BID_OK && other.price <= entry.price ? AMPSBidResult.REASON_LOW_PRICE
                        : AMPSBidResult.REASON_OTHER;
                other.adapter.sendLossNotice(new AMPSBidResult(entry.price, entry.price, entry.slot.channel.name, reason, bidType));
            }
            other.adapter.destroy();
        }
        AMPSLogUtil.d("amps_log_tag", "space " + parameters.getSpaceId() + " won by channel " + entry.slot.channel.name + " ecpm:" + entry.price);
        callback.onLoaded(entry.adapter);
    }

    private void onEntryFailed(Entry entry, AMPSError error) {
        if (finished || entry != current) {
            return;
        }
        AMPSLogUtil.d("amps_log_tag", "channel " + entry.slot.channel.name + " load fail: " + error);
        lastError = error;
        loadNext();
    }

    private void fail(AMPSError error) {
        if (finished) {
            return;
        }
        finished = true;
        bidding = false;
        handler.removeCallbacks(timeout);
        handler.removeCallbacks(bidTimeout);
        for (Entry entry : entries) {
            if (entry.slot.bidding && entry.bidState == BID_WAITING) {
                entry.adapter.sendLossNotice(new AMPSBidResult(0, 0, null, AMPSBidResult.REASON_TIMEOUT, AMPSBidResult.BID_TYPE_C2S));
            }
            entry.adapter.destroy();
        }
        callback.onFailed(error);
    }

    /** Ends the load and releases every adapter, the winner's too. */
    public void destroy() {
        finished = true;
        handler.removeCallbacks(timeout);
        handler.removeCallbacks(bidTimeout);
        for (Entry entry : entries) {
            entry.adapter.destroy();
        }
        winner = null;
    }
}
