/*
 * Runs one auction per load call: fetches an ad of one format from several ad networks at once and
 * keeps the highest bidder. Each public load method copies the network entries configured for the
 * placement, appends an own-source entry built from the app id and placement id, and wraps each
 * entry in a task that creates the format's adapter and starts it. Every adapter callback updates
 * shared state: a successful one offers its bid to a shared BestAdHolder, and a failed one records
 * an error. When the TaskGroup built in runLoaders ends, finishLoad closes the holder and, on the
 * main thread, reports the win and passes the winner or a failure to the caller.
 */
package ad.adapter2;

import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.bean.ADNDetailInfo;

import partner.AdPartner;
import model.AdType;
import app.core.util.TaskGroup;
import app.core.util.SdkLogger;
import app.core.util.ThreadPools;
import app.sdklog.AdErrorReporter;
import app.sdklog.ErrorCodes;
import app.sdklog.ErrorInfo;
import app.sdklog.LogReporter;
import app.sdklog.SdkLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One instance carries a single requestId, the report flags and the error list, and every load
 * method writes to them, so separate requests on the same instance share that state.
 */
public class MultiSourceAdLoader implements AdOperation {

    /**
     * Set by the first successful load in reportAdLoaded; the win and loss reports measure their
     * durations from here.
     */
    public long startTime;

    /**
     * 请求唯一标识
     */
    public final String requestId = UUID.randomUUID().toString();
    /**
     * Starts as the NONE partner id and is overwritten by reportBid with the winner's partner,
     * which finishLoad then passes to the success report.
     */
    public String partnerId = AdPartner.NONE.getId();

    /**
     * Each load method replaces this with a fresh counter, and every success or failure callback
     * adds one to it.
     */
    public AtomicInteger completedCount;

    /**
     * Guards reportAdLoaded, so only the first successful network of this instance reports
     * AD_LOADED and sets startTime.
     */
    public final AtomicBoolean loadReported = new AtomicBoolean(false);
    /**
     * Guards reportBid, so at most one BID_WIN event is sent per instance.
     */
    public final AtomicBoolean bidReported = new AtomicBoolean(false);
    /**
     * 错误信息列表
     */
    public final List<ErrorInfo> errors = Collections.synchronizedList(new ArrayList<>());

    /**
     * 最佳广告持有器，保存出价最高的广告，并上报被淘汰广告的竞败事件
     */
    public class BestAdHolder{

        /**
         * The current leader. It is null until the first accepted offer, and its runtime type must
         * be one of the six adapter classes checked in offer for a loss to be reported when it is
         * displaced.
         */
        public Object ad;

        /**
         * Starts at -1, so the first offer with a bid above -1 is accepted even though nothing is
         * held yet.
         */
        public float price = -1;

        /**
         * Set once the auction has finished. Later offers are reported lost and never replace the
         * held ad.
         */
        private boolean closed;

        /**
         * Ends the auction and returns the ad held at that moment.
         */
        private synchronized Object close() {
            // This runs under the same lock as offer, so an offer either lands before the auction
            // ends or sees closed and is reported lost; it can never replace the ad after it has
            // been returned.
            closed = true;
            return ad;
        }

        /**
         * This is a synchronized read, so it sees the latest accepted ad even while callbacks are
         * still offering from other threads.
         */
        public synchronized Object getAd() {
            return ad;
        }

