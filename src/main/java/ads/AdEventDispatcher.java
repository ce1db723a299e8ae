package ads;

import android.content.Context;
import android.text.TextUtils;

import ad.meta.AdSlotInfo;
import ad.config.AdSlotConfig;
import ad.event.PendingEvent;
import ads.EventTracker.AdEventType;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import xyz.calretra.common.v2.conn.http.RequestMethod;
import xyz.calretra.common.v2.thread.pool.IBaseThreadPool;
import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;
import xyz.calretra.common.v2.tool.collection.CollectionFetch;
import xyz.calretra.common.v2.tool.collection.ICollectionFetchCompare;
import xyz.calretra.common.v2.tool.str.RegexUtil;
import xyz.calretra.common.v2.tool.str.StringUtil;

/**
 * Sends the tracking requests configured for each ad event. Each is delayed by the slot config,
 * and later events never go out before the click delay.
 */
final class AdEventDispatcher {

    private static class AdRequestTask implements Runnable {

        private final HttpClient httpClient;

        private final MacroMapper macroProvider;

        private final String url;

        private final RequestMethod method;

        private ResultCallback callback;

        @Override
        public void run() {
            if(!TextUtils.isEmpty(url)) {
                String requestUrl = RegexUtil.replaceMacros(url, macroProvider.getMacrosReplaceMap());
                if(RequestMethod.POST == method) {
                    // the query string is sent as the POST body
                    int flag = requestUrl.indexOf("?");
                    String baseUrl = requestUrl.substring(0, flag);
                    String requestParam = requestUrl.substring(flag + 1);
                    httpClient.post(baseUrl, requestParam, null);
                } else {
                    httpClient.get(requestUrl, null);
                }
            }
            // Only click tasks carry a callback, which writes -1 into the shared record's layer.
            if(callback != null) {
                callback.reportFailure();
            }
        }

        private AdRequestTask(Context context, String url, int method, AdEvent event, AdRequestRecord adContext) {
            this.macroProvider = AdViewFactory2.createMacroMapper(context, event, adContext);
            this.url = url;
            // Type 0 means GET; any other value means POST.
            this.method = 0 == method ? RequestMethod.GET : RequestMethod.POST;
            this.httpClient = (HttpClient)HttpClientManager.getInstance().getOrCreateImplement(context);
        }

        private void setCallback(ResultCallback callback) {
            this.callback = callback;
        }
    }


    /**
     * Holds the caller's own record rather than the task's copy, so its -1 is visible to later
     * dispatches.
     */
    private static class ResultCallback {

        private final AdRequestRecord handler;

        private void reportFailure() {
            if (handler == null)
                return;
            handler.setLayer(-1);
        }

        private ResultCallback(AdRequestRecord handler) {
            this.handler = handler;
        }
    }


    private final Context appContext;

    private List pendingEvents;

    private AdSlotConfig adConfig;

    private boolean initialized = false;

    AdEventDispatcher(Context context) {
        appContext =  context.getApplicationContext();
    }

    /**
     * Uses the first slot whose rank equals the event code: the parsed label plus a random
     * 1..height ms. For example, label "200" and height 50 give 201..250 ms. With no config or no
     * matching slot the delay is 0.
     */
    private int computeDelay(AdEvent adEvent) {
        int delay = 0;
        if (adConfig == null || adConfig.getSlotInfos() == null)
            return delay;
        AdSlotInfo slot = (AdSlotInfo) CollectionFetch.fetchFirstFromList(
                adConfig.getSlotInfos(), adEvent, new ICollectionFetchCompare<AdSlotInfo, AdEvent>() {
                    @Override
                    public boolean fetch(AdSlotInfo eventInfo, AdEvent targetParam) {
                        if (eventInfo == null)
                            return false;
                        if (targetParam == null)
                            return false;
                        return targetParam.getEventCode() == eventInfo.getRank();
                    }
                }
        );
        if (slot == null) {
            return delay;
        }
        String label = slot.getLabel();
        if (!TextUtils.isEmpty(label)) {
            delay += StringUtil.parseInt(label);
        }
        // optional random extra delay of 1..height milliseconds
        int height = slot.getHeight();
        if (height > 0) {
            double offset = Math.random() * height;
            delay += (((int) offset) + 1);
        }
        return delay;
    }

    private void applyDelay(AdRequestRecord adContext, int delay) {
        if (adContext == null)
            return;
        adContext.setLayer(delay);
    }

    private List pollMatchingEvents(AdEvent adEvent) {
        // Locked so that concurrent dispatches cannot interleave on the shared pending list.
        synchronized (this) {
            if(pendingEvents == null || pendingEvents.isEmpty())
                return null;
            return CollectionFetch.pollAllFromList(
                    pendingEvents, adEvent, new ICollectionFetchCompare<PendingEvent, AdEvent>() {
                        @Override
                        public boolean fetch(PendingEvent eventInfo, AdEvent targetParam) {
                            if (eventInfo == null)
                                return false;
                            if (targetParam == null)
                                return false;
                            return eventInfo.getEventCode() == targetParam.getEventCode();
                        }
                    }
            );
        }
    }

    public void dispatch(AdEvent adEvent, AdRequestRecord adContext) {
        // Nothing is sent when no request is configured for this event or setConfig has not
        // supplied any.
        List pendingEvents = pollMatchingEvents(adEvent);
        if(pendingEvents == null || pendingEvents.isEmpty())
            return;

        IBaseThreadPool threadPool = ScopeThreadPoolManager
                .getInstance().getOrCreateImplement(appContext);

        int offset = computeDelay(adEvent);
        // Only the click stores its delay in the record, so that the events below can read it.
        if(adEvent == AdEventType.AD_CLICK) {
            applyDelay(adContext, offset);
        }
        // events after the click wait at least as long as the recorded click delay
        if(adEvent.getEventCode() > AdEventType.AD_CLICK.getEventCode()) {
            // adContext must be non-null here and in the loop. If the click waited 300 and this
            // event computes 100, it waits 300. A layer of 0 or -1 keeps the computed value.
            int delay = adContext.getLayer();
            offset = delay > 0 && offset < delay ? delay : offset;
        }

        Iterator iterator = pendingEvents.iterator();
        while(iterator.hasNext()) {
            PendingEvent event = (PendingEvent)iterator.next();
            // Each task gets its own deep copy, so the callback's later -1 on the shared record
            // does not reach tasks already built.
            AdRequestTask task = new AdRequestTask(appContext, event.getUrl(),event.getType(), adEvent, adContext.deepCopy());
            if(adEvent == AdEventType.AD_CLICK) {
                task.setCallback(new ResultCallback(adContext));
            }

            threadPool.scheduleAsyncTask(task, offset, TimeUnit.MILLISECONDS);
        }
    }

    public void setConfig(AdResponse.AdMaterialInfo adInfo) {
        // A null argument leaves the previous config and flag unchanged.
        if(adInfo != null) {
            adConfig = adInfo.getSlotConfig();
            pendingEvents = adInfo.getPendingEvents();
            initialized = true;
        }
    }

    boolean isInitialized() {
        return initialized;
    }
}
