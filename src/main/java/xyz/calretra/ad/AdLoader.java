/*
 * Loads ads for one ad space by racing three sources on a thread pool and reporting the winner to
 * a listener through a message handler. load stores the config and space in shared fields, then a
 * LoadTask starts an HTTP request, a lookup of cached responses in memory or a local database, and
 * a task that parses a server-to-server bid already carried by the space. The three tasks share
 * one CountDownLatch of three, and a result from the HTTP or cache task cancels the other of those
 * two through a TaskRegistry. Once the latch opens, the HTTP response is chosen before the cached
 * one, which is chosen before the server-to-server one, and its bids become AdContext objects. A
 * follow-up HTTP request may then refill the cache for later loads.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.db.AdvertisingDBModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.AdResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.ext.ResponseExtModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.SeatBidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.AdModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.ext.SeatExtModel;
import xyz.calretra.ad.model.impl.resp.basic.ASNPResponse;
import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.StrategyModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.cache.AdCacheModel;
import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;
import xyz.calretra.common.v2.encrypt.LinkedEncryptManager;
import xyz.calretra.common.v2.encrypt.impl.Base64Util;
import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.thread.pool.IBaseThreadPool;
import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;
import xyz.calretra.common.v2.thread.timer.task.ICommonTimeoutTask;
import xyz.calretra.common.v2.tool.collection.CollectionFetch;
import xyz.calretra.common.v2.tool.collection.ICollectionFetchCompare;
import xyz.calretra.common.v2.tool.json.JsonUtil;

public final class AdLoader extends AbstractAdLoader implements AdLoaderApi {
    /**
     * Set by each load call and read by the inner tasks when they run, so a new load replaces the
     * value that tasks of an earlier load read afterwards.
     */
    private ASNPInitConfig config;
    /**
     * Also read by findCacheStrategy, which matches strategies against this field rather than
     * against a parameter.
     */
    private AdSpec adSpace;
    private final CallbackHandler handler;
    /**
     * Passed to AdRequestBuilder.configure for each HTTP request.
     */
    private final AdType listener;
    /**
     * May be null; in that case load starts no work and the listener is never called.
     */
    private final IBaseThreadPool threadPool;

    public AdLoader(Context context, AdType adType) {
        super(context);
        handler = new CallbackHandler(context);
        listener = adType;
        threadPool = ScopeThreadPoolManager.getInstance().getOrCreateImplement(this.context);
    }

    @Override
    public void setListener(AdLoadListener listener) {
        // The handler, not this loader, holds the listener, so a listener set after load still
        // receives results posted later.
        handler.setListener(listener);
    }

    @Override
    public void load(ASNPInitConfig config, ConfigResponseModel model, AdSpec adSpace, AdRequestContext requestContext) {
        // Stored before LoadTask is built because its constructor reads config to set the currency
        // of the request copy.
        this.config = config;
        this.adSpace = adSpace;
        LoadTask task = new LoadTask(model, adSpace, requestContext);
        if (threadPool != null) {
            threadPool.executeBasicAsyncTask(task);
        }
    }

    /**
     * A space carrying an S2S bid is served only by S2STask; HttpTask and LocalTask return at once
     * for it.
     */
    private boolean isS2SRequest(AdSpec space) {
        return space != null && space.getS2SAdImpl() != null;
    }

    private AdCacheModel findCacheStrategy(ConfigResponseModel model) {
        if (model == null) {
            return null;
        }
        // Takes the first strategy whose space ID equals the current space's ID; no match, or a
        // match with no cache settings, yields null, which isCacheEnabled treats as off.
        StrategyModel strategy = CollectionFetch.fetchFirstFromList(
                model.getStrategies(),
                adSpace.getSpaceID(),
                new ICollectionFetchCompare<StrategyModel, String>() {
            @Override
            public boolean fetch(StrategyModel item, String params) {
                if (item != null) {
                    return params.equals(item.getSpaceId());
                }
                return false;
            }
        });
        return strategy != null ? strategy.getAdCache() : null;
    }

    private boolean isCacheEnabled(AdCacheModel cache) {
        // Only the value 1 enables caching; any other value, or no cache model, counts as
        // disabled.
        return cache != null && cache.getEnable() == 1;
    }

    private List<AdContext> buildSeatResults(List<BidModel> bids, AdSpec space, AdRequestContext requestSpace) {
        List<AdContext> results = new ArrayList<>();
        for (BidModel bid : bids) {
            // Each bid gets its own deep copy so that populateFromBid on one result does not
            // change the request data of another; for two bids, two copies are made from the same
            // LoadTask copy.
            AdRequestContext copy = requestSpace.deepCopy();
            copy.populateFromBid(bid);
            results.add(AdContext.AdContextFactory.create(context, bid, space, copy));
        }
        return results;
    }

    /**
     * Flattens all seat bids into one list, stamping each bid with its seat's ID and name, or
     * empty strings when the seat has no ext. Returns null when there are no seat bids, but an
     * empty list when every seat has no bids; callers treat both as no fill.
     */
    private List<BidModel> extractBids(AdResponseModel response) {
        List<SeatBidModel> seatBids = response.getSeatBids();
        if (seatBids == null || seatBids.isEmpty()) {
            return null;
        }
        List<BidModel> bids = new ArrayList<>();
        for (SeatBidModel seatBid : seatBids) {
            List<BidModel> seatBidList = seatBid.getBids();
            if (seatBidList == null || seatBidList.isEmpty()) {
                continue;
            }
            for (BidModel bid : seatBidList) {
                SeatExtModel seatExt = seatBid.getSeatExt();
                bid.setSeatId(seatExt != null ? seatBid.getSeatExt().getSeatId() : "");
                bid.setSeatName(seatBid.getSeatExt() != null ? seatBid.getSeatExt().getSeatName() : "");
                bids.add(bid);
            }
        }
        return bids;
    }

    /**
     * Delivers load results to the listener through Message codes: 0 carries an AdError, 1 carries
     * the list of AdContext objects.
     */
    private static class CallbackHandler extends WeakContextHandler {
        private AdLoadListener listener;

        private CallbackHandler(Context context) {
            super(context);
        }

        private void setListener(AdLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onMessage(Message msg) {
            // Messages that arrive while no listener is set are dropped, not queued.
            if (msg == null || listener == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    if (msg.obj instanceof AdError) {
                        listener.onError((AdError) msg.obj);
                    }
                    break;
                case 1:
                    if (msg.obj instanceof List) {
                        listener.onAdLoaded((List<AdContext>) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps the keys RunHttp and RunLocal to the HTTP and cache tasks of a single load so that a
     * result from one can cancel the other.
     */
    private static class TaskRegistry {
        private final Object taskMutex = new Object();
        private final Map<String, BaseTask> tasks;

        private TaskRegistry(Map<String, BaseTask> tasks) {
            this.tasks = tasks;
        }

        private void cancelTask(String key) {
            synchronized (taskMutex) {
                if (tasks != null) {
                    BaseTask task = tasks.get(key);
                    if (task != null) {
                        task.cancel();
                        // After the first cancellation the whole map is cleared, so a later call
                        // from the other task finds nothing and cancels nothing; at most one of
                        // the two tasks is cancelled per load.
                        tasks.clear();
                    }
                }
            }
        }
    }

    /**
     * Holds the state of one racing task: its result or error, whether it was cancelled, and the
     * latch it counts down.
     */
    private abstract static class BaseTask implements Runnable {
        protected Context context;
        protected ConfigResponseModel model;
        protected AdRequestContext requestSpace;
        protected AdSpec adSpace;
        protected CountDownLatch latch;
        private AdResponseModel response;
        private AdError error;
        private TaskRegistry registry;
        protected volatile boolean finished = false;

        BaseTask(Context context, ConfigResponseModel model, AdRequestContext requestSpace, AdSpec adSpace, CountDownLatch latch) {
            this.context = context;
            this.model = model;
            this.requestSpace = requestSpace;
            this.adSpace = adSpace;
            this.latch = latch;
        }

        void setRegistry(TaskRegistry registry) {
            this.registry = registry;
        }

        void notifyRegistry() {
            if (registry != null) {
                registry.cancelTask(this.isHttp() ? "RunHttp" : "RunLocal");
            }
        }

        /**
         * Sets finished before counting down, so any later setResponse is ignored and the waiting
         * LoadTask can proceed.
         */
        protected synchronized void cancel() {
            this.finished = true;
            countDown();
        }

        /**
         * Clearing the field after the first countDown makes repeat calls from a callback, a
         * timeout and a cancel count only once for this task, keeping the latch of three in step
         * with three tasks.
         */
        protected void countDown() {
            if (latch != null) {
                latch.countDown();
                latch = null;
            }
        }

        /**
         * Ignored once the task is cancelled, so a late result cannot replace what the winning
         * task supplied.
         */
        protected void setResponse(AdResponseModel response) {
            if (!finished) {
                this.response = response;
            }
        }

        void setError(AdError error) {
            this.error = error;
        }

        AdError getError() {
            return error;
        }

        AdResponseModel getResponse() {
            return response;
        }

        // True when a result from this task should cancel the "RunHttp" task, false when it cancels "RunLocal".
        protected abstract boolean isHttp();
    }

    /**
     * Fetches a fresh ad response over HTTP. With isRetry set it has no latch and only stores its
     * response in the cache.
     */
    private class HttpTask extends BaseTask {
        private ICommonTimeoutTask timeoutTask;
        private final boolean isRetry;

        /**
         * Set only when a first-run response is accepted as this load's result; retryHttpIfNeeded
         * reads it.
         */
        private boolean responded = false;

        HttpTask(Context context, ConfigResponseModel model, AdRequestContext requestSpace, AdSpec adSpace, CountDownLatch latch, boolean isRetry) {
            super(context, model, requestSpace, adSpace, latch);
            this.isRetry = isRetry;
            // The timer is built here but only started in run, so the limit covers the request and
            // not the wait in the pool queue.
            startTimeout(adSpace);
        }

        /**
         * Used only when the config response gives no ad URL; the scheme follows the useHttps flag
         * of the stored init config, and null is returned when no ConfigImpl exists.
         */
        private String getDefaultUrl() {
            String encoded;
            ConfigImpl configImpl = ConfigManager.getInstance().getOrCreateImplement(context);
            if (configImpl != null) {
                ASNPInitConfig config = configImpl.getConfig();
                boolean useHttps = config != null && config.isUseHttps();
                if (useHttps) {
                    encoded = "aHR0cHM6Ly9zZGstYXBpLmFkbi1wbHVzLmNvbS5jbi9hcGkvdjIvYWQvZ2V0QWQ=";
                } else {
                    encoded = "aHR0cDovL3Nkay1hcGkuYWRuLXBsdXMuY29tLmNuL2FwaS92Mi9hZC9nZXRBZA==";
                }
                // The address is kept Base64-encoded and decoded on each call.
                return Base64Util.decodeToString(encoded.getBytes());
            }
            return null;
        }

        @Override
        public void run() {
            // Counting down without a response or error lets the latch open for loads this task
            // does not serve.
            if (isS2SRequest(adSpace)) {
                countDown();
                return;
            }

            if (config.getIsTestAd()) {
                countDown();
                return;
            }

            responded = false;

            if (timeoutTask != null) {
                timeoutTask.startCountDown();
            }

            String requestUrl = resolveUrl(model);

            AdRequestBuilder reqBuilder = new AdRequestBuilder(context);
            reqBuilder.configure(adSpace, config, listener, requestSpace.getSessionId());

            IBaseHttpResponseCallback callback = new IBaseHttpResponseCallback() {
                @Override
                public void failCallback(IHttpRequestError error) {
                    // A failed retry sets nothing because no LoadTask waits on it.
                    if (isRetry) {
                        return;
                    }
                    setError(AdError.ERROR_REQUEST_FAILED);
                    countDown();
                }

                @Override
                public void successCallback(IBaseHttpResponse response) {
                    AdError[] errRef = new AdError[1];
                    AdResponseModel parsed = parseResponse(response.getResponseResult(), errRef);
                    if (parsed != null) {
                        // A cancelled task, which lost to a cached response, or a retry still
                        // saves the parsed response in the memory cache and the database for the
                        // next load.
                        if (finished || isRetry) {
                            AdCacheManager cache = AdCacheManagerHolder.getInstance().getOrCreateImplement(context);
                            if (cache != null) {
                                cache.putResponse(adSpace.getSpaceID(), parsed);
                                cache.cacheAd(config.getAppId(), adSpace.getSpaceID(), parsed);
                            }
                        } else {
                            // Only a live first request claims the result, then cancels the cache
                            // task through the registry so the latch need not wait for its timer.
                            responded = true;
                            setResponse(parsed);
                            notifyRegistry();
                        }
                    } else {
                        setError(errRef[0]);
                    }
                    countDown();
                }
            };

            sendRequest(requestUrl, reqBuilder, callback);
        }

        private void startTimeout(AdSpec adSpace) {
            if (adSpace != null) {
                // Falls back to 10000 ms when the space sets no positive limit; a space limit of
                // 3000 gives a 3000 ms timer.
                long duration = adSpace.getTimeoutMillion() > 0L ? adSpace.getTimeoutMillion() : 10000L;
                timeoutTask = new ICommonTimeoutTask(duration) {
                    @Override
                    protected void onScheduleTimeout() {
                        // On expiry the task reports a timeout and releases its latch slot; it
                        // does not set finished, so a response that arrives later can still be
                        // recorded.
                        setError(AdError.ERROR_REQUEST_TIME_OUT);
                        HttpTask.this.timeoutTask.cancelCountDown();
                        HttpTask.this.countDown();
                    }
                };
            }
        }

        /**
         * errRef is a one-element out parameter that receives the error whenever null is returned.
         */
        private AdResponseModel parseResponse(String raw, AdError[] errRef) {
            if (!TextUtils.isEmpty(raw)) {
                ASNPResponse asnpResp = new ASNPResponse(JsonUtil.parseJSONObject(raw));
                if (asnpResp.isSuccess()) {
                    String data = asnpResp.getData();
                    // The decryption pattern is read from shared preferences, with a built-in
                    // fallback when none is stored.
                    String pattern = AdSpHelper.getString(context, AdSpHelper.getSpFileName(), "asnpAdPattern", "101,1001");
                    String decrypted = LinkedEncryptManager.getInstance()
                            .getOrCreateImplement(context)
                            .decrypt(data, pattern, ILinkedEncrypt.B64Model.STEP_BY_STEP, false);
                    if (!TextUtils.isEmpty(decrypted) && JsonUtil.isValidJson(decrypted)) {
                        AdResponseModel result = new AdResponseModel(JsonUtil.parseJSONObject(decrypted));
                        // ERROR_RESPONSE_PARSE_FAILED is used only for decrypted JSON that fails
                        // model parsing; an empty body, an unsuccessful envelope or empty or
                        // invalid decrypted data all fall through to ERROR_REQUEST_FAILED below.
                        if (!result.hasParseException()) {
                            return result;
                        }
                        if (errRef != null && errRef.length > 0) {
                            errRef[0] = AdError.ERROR_RESPONSE_PARSE_FAILED;
                        }
                        return null;
                    }
                }
            }
            if (errRef != null && errRef.length > 0) {
                errRef[0] = AdError.ERROR_REQUEST_FAILED;
            }
            return null;
        }

        /**
         * A URL from the config response is used first; an empty or missing one falls back to the
         * default, which can itself be null.
         */
        private String resolveUrl(ConfigResponseModel model) {
            String url = null;
            if (model != null && model.getUrlConfig() != null) {
                url = model.getUrlConfig().getAdUrl();
            }
            if (TextUtils.isEmpty(url)) {
                url = getDefaultUrl();
            }
            return url;
        }

        /**
         * False makes a result from this task cancel the RunLocal task.
         */
        @Override
        protected boolean isHttp() {
            return false;
        }
    }

    /**
     * Serves a cached response for the space, from memory first and then from the database, when
     * the space's cache strategy is enabled.
     */
    private class LocalTask extends BaseTask {
        private boolean fromCache = false;
        private ICommonTimeoutTask timeoutTask;
        /**
         * Set in the constructor from the current space's strategy and checked in run.
         */
        private AdCacheModel cacheModel;
        /**
         * Kept so that the database entry read in run can be inserted again if this task is
         * cancelled.
         */
        private AdvertisingDBModel dbModel;
        private final AdCacheManager cacheStore;

        LocalTask(Context context, ConfigResponseModel model, AdRequestContext requestSpace, AdSpec adSpace, CountDownLatch latch) {
            super(context, model, requestSpace, adSpace, latch);
            setupTimeout(model);
            cacheStore = AdCacheManagerHolder.getInstance().getOrCreateImplement(context);
        }

        /**
         * When the network result wins, the cached response is dropped and the database entry it
         * came from is inserted again so it stays available. setResponse runs before super.cancel
         * because it is ignored once finished is set.
         */
        @Override
        protected void cancel() {
            setResponse(null);
            if (dbModel != null && cacheStore != null) {
                cacheStore.insertAd(dbModel);
            }
            super.cancel();
        }

        @Override
        public void run() {
            fromCache = false;

            if (isS2SRequest(adSpace)) {
                countDown();
                return;
            }

            if (!isCacheEnabled(cacheModel)) {
                countDown();
                return;
            }

            if (cacheStore == null) {
                countDown();
                return;
            }

            // A memory hit leaves dbModel null, so a cancel then inserts nothing.
            AdResponseModel resolved = cacheStore.getResponse(adSpace.getSpaceID());
            AdResponseModel finalResponse = resolved;
            if (finalResponse == null) {
                dbModel = cacheStore.queryCachedAd(config.getAppId(), adSpace.getSpaceID());
                if (dbModel != null && !TextUtils.isEmpty(dbModel.getContent())) {
                    String content = dbModel.getContent();
                    AdResponseModel dbResp = new AdResponseModel(JsonUtil.parseJSONObject(content));
                    if (!dbResp.hasParseException()) {
                        finalResponse = dbResp;
                    }
                }
            }

            if (finalResponse != null) {
                setResponse(finalResponse);
                // Marks that the cache supplied a result, which stops retryHttpIfNeeded from
                // sending another request.
                fromCache = true;
                // With a time limit the task holds its latch slot open for that long, giving the
                // network a chance to win and cancel it; without one it cancels the HTTP task at
                // once and counts down.
                if (timeoutTask != null) {
                    timeoutTask.startCountDown();
                    return;
                }
                notifyRegistry();
                countDown();
                return;
            }

            countDown();
        }

        /**
         * Builds the timer only for a positive reqAdTimeLimit; its expiry only releases the latch
         * slot, keeping the cached response, while LoadTask still waits for the HTTP task.
         */
        private void setupTimeout(ConfigResponseModel model) {
            if (model != null) {
                cacheModel = findCacheStrategy(model);
                if (cacheModel != null) {
                    long timeout = cacheModel.getReqAdTimeLimit();
                    if (timeout > 0) {
                        timeoutTask = new ICommonTimeoutTask(timeout) {
                            @Override
                            protected void onScheduleTimeout() {
                                LocalTask.this.countDown();
                            }
                        };
                    }
                }
            }
        }

        /**
         * True makes a cached result cancel the RunHttp task.
         */
        @Override
        protected boolean isHttp() {
            return true;
        }
    }

    /**
     * Turns the bid JSON carried by the space into a response without network or cache access. It
     * has no registry, so it cancels nothing and is never cancelled.
     */
    private class S2STask extends BaseTask {
        S2STask(Context context, ConfigResponseModel model, AdRequestContext requestSpace, AdSpec adSpace, CountDownLatch latch) {
            super(context, model, requestSpace, adSpace, latch);
        }

        /**
         * Only the first bid is checked: its ad model's type must equal the value of the space's
         * ad type.
         */
        private boolean matchesAdType(AdResponseModel response) {
            if (response == null) {
                return false;
            }
            List<BidModel> bids = extractBids(response);
            if (bids == null || bids.isEmpty()) {
                return false;
            }
            BidModel bid = bids.get(0);
            if (bid == null || bid.getMedia() == null) {
                return false;
            }
            AdModel adModel = bid.getMedia().getAdModel();
            return adModel != null && adSpace.getAdType().getValue().equals(adModel.getType());
        }

        @Override
        public void run() {
            // When the space has no S2S bid or the bid has no JSON, neither response nor error is
            // set and the task only counts down.
            EncryptedBidInfo s2sBid = adSpace.getS2SAdImpl();
            if (s2sBid != null) {
                JSONObject json = s2sBid.getJson();
                if (json != null) {
                    AdResponseModel s2sResponse = new AdResponseModel(json);
                    if (s2sResponse.hasParseException()) {
                        setError(AdError.ERROR_RESPONSE_PARSE_FAILED);
                    } else if (matchesAdType(s2sResponse)) {
                        setResponse(s2sResponse);
                    } else {
                        setError(AdError.ERROR_S2S_EXPRESS_TYPE_ERROR);
                    }
                }
            }
            countDown();
        }

        @Override
        protected boolean isHttp() {
            return true;
        }
    }

    /**
     * Coordinates one load on a pool thread: reports the request, runs the three tasks, waits for
     * all of them, then dispatches the result and may start a retry.
     */
    private class LoadTask implements Runnable {
        private final AdEventListener reporter;
        private final ConfigResponseModel model;
        private final AdSpec s2sSpace;
        private final AdRequestContext requestCopy;

        private LoadTask(ConfigResponseModel model, AdSpec adSpace, AdRequestContext requestSpace) {
            // Built on the caller's thread inside load, so the start time is taken before the task
            // waits in the pool.
            this.requestCopy = requestSpace.deepCopy();
            this.requestCopy.setCurrencyFromConfig(config);
            this.requestCopy.setRequestStartTime(System.currentTimeMillis());
            this.model = model;
            this.s2sSpace = adSpace;
            this.reporter = ErrorHandler.getInstance().getOrCreateImplement(context);
        }

        @Override
        public void run() {
            AdManager.getInstance().getOrCreateImplement(context).recordEvent(s2sSpace.getSpaceID(), AdModel2.EVENT_REPORT_LOAD_CODE);
            reporter.onReady(AdModel2.EVENT_REPORT_REQUEST_CODE, requestCopy);
            System.currentTimeMillis();
            // Three slots, one per task; each task releases its slot through its own countDown
            // whether it succeeds, fails, times out or returns early.
            int count = 3;
            CountDownLatch latch = new CountDownLatch(count);
            HttpTask httpTask = new HttpTask(context, model, requestCopy, s2sSpace, latch, false);
            LocalTask localTask = new LocalTask(context, model, requestCopy, s2sSpace, latch);
            S2STask s2sTask = new S2STask(context, model, requestCopy, s2sSpace, latch);
            // Each load keeps its own map, so the registry only reaches the tasks of this load.
            Map<String, BaseTask> loadTasks = new ArrayMap<>();
            loadTasks.put("RunHttp", httpTask);
            loadTasks.put("RunLocal", localTask);
            TaskRegistry registry = new TaskRegistry(loadTasks);
            httpTask.setRegistry(registry);
            localTask.setRegistry(registry);
            if (threadPool != null) {
                threadPool.executeRequestAsyncTask(httpTask);
                threadPool.executeLocalAsyncTask(localTask);
                threadPool.executeLocalAsyncTask(s2sTask);
            }
            try {
                // Blocks this pool thread until all three tasks have counted down; an interrupt is
                // logged and results are dispatched with whatever the tasks hold.
                latch.await();
            } catch (InterruptedException e) {
                SDKLog.stack(e);
            }
            dispatchResults(httpTask, localTask, s2sTask, requestCopy);
            // S2S loads never retry because the HTTP task did not run for them.
            if (!isS2SRequest(s2sSpace)) {
                retryHttpIfNeeded(httpTask, localTask);
            }
        }

        /**
         * Picks the HTTP response first, then the cached one, then the S2S one. When none exists,
         * the HTTP error is reported before the S2S error; the cache task never sets an error, and
         * with no error at all a generic request failure is sent.
         */
        private void dispatchResults(HttpTask httpTask, LocalTask localTask, S2STask s2sTask, AdRequestContext requestCopy) {
            AdResponseModel httpResponse = httpTask.getResponse();
            AdResponseModel localResponse = localTask.getResponse();
            AdResponseModel s2sResponse = s2sTask.getResponse();
            if (httpResponse == null && localResponse == null && s2sResponse == null) {
                if (httpTask.getError() != null) {
                    notifyFailure(httpTask.getError());
                } else if (s2sTask.getError() != null) {
                    notifyFailure(s2sTask.getError());
                } else {
                    notifyFailure(AdError.ERROR_REQUEST_FAILED);
                }
                return;
            }
            AdResponseModel finalResponse = httpResponse;
            if (finalResponse == null) {
                if (localResponse != null) {
                    finalResponse = localResponse;
                } else {
                    finalResponse = s2sResponse;
                }
            }
            if (finalResponse.hasParseException()) {
                notifyFailure(AdError.ERROR_REQUEST_FAILED);
                return;
            }
            List<AdContext> results = buildResults(finalResponse, s2sSpace, requestCopy);
            if (results == null || results.isEmpty()) {
                notifyFailure(AdError.ERROR_NO_FILL);
            } else {
                notifySuccess(results);
                cacheResponse(finalResponse);
            }
        }

        /**
         * A second, latch-free request runs only when caching is on for the space, the first
         * request's response was used and the cache gave nothing; its response is stored for the
         * next load instead of being shown.
         */
        private void retryHttpIfNeeded(HttpTask httpTask, LocalTask localTask) {
            if (isCacheEnabled(findCacheStrategy(model))
                    && httpTask.responded && !localTask.fromCache) {
                HttpTask retryTask = new HttpTask(context, model, requestCopy, s2sSpace, null, true);
                if (threadPool != null) {
                    threadPool.executeRequestAsyncTask(retryTask);
                }
            }
        }

        /**
         * Runs only after a successful dispatch. When the response's ext enables refresh and the
         * stored cache count is below its cache limit, refreshCache is called; for a limit of 3 a
         * count of 2 triggers it and a count of 3 does not.
         */
        private void cacheResponse(AdResponseModel response) {
            if (response == null || response.getExt() == null) {
                return;
            }
            ResponseExtModel ext = response.getExt();
            if (!ext.isRefreshEnabled()) {
                return;
            }
            ConfigImpl configImpl = ConfigManager.getInstance().getOrCreateImplement(context);
            if (configImpl != null && configImpl.getCacheCount() < ext.getCacheLimit()) {
                configImpl.refreshCache();
            }
        }

        /**
         * Returns null for a response without bids, which dispatchResults reports as no fill.
         */
        private List<AdContext> buildResults(AdResponseModel response, AdSpec adSpace, AdRequestContext requestCopy) {
            List<BidModel> bids = extractBids(response);
            if (bids == null || bids.isEmpty()) {
                return null;
            }
            return buildSeatResults(bids, adSpace, requestCopy);
        }

        /**
         * Reports the success event and posts code 1 to the handler, which calls onAdLoaded.
         */
        private void notifySuccess(List<AdContext> results) {
            reporter.onReady(AdModel2.EVENT_REPORT_REQUEST_SUCCESS_CODE, requestCopy);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = results;
            handler.sendMessage(msg);
        }

        /**
         * Records the error in the request copy before reporting, so the failure event carries it,
         * then posts code 0 to the handler.
         */
        private void notifyFailure(AdError error) {
            requestCopy.setResponseInfo(error);
            reporter.onReady(AdModel2.EVENT_REPORT_REQUEST_FAIL_CODE, requestCopy);
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = error;
            handler.sendMessage(msg);
        }
    }
}