        /**
         * Compares bids by the adapter's final or bidding eCPM and reports a loss for whichever ad
         * does not end up held. Example: the holder has an ad at 5.0; an offer at 5.0 is reported
         * lost because the comparison is strict, so ties keep the earlier ad; an offer at 6.0
         * reports the 5.0 ad lost and takes its place.
         */
        public synchronized void offer(float price,Object ad){
            // A null ad is dropped silently: no loss report and no change to the price.
            if(ad==null){
                return;
            }
            // The bid must strictly beat the held price, and the auction must still be open. After
            // close, even a higher bid falls into the loss branch.
            if(price>this.price && !closed){
                this.price = price;
                // The displaced leader is reported lost with its own base and bid eCPM, read
                // through the getter each adapter type exposes. An ad of any other type is
                // replaced without a report.
                if(this.ad!=null){
                    if(this.ad instanceof SplashAdWrapper){
                        reportAuctionLoss(((SplashAdWrapper) this.ad).getAdnInfo(),((SplashAdWrapper) this.ad).getBaseEcpm(),((SplashAdWrapper) this.ad).getBiddingEcpm());
                    }else if(this.ad instanceof MultiInterstitialAd){
                        reportAuctionLoss(((MultiInterstitialAd) this.ad).getAdnInfo(),((MultiInterstitialAd) this.ad).getBaseEcpm(),((MultiInterstitialAd) this.ad).computeEcpm());
                    }else if(this.ad instanceof RewardAdAdapter){
                        reportAuctionLoss(((RewardAdAdapter) this.ad).getAdnInfo(),((RewardAdAdapter) this.ad).computeAdEcpm(),((RewardAdAdapter) this.ad).computeEcpm());
                    }else if(this.ad instanceof ExpressFeedAd){
                        reportAuctionLoss(((ExpressFeedAd) this.ad).getAdnInfo(),((ExpressFeedAd) this.ad).getRawEcpm(),((ExpressFeedAd) this.ad).getFinalEcpm());
                    }else if(this.ad instanceof SelfRenderFeedAd){
                        reportAuctionLoss(((SelfRenderFeedAd) this.ad).getAdnInfo(),((SelfRenderFeedAd) this.ad).computeBaseEcpm(),((SelfRenderFeedAd) this.ad).computeFinalEcpm());
                    }else if(this.ad instanceof DrawAdWrapper){
                        reportAuctionLoss(((DrawAdWrapper) this.ad).getAdnInfo(),((DrawAdWrapper) this.ad).getBaseEcpm(),((DrawAdWrapper) this.ad).getBiddingEcpm());
                    }
                }
                // The price was already raised above, so the new ad and its bid become the leader
                // together.
                this.ad = ad;
            }else{
                // The rejected or late offer itself is reported lost. This uses the same per-type
                // getters as the displacement branch.
                if(ad instanceof SplashAdWrapper){
                    reportAuctionLoss(((SplashAdWrapper) ad).getAdnInfo(),((SplashAdWrapper) ad).getBaseEcpm(),((SplashAdWrapper) ad).getBiddingEcpm());
                }else if(ad instanceof MultiInterstitialAd){
                    reportAuctionLoss(((MultiInterstitialAd) ad).getAdnInfo(),((MultiInterstitialAd) ad).getBaseEcpm(),((MultiInterstitialAd) ad).computeEcpm());
                }else if(ad instanceof RewardAdAdapter){
                    reportAuctionLoss(((RewardAdAdapter) ad).getAdnInfo(),((RewardAdAdapter) ad).computeAdEcpm(),((RewardAdAdapter) ad).computeEcpm());
                }else if(ad instanceof ExpressFeedAd){
                    reportAuctionLoss(((ExpressFeedAd) ad).getAdnInfo(),((ExpressFeedAd) ad).getRawEcpm(),((ExpressFeedAd) ad).getFinalEcpm());
                }else if(ad instanceof SelfRenderFeedAd){
                    reportAuctionLoss(((SelfRenderFeedAd) ad).getAdnInfo(),((SelfRenderFeedAd) ad).computeBaseEcpm(),((SelfRenderFeedAd) ad).computeFinalEcpm());
                }else if(ad instanceof DrawAdWrapper){
                    reportAuctionLoss(((DrawAdWrapper) ad).getAdnInfo(),((DrawAdWrapper) ad).getBaseEcpm(),((DrawAdWrapper) ad).getBiddingEcpm());
                }
            }
        }

    }

    @Override
    public void loadRewardAd(final Context context, final SASceneMV2 scene, final LoadCallback loadCallback) {
        // The start is reported before any network is contacted, tagged with this instance's
        // requestId and the reward type name.
        AdErrorReporter.reportStart(requestId, scene, AdType.REWARD.getTypeName());
        List<TaskGroup.Task> taskList = new ArrayList<>();
        // This replaces any counter left by an earlier call, so only callbacks from this request's
        // adapters should add to the new one.
        completedCount = new AtomicInteger(0);
        // Every task of this request shares this one holder, so the bids from all networks compete
        // in the same auction.
        final BestAdHolder bestAdHolder = new BestAdHolder();
        //加载广告
        List<ADNDetailInfo> adnDetailInfos = new ArrayList<>(MultiAdnManager.getInstance().getDetailsByPosId(scene.getPosId()));
        // The same timeout goes into the own-source entry here and is read again in runLoaders for
        // the whole task group.
        int rtbTimeout = MultiAdnManager.getInstance().getRtbTimeout();
        //追加自有广告源
        final ADNDetailInfo ownADNDetailInfo = new ADNDetailInfo(MultiAdnManager.getInstance().getAppId(), scene.getPosId(), AdPartner.YT.getId(), scene.getPosId(), AdType.REWARD.getTypeCode(), rtbTimeout);
        // The own source is added last, after the configured networks. It is also the entry each
        // success callback sends to reportAdLoaded.
        adnDetailInfos.add(ownADNDetailInfo);
        SdkLogger.logInfo("激励加载数量:" + adnDetailInfos.size());
        // Each task is only a description; nothing loads until TaskGroup runs it and hands it the
        // done callback.
        for (final ADNDetailInfo adnDetailInfo : adnDetailInfos) {
            taskList.add(done -> loadRewardAd(adnDetailInfo,ownADNDetailInfo,bestAdHolder, context, scene, done));
        }
        runLoaders(scene.getPosId(), bestAdHolder, taskList, loadCallback);
    }

    /**
     * Wraps one network entry in a RewardAdAdapter and starts it. Whichever callback fires must
     * call done exactly once so the task group can count this task as finished.
     */
    private void loadRewardAd(final ADNDetailInfo adnDetailInfo, final ADNDetailInfo reportADN, final BestAdHolder bestAdHolder, final Context context, final SASceneMV2 scene, final Runnable done) {
        final RewardAdAdapter adAdapter = new RewardAdAdapter(adnDetailInfo, requestId);
        adAdapter.setLoadListener(new RewardAdBase.RewardLoadListener() {
            @Override
            public void onLoadFail(int code, String msg) {
                SdkLogger.logInfo("multi reward ad load fail:" + adAdapter.getPartner().name() + " code:" + code + " msg:" + msg);
                recordError(adAdapter.getPartner(), code, msg);
                // A failure still counts as completed, and its error goes to the list that
                // joinErrors later turns into the failure reason.
                completedCount.incrementAndGet();
                done.run();
            }

            @Override
            public void onLoadSuccess() {
                // The base eCPM is only logged; the holder ranks ads by the bid eCPM from
                // computeEcpm.
                float price = adAdapter.computeAdEcpm();
                float bidPrice = adAdapter.computeEcpm();
                SdkLogger.logInfo("multi reward ad load end:" + adAdapter.getPartner().name() + " price:" + price + " bidPrice" + bidPrice);
                // The load report is sent for the own-source entry, not for this adapter's
                // network. Only the first success on this instance actually sends it.
                reportAdLoaded(reportADN);
                // Offering comes after reportAdLoaded, so startTime is set before offer can
                // trigger a loss report that reads it.
                bestAdHolder.offer(bidPrice, adAdapter);
                completedCount.incrementAndGet();
                done.run();
            }
        });
        adAdapter.loadAd(context, scene);
    }

    @Override
    public void loadInterstitialAd(Context context, final SASceneMV2 scene, final LoadCallback loadCallback) {
        // Same flow as the reward load, using interstitial adapters and the interstitial type code
        // and name.
        AdErrorReporter.reportStart(requestId, scene, AdType.INTERSTITIAL.getTypeName());
        List<TaskGroup.Task> taskList = new ArrayList<>();
        completedCount = new AtomicInteger(0);
        final BestAdHolder bestAdHolder = new BestAdHolder();
        //加载广告
        List<ADNDetailInfo> adnDetailInfos = new ArrayList<>(MultiAdnManager.getInstance().getDetailsByPosId(scene.getPosId()));
        int rtbTimeout = MultiAdnManager.getInstance().getRtbTimeout();
        //追加自有广告源
        final ADNDetailInfo ownADNDetailInfo = new ADNDetailInfo(MultiAdnManager.getInstance().getAppId(), scene.getPosId(), AdPartner.YT.getId(), scene.getPosId(), AdType.INTERSTITIAL.getTypeCode(), rtbTimeout);
        adnDetailInfos.add(ownADNDetailInfo);
        SdkLogger.logInfo("插屏加载数量:" + adnDetailInfos.size());
        for (final ADNDetailInfo adnDetailInfo : adnDetailInfos) {
            taskList.add(done -> loadInterstitialAd(adnDetailInfo, ownADNDetailInfo, bestAdHolder, context, scene, done));
        }
        runLoaders(scene.getPosId(), bestAdHolder, taskList, loadCallback);
    }


    private void loadInterstitialAd(final ADNDetailInfo adnDetailInfo, final ADNDetailInfo reportADN, final BestAdHolder bestAdHolder, final Context context, final SASceneMV2 scene, final Runnable done) {
        final MultiInterstitialAd adAdapter = new MultiInterstitialAd(adnDetailInfo, requestId);
        adAdapter.setLoadListener(new InterstitialAdBase.InterstitialLoadListener() {
            @Override
            public void onLoadFail(int code, String msg) {
                SdkLogger.logInfo("multi interstitial ad load fail:" + adAdapter.getPartner().name() + " code:" + code + " msg:" + msg);
                recordError(adAdapter.getPartner(), code, msg);
                completedCount.incrementAndGet();
                done.run();
            }

            @Override
            public void onLoadSuccess() {
                // Only the computeEcpm value is offered; the base eCPM shows up only in the log
                // and in the loss and win reports.
                float price = adAdapter.getBaseEcpm();
                float bidPrice = adAdapter.computeEcpm();
                SdkLogger.logInfo("multi interstitial ad load end:" + adAdapter.getPartner().name() + " price:" + price + " bidPrice" + bidPrice);
                reportAdLoaded(reportADN);
                bestAdHolder.offer(bidPrice, adAdapter);
                completedCount.incrementAndGet();
                done.run();
            }
        });
        adAdapter.loadAd(context, scene);
    }

    @Override
    public void loadSplashAd(Context context, final SASceneMV2 scene, final LoadCallback loadCallback) {
        // Same flow as the reward load, using splash adapters. Note that the private splash loader
        // takes the scene before the context.
        AdErrorReporter.reportStart(requestId, scene, AdType.SPLASH.getTypeName());
        List<TaskGroup.Task> taskList = new ArrayList<>();
        completedCount = new AtomicInteger(0);
        final BestAdHolder bestAdHolder = new BestAdHolder();
        //加载广告
        List<ADNDetailInfo> adnDetailInfos = new ArrayList<>(MultiAdnManager.getInstance().getDetailsByPosId(scene.getPosId()));
        int rtbTimeout = MultiAdnManager.getInstance().getRtbTimeout();
        //追加自有广告源
        final ADNDetailInfo ownADNDetailInfo = new ADNDetailInfo(MultiAdnManager.getInstance().getAppId(), scene.getPosId(), AdPartner.YT.getId(), scene.getPosId(), AdType.SPLASH.getTypeCode(), rtbTimeout);
        adnDetailInfos.add(ownADNDetailInfo);
        SdkLogger.logInfo("开屏加载数量:" + adnDetailInfos.size());
        for (final ADNDetailInfo adnDetailInfo : adnDetailInfos) {
            // The argument order differs from the other loaders: scene comes before context here,
            // to match loadSplashAd's signature.
            taskList.add((done) -> loadSplashAd(adnDetailInfo, ownADNDetailInfo, bestAdHolder, scene, context, done));
        }
        runLoaders(scene.getPosId(), bestAdHolder, taskList, loadCallback);
    }

    @Override
    public void loadDrawAd(Context context, SASceneMV2 scene, LoadCallback loadCallback) {
        // Same flow as the reward load, using draw adapters and the draw type code and name.
        AdErrorReporter.reportStart(requestId, scene, AdType.DRAW.getTypeName());
        List<TaskGroup.Task> taskList = new ArrayList<>();
        completedCount = new AtomicInteger(0);
        final BestAdHolder bestAdHolder = new BestAdHolder();
        //加载广告
        List<ADNDetailInfo> adnDetailInfos = new ArrayList<>(MultiAdnManager.getInstance().getDetailsByPosId(scene.getPosId()));
        int rtbTimeout = MultiAdnManager.getInstance().getRtbTimeout();
        //追加自有广告源
        final ADNDetailInfo ownADNDetailInfo = new ADNDetailInfo(MultiAdnManager.getInstance().getAppId(), scene.getPosId(), AdPartner.YT.getId(), scene.getPosId(), AdType.DRAW.getTypeCode(), rtbTimeout);
        adnDetailInfos.add(ownADNDetailInfo);
        SdkLogger.logInfo("Draw加载数量:" + adnDetailInfos.size());
        for (final ADNDetailInfo adnDetailInfo : adnDetailInfos) {
            taskList.add(done -> loadDrawAd(adnDetailInfo,ownADNDetailInfo,bestAdHolder, context, scene, done));
        }
        runLoaders(scene.getPosId(), bestAdHolder, taskList, loadCallback);
    }

    @Override
    public void loadNativeFeedAd(Context context, SASceneMV2 scene, LoadCallback loadCallback) {
        // Self-render feed request: the tasks use loadSelfRenderAd with the NATIVE_SELF_RENDER
        // type code and name.
        AdErrorReporter.reportStart(requestId, scene, AdType.NATIVE_SELF_RENDER.getTypeName());
        List<TaskGroup.Task> taskList = new ArrayList<>();
        completedCount = new AtomicInteger(0);
        final BestAdHolder bestAdHolder = new BestAdHolder();
        //加载广告
        List<ADNDetailInfo> adnDetailInfos = new ArrayList<>(MultiAdnManager.getInstance().getDetailsByPosId(scene.getPosId()));
        int rtbTimeout = MultiAdnManager.getInstance().getRtbTimeout();
        //追加自有广告源
        final ADNDetailInfo ownADNDetailInfo = new ADNDetailInfo(MultiAdnManager.getInstance().getAppId(), scene.getPosId(), AdPartner.YT.getId(), scene.getPosId(), AdType.NATIVE_SELF_RENDER.getTypeCode(), rtbTimeout);
        adnDetailInfos.add(ownADNDetailInfo);
        SdkLogger.logInfo("自渲染加载数量:" + adnDetailInfos.size());
        for (final ADNDetailInfo adnDetailInfo : adnDetailInfos) {
            taskList.add(done -> loadSelfRenderAd(adnDetailInfo,ownADNDetailInfo,bestAdHolder, context, scene, done));
        }
        runLoaders(scene.getPosId(), bestAdHolder, taskList, loadCallback);
    }

    @Override
    public void loadExpressFeedAd(Context context, SASceneMV2 scene, LoadCallback loadCallback) {
        // Express feed request: the tasks use loadFeedAd with the NATIVE type code and name.
        AdErrorReporter.reportStart(requestId, scene, AdType.NATIVE.getTypeName());
        List<TaskGroup.Task> taskList = new ArrayList<>();
        completedCount = new AtomicInteger(0);
        final BestAdHolder bestAdHolder = new BestAdHolder();
        //加载广告
        List<ADNDetailInfo> adnDetailInfos = new ArrayList<>(MultiAdnManager.getInstance().getDetailsByPosId(scene.getPosId()));
        int rtbTimeout = MultiAdnManager.getInstance().getRtbTimeout();
        //追加自有广告源
        final ADNDetailInfo ownADNDetailInfo = new ADNDetailInfo(MultiAdnManager.getInstance().getAppId(), scene.getPosId(), AdPartner.YT.getId(), scene.getPosId(), AdType.NATIVE.getTypeCode(), rtbTimeout);
        adnDetailInfos.add(ownADNDetailInfo);
        SdkLogger.logInfo("模板信息流加载数量:" + adnDetailInfos.size());
        for (final ADNDetailInfo adnDetailInfo : adnDetailInfos) {
            taskList.add(done -> loadFeedAd(adnDetailInfo,ownADNDetailInfo,bestAdHolder, context, scene, done));
        }
        runLoaders(scene.getPosId(), bestAdHolder, taskList, loadCallback);
    }


    /**
     * Feed广告
     */
    private void loadFeedAd(final ADNDetailInfo adnDetailInfo, final ADNDetailInfo reportADN, final BestAdHolder bestAdHolder, final Context context, final SASceneMV2 scene, final Runnable done) {

        // Each ExpressFeedAd is ranked by getFinalEcpm; getRawEcpm is logged and reported as the
        // base price.
        final ExpressFeedAd adAdapter = new ExpressFeedAd(adnDetailInfo, requestId);
        adAdapter.setLoadListener(new ExpressFeedAdAdapter.LoadListener() {
            @Override
            public void onLoadFail(int code, String msg) {
                SdkLogger.logInfo("multi feed ad load fail:" + adAdapter.getPartner().name() + " code:" + code + " msg:" + msg);
                recordError(adAdapter.getPartner(), code, msg);
                completedCount.incrementAndGet();
                done.run();
            }

            @Override
            public void onLoadSuccess() {
                float price = adAdapter.getRawEcpm();
                float bidPrice = adAdapter.getFinalEcpm();
                SdkLogger.logInfo("multi feed ad load end:" + adAdapter.getPartner().name() + " price:" + price + " bidPrice" + bidPrice);
                reportAdLoaded(reportADN);
                bestAdHolder.offer(bidPrice, adAdapter);
                completedCount.incrementAndGet();
                done.run();
            }
        });
        adAdapter.loadAd(context, scene);
    }

    /**
     * 自渲染广告
     */
    private void loadSelfRenderAd(final ADNDetailInfo adnDetailInfo, final ADNDetailInfo reportADN, final BestAdHolder bestAdHolder, final Context context, final SASceneMV2 scene, final Runnable done) {

        // Each SelfRenderFeedAd is ranked by computeFinalEcpm. The listener's failure method here
        // is named onLoadFailure, not onLoadFail.
        final SelfRenderFeedAd adAdapter = new SelfRenderFeedAd(adnDetailInfo, requestId);
        adAdapter.setLoadListener(new NativeFeedAd.LoadListener() {
            @Override
            public void onLoadSuccess() {
                float price = adAdapter.computeBaseEcpm();
                float bidPrice = adAdapter.computeFinalEcpm();
                SdkLogger.logInfo("multi selfRender ad load end:" + adAdapter.getPartner().name() + " price:" + price + " bidPrice" + bidPrice);
                reportAdLoaded(reportADN);
                bestAdHolder.offer(bidPrice, adAdapter);
                completedCount.incrementAndGet();
                done.run();
            }

            @Override
            public void onLoadFailure(int errCode, String errMsg) {
                SdkLogger.logInfo("multi selfRender ad load fail:" + adAdapter.getPartner().name() + " code:" + errCode + " msg:" + errMsg);
                recordError(adAdapter.getPartner(), errCode, errMsg);
                completedCount.incrementAndGet();
                done.run();
            }
        });
        adAdapter.loadAd(context, scene);
    }

    private void loadDrawAd(final ADNDetailInfo adnDetailInfo, final ADNDetailInfo reportADN, final BestAdHolder bestAdHolder, final Context context, final SASceneMV2 scene, final Runnable done) {

        // Each DrawAdWrapper is ranked by getBiddingEcpm, with getBaseEcpm as the reported base
        // price.
        final DrawAdWrapper adAdapter = new DrawAdWrapper(adnDetailInfo, requestId);
        adAdapter.setLoadListener(new DrawAdAdapter.LoadListener() {

            @Override
            public void onLoadSuccess(){
                float price = adAdapter.getBaseEcpm();
                float bidPrice = adAdapter.getBiddingEcpm();
                SdkLogger.logInfo("multi draw ad load end:" + adAdapter.getPartner().name() + " price:" + price + " bidPrice" + bidPrice);
                reportAdLoaded(reportADN);
                bestAdHolder.offer(bidPrice,adAdapter);
                completedCount.incrementAndGet();
                done.run();
            }

            @Override
            public void onLoadFail(int code,String msg){
                SdkLogger.logInfo("multi draw ad load fail:" + adAdapter.getPartner().name() + " code:" + code + " msg:" + msg);
                // Here the counter is increased before the error is recorded. This order has no
                // effect on the result, because done runs only after both steps.
                completedCount.incrementAndGet();
                recordError(adAdapter.getPartner(), code, msg);
                done.run();
            }
        });
        adAdapter.loadAd(context, scene);

    }

    private void loadSplashAd(final ADNDetailInfo adnDetailInfo, final ADNDetailInfo reportADN, final BestAdHolder bestAdHolder, final SASceneMV2 scene, final Context context, final Runnable done) {

        // Each SplashAdWrapper is ranked by getBiddingEcpm. Its loadAd takes the scene first and
        // the context second.
        final SplashAdWrapper adAdapter = new SplashAdWrapper(adnDetailInfo, requestId);
        adAdapter.setLoadListener(new SplashAdAdapter.LoadListener() {

            @Override
            public void onLoadSuccess(){
                float price = adAdapter.getBaseEcpm();
                float bidPrice = adAdapter.getBiddingEcpm();
                SdkLogger.logInfo("multi splash ad load end:" + adAdapter.getPartner().name() + " price:" + price + " bidPrice" + bidPrice);
                reportAdLoaded(reportADN);
                bestAdHolder.offer(bidPrice,adAdapter);
                completedCount.incrementAndGet();
                done.run();
            }

            @Override
            public void onLoadFail(int code,String msg){
                SdkLogger.logInfo("multi splash ad load fail:" + adAdapter.getPartner().name() + " code:" + code + " msg:" + msg);
                recordError(adAdapter.getPartner(), code, msg);
                completedCount.incrementAndGet();
                done.run();
            }
        });
        // Scene comes before context here, unlike the other adapters' loadAd calls.
        adAdapter.loadAd(scene, context);

    }



    /**
     * 上报竞败
     */
    public final void reportAuctionLoss(ADNDetailInfo adnDetailInfo,float baseEcpm,float finalEcpm){
        // The elapsed time is counted from the first successful load; if no load has set
        // startTime, it is measured from zero.
        long elapsed = System.currentTimeMillis() - startTime;
        //上报竞败事件
        SdkLog sdkLog = new SdkLog(ErrorCodes.BID_LOSS, requestId,buildPriceMap(baseEcpm, finalEcpm),null,null,adnDetailInfo);
        // The loss event carries both prices from buildPriceMap and this instance's requestId, so
        // it can be matched with the win and load events.
        sdkLog.setDuration(elapsed);
        LogReporter.getInstance().report(sdkLog);
    }

    /**
     * A new map is built on each call, with the base eCPM under "price" and the final or bidding
     * eCPM under "bidprice". Example: inputs 3.5 and 4.2 give price=3.5 and bidprice=4.2.
     */
    public final Map<String,Object> buildPriceMap(float baseEcpm,float finalEcpm){
        Map<String,Object> priceMap = new HashMap<>();
        priceMap.put("price",baseEcpm);
        priceMap.put("bidprice",finalEcpm);
        return priceMap;
    }

    public final void reportBid(ADNDetailInfo adnDetailInfo,float baseEcpm,float finalEcpm){
        // A second call, for example if finishLoad runs again, returns here and leaves partnerId
        // and the report unchanged.
        if (bidReported.get()) return;
        //多源竞价上报只会上报一次。
        bidReported.set(true);
        // partnerId must be set before finishLoad calls reportSuccess, which reads it right after
        // this method returns.
        this.partnerId = adnDetailInfo.getPartnerId();
        long elapsed = System.currentTimeMillis() - startTime;
        //上报竞价上报事件
        SdkLog sdkLog = new SdkLog(ErrorCodes.BID_WIN, requestId,buildPriceMap(baseEcpm, finalEcpm),null,null,adnDetailInfo);
        sdkLog.setDuration(elapsed);
        LogReporter.getInstance().report(sdkLog);
    }

    /**
     * Only the first success of this instance is reported; later successes return at once and do
     * not move startTime.
     */
    public final void reportAdLoaded(ADNDetailInfo adnDetailInfo){
        if (loadReported.get()) return;
        //首次加载成功只上报一次，并记录计时起点。
        loadReported.set(true);
        // This is the point from which reportBid and reportAuctionLoss measure their durations.
        this.startTime = System.currentTimeMillis();
        //上报加载事件
        SdkLog sdkLog = new SdkLog(ErrorCodes.AD_LOADED, requestId,null,null,null,adnDetailInfo);
        LogReporter.getInstance().report(sdkLog);
    }


    /**
     * Callbacks from several networks can call this at the same time; the list is synchronized, so
     * each add is atomic.
     */
    public final void recordError(AdPartner partner,int code, String message) {
        ErrorInfo errorInfo = new ErrorInfo(partner,code, message);
        errors.add(errorInfo);
    }

    /**
     * Joins the recorded errors with "; " in the order they were added. Example: errors A and B
     * give "A; B"; an empty list gives "", which finishLoad reads as "no network reported an
     * error".
     */
    public final String joinErrors() {
        // Iterating a synchronized list needs the list's own lock, so errors added by late
        // callbacks cannot change the size while the string is being built.
        synchronized (errors) {
            if (errors.isEmpty()) {
                return "";
            }
            StringBuilder result = new StringBuilder();
            // The separator is added only between items, so the result never ends with "; ".
            for (int i = 0; i < errors.size(); i++) {
                result.append(errors.get(i).toString());
                if (i < errors.size() - 1) {
                    result.append("; ");
                }
            }
            return result.toString();
        }
    }

    /**
     * Starts all tasks of one request as a TaskGroup; the auction ends when the group calls
     * finish.
     */
    public final void runLoaders(final String posId, final BestAdHolder bestAdHolder, final List<TaskGroup.Task> taskList, final LoadCallback loadCallback) {
        // The same finish runnable is passed in both runnable slots, so whichever way the group
        // ends, it ends in finishLoad for this holder and callback.
        final Runnable finish = () -> finishLoad(bestAdHolder,posId,loadCallback);
        // The timeout is read again here rather than taken from the caller; it is the same value
        // that went into the own-source entry.
        int rtbTimeout = MultiAdnManager.getInstance().getRtbTimeout();
        // Nothing loads until start is called; each task receives a done callback that its adapter
        // listener runs once.
        new TaskGroup(taskList, finish, rtbTimeout, finish).start();
    }

    /**
     * Ends the auction, then reports and delivers the result on the main thread, so the caller's
     * callback always runs on the main thread.
     */
    private void finishLoad(final BestAdHolder bestAdHolder, final String posId, final LoadCallback loadCallback) {
        // The holder is closed before leaving the current thread, so bids that arrive after this
        // point are reported lost and cannot change the winner being delivered.
        final Object winner = bestAdHolder.close();
        // The winner was captured above, so this posted work does not read the holder again.
        ThreadPools.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (winner != null) {
                    // The win is reported with the winner's network entry and both of its prices.
                    // For a type outside these six, no bid is reported and partnerId stays at its
                    // initial value.
                    if(winner instanceof SplashAdWrapper){
                        reportBid(((SplashAdWrapper) winner).getAdnInfo(),((SplashAdWrapper) winner).getBaseEcpm(),((SplashAdWrapper) winner).getBiddingEcpm());
                    }else if(winner instanceof MultiInterstitialAd){
                        reportBid(((MultiInterstitialAd) winner).getAdnInfo(),((MultiInterstitialAd) winner).getBaseEcpm(),((MultiInterstitialAd) winner).computeEcpm());
                    }else if(winner instanceof RewardAdAdapter){
                        reportBid(((RewardAdAdapter) winner).getAdnInfo(),((RewardAdAdapter) winner).computeAdEcpm(),((RewardAdAdapter) winner).computeEcpm());
                    }else if(winner instanceof ExpressFeedAd){
                        reportBid(((ExpressFeedAd) winner).getAdnInfo(),((ExpressFeedAd) winner).getRawEcpm(),((ExpressFeedAd) winner).getFinalEcpm());
                    }else if(winner instanceof SelfRenderFeedAd){
                        reportBid(((SelfRenderFeedAd) winner).getAdnInfo(),((SelfRenderFeedAd) winner).computeBaseEcpm(),((SelfRenderFeedAd) winner).computeFinalEcpm());
                    }else if(winner instanceof DrawAdWrapper){
                        reportBid(((DrawAdWrapper) winner).getAdnInfo(),((DrawAdWrapper) winner).getBaseEcpm(),((DrawAdWrapper) winner).getBiddingEcpm());
                    }
                    // This reads the partnerId that reportBid has just set, so the two calls must
                    // stay in this order.
                    AdErrorReporter.reportSuccess(requestId, posId, partnerId);
                    loadCallback.onSuccess(winner);
                } else {
                    // No winner means every network failed or none answered before the group
                    // ended.
                    String message = joinErrors();
                    // The failure code depends on whether any error was recorded: with no errors,
                    // a fixed message is reported; otherwise the joined error text is sent with
                    // the other code.
                    if(TextUtils.isEmpty(message)){
                        AdErrorReporter.reportFailure(requestId, posId, 4356, "请求超时，请检查网络状态。");
                    }else {
                        AdErrorReporter.reportFailure(requestId, posId, 4357, message);
                    }
                    // The caller receives the same fixed code and message whichever failure report
                    // was sent.
                    loadCallback.onFailure(8449, "无广告填充，请联系技术进行排查。");
                }
            }
        });
    }

}
