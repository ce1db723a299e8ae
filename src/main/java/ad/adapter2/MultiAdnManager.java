/*
 * Initializes the multi-network ad layer and keeps the resulting configuration for ad loaders.
 * init records the context, a fresh log id and a start time, then fetches a config string. The
 * config callback parses it into per-partner entries, indexes delivery details by media position
 * id and builds the list of network adapters to start. runInit starts each adapter as a task in a
 * TaskGroup, and onInitFinished reports success if any adapter started, then forwards a stored
 * crash log. State is shared through the singleton's fields and the static position index read by
 * getDetailsByPosId.
 */
package ad.adapter2;

import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.ad.api.IMSDKManager;
import com.seldenix.ssp.ad.utils.ma.MSDKUtil;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.YTAdInitSdkListenerV2;
import com.seldenix.ssp.multi.ad.bean.ADNDetailInfo;
import com.seldenix.ssp.multi.ad.bean.MultiADNConfigInfo;
import com.seldenix.ssp.multi.ad.core.custom.youtui.YouTuiSDKManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.util.AppContextHolder;
import app.core.util.CrashReporter;
import app.core.util.PrefsStore;
import app.core.util.SdkLogger;
import app.core.util.TaskGroup;
import app.core.util.ThreadPools;
import partner.AdPartner;
import app.sdklog.AdErrorReporter;
import app.sdklog.ErrorCodes;
import app.sdklog.LogReporter;
import app.sdklog.SdkLog;

public class MultiAdnManager {

    /**
     * Eagerly created singleton that getInstance returns, so the instance fields below are
     * process-wide.
     */
    public static final MultiAdnManager instance = new MultiAdnManager();

    /**
     * Limit handed to the init TaskGroup; it stays 3000 unless buildDetailIndex copies a value
     * from a config entry.
     */
    public int confTimeout = 3000;
    /**
     * Overwritten by buildDetailIndex from config and read through getRtbTimeout.
     */
    public int rtbTimeout = 3000;
    /**
     * Parsed config keyed by partner id, matched against AdPartner.getId in init; null until a
     * non-empty config string is parsed.
     */
    public Map configMap;
    public String appId;
    public long startTime;
    /**
     * Random id generated anew on each init call and sent with the config request.
     */
    public String lgId;

    /**
     * Gson type token so fromJson builds a HashMap whose values are MultiADNConfigInfo objects
     * rather than raw maps.
     */
    public static final Type configType = new TypeToken<HashMap<String, MultiADNConfigInfo>>() {}.getType();
    /**
     * Static index from media position id to the ADNDetailInfo entries of every partner config;
     * rebuilt by buildDetailIndex.
     */
    public static ConcurrentHashMap detailsByPosId = new ConcurrentHashMap<>();

    public SAAllianceAdInitParamsV2 initParams;

    /**
     * initAdapters must hold only AdNetworkBase objects, since buildInitTasks casts it. The
     * counter is shared by all tasks and read once by onInitFinished.
     */
    public final void runInit(Context context, List initAdapters, SAAllianceAdInitParamsV2 initParams, YTAdInitSdkListenerV2 listener) {
        final AtomicInteger successCount = new AtomicInteger(0);
        SdkLogger.logInfo("========Multi ADN Init Start========");
        List<TaskGroup.Task> tasks = buildInitTasks(context, initAdapters, successCount);

        Runnable finalAction = () -> onInitFinished(successCount, initParams, listener);

        // The same finalAction fills both the finishing slot and the timeout slot, so
        // onInitFinished is the one place the listener is answered.
        new TaskGroup(
                tasks,
                finalAction,
                getConfTimeout(),
                finalAction
        ).start();
    }

    private void onInitFinished(AtomicInteger successCount, SAAllianceAdInitParamsV2 initParams, YTAdInitSdkListenerV2 listener) {
        SdkLogger.logInfo("========Multi ADN Init End========");
        // Duration counts from the startTime set in init, so it includes the config fetch as well
        // as adapter startup.
        long spendTime = System.currentTimeMillis() - startTime;

        // One started adapter is enough. With three adapters of which only one calls
        // onInitSuccess, the count is 1 and the listener gets true with an empty message.
        if (successCount.get() > 0) {
            AdErrorReporter.reportInitSuccess(appId, initParams);
            SdkLog sdkLog = new SdkLog(ErrorCodes.INIT_SUCCESS, null, buildBaseParams(appId), buildUserParams(), null);
            sdkLog.setDuration(spendTime);
            LogReporter.getInstance().report(sdkLog);
            listener.initResult(true, "");
        } else {
            String errorMsg = "初始化失败，请检查联系开发者检查配置";
            AdErrorReporter.reportInitError(errorMsg);
            SdkLog sdkLog = new SdkLog(ErrorCodes.INIT_FAIL, null, buildBaseParams(appId), buildUserParams(), null);
            sdkLog.setDuration(spendTime);
            LogReporter.getInstance().report(sdkLog);
            listener.initResult(false, errorMsg);
        }

        // Runs after the result is reported on both branches.
        checkCrashLog();
    }

    /**
     * Builds one unstarted task per adapter. Each task begins that adapter's init and calls done
     * from both the success and the failure callback, so the group hears the task finished either
     * way. Only successes increase successCount.
     */
    public static List<TaskGroup.Task> buildInitTasks(Context context, List initAdapters, AtomicInteger successCount) {
        List<TaskGroup.Task> result = new ArrayList<>();

        for (AdNetworkBase adnNetwork : (List<AdNetworkBase>) initAdapters) {
            result.add(done -> {
                SdkLogger.logInfo("Multi ADN Init Start:" + adnNetwork.getPartner().name() + " appId:" + adnNetwork.getPartnerAppId());
                adnNetwork.init(context, new AdNetworkBase.InitListener2() {
                    @Override
                    public void onInitSuccess() {
                        successCount.addAndGet(1);
                        SdkLogger.logInfo("MultiAdn init end success:" + adnNetwork.getPartner().name());
                        done.run();
                    }

                    @Override
                    public void onInitFail(int code, String msg) {
                        SdkLogger.logInfo("MultiAdn init end fail:" + adnNetwork.getPartner().name() + " code:" + code + " msg:" + msg);
                        done.run();
                    }
                });
            });
        }

        return result;
    }

    public static MultiAdnManager getInstance() {
        return instance;
    }

    public static AdOperation newAdnSdk() {
        return new MultiSourceAdLoader();
    }

    public static String getSdkVersion() {
        return "4.9.4.2";
    }

    /**
     * Unknown ids get a fresh empty list. Known ids return the list held in the index itself, so
     * adding to it changes the index.
     */
    public List getDetailsByPosId(String posId) {
        if (detailsByPosId == null || detailsByPosId.get(posId) == null) {
            return new ArrayList<>();
        }

        return (List) detailsByPosId.get(posId);
    }

    /**
     * Stores the context, prefs and initParams that later calls such as buildUserParams rely on.
     * initParams must be non-null because its debug flag is read at once. Calling init again
     * resets lgId and startTime.
     */
    public void init(String appId, Context context, SAAllianceAdInitParamsV2 initParams, YTAdInitSdkListenerV2 listener) {
        AppContextHolder.getInstance().setContext(context);
        PrefsStore.getInstance().init(context);
        this.initParams = initParams;
        this.lgId = UUID.randomUUID().toString();
        this.startTime = System.currentTimeMillis();
        this.appId = appId;

        Map<String, String> otherParams = new HashMap<>();
        AdErrorReporter.setDebugEnabled(initParams.isEnableDebugMode());
        otherParams.put("appid", appId);
        otherParams.put("lgid", lgId);
        otherParams.put("ltime", getStartTime());
        otherParams.put("b", appId);
        otherParams.put("mSdkver", getSdkVersion());

        // The crash reporter is installed on the main thread while the config request goes ahead.
        ThreadPools.getInstance().runOnMainThread(() -> CrashReporter.getInstance().install());

        // Everything after this point happens inside the callback, on whatever thread the config
        // manager delivers it.
        MSDKUtil.getMSDKManager().getConfig(context, otherParams, new IMSDKManager.ConfigCallBack() {
            @Override
            public void configStr(String config) {

                SdkLog sdkLog = new SdkLog(ErrorCodes.CONFIG_LOADED, null, buildBaseParams(appId), buildUserParams(), null);
                LogReporter.getInstance().report(sdkLog);

                SdkLogger.logInfo("MultiAdnConfig:" + config);

                // Adapter order: the YouTui adapter always comes first, then each available
                // partner with a config entry, in AdPartner declaration order.
                List initAdapters = new ArrayList();

                AdNetworkBase.getInstance(YouTuiSDKManager.class).initConfig(appId, initParams, null);
                initAdapters.add(AdNetworkBase.getInstance(YouTuiSDKManager.class));

                // An empty config string skips parsing, so init starts with only the YouTui
                // adapter.
                if (!TextUtils.isEmpty(config)) {
                    try {
                        configMap = new Gson().fromJson(config, getConfigType());
                        if (!configMap.isEmpty()) {
                            // The index is built before partner adapters are added, so
                            // getDetailsByPosId already answers once adapters start.
                            buildDetailIndex();
                            for (AdPartner partner : AdPartner.values()) {
                                // A partner is started only when it is available and the config
                                // has an entry under its id. A null initializer leaves it out.
                                if (!partner.isAvailable() || !configMap.containsKey(partner.getId())) {
                                    continue;
                                }

                                MultiADNConfigInfo configInfo = (MultiADNConfigInfo) configMap.get(partner.getId());
                                AdNetworkBase adNetwork = partner.getInitializer();
                                if (adNetwork != null) {
                                    adNetwork.initConfig(appId, initParams, configInfo);
                                    initAdapters.add(adNetwork);
                                }
                            }
                        }

                    } catch (Exception e) {
                        // A parse or setup failure is reported and swallowed. Init still runs with
                        // whatever adapters were added before it, at least YouTui.
                        SdkLog ex_sdkLog = SdkLog.ofError(e, "100", "MultiSDK Config: ");
                        LogReporter.getInstance().report(ex_sdkLog);
                    }

                }

                // Reached on the parsed, empty and failed paths alike, so every config callback
                // leads to exactly one runInit.
                runInit(context, initAdapters, initParams, listener);
            }
        });
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Tags each report with the app id and the YT partner id.
     */
    public Map<String, String> buildBaseParams(String appId) {
        Map<String, String> params = new HashMap<>();
        params.put("mAppId", appId);
        params.put("mSdkId", AdPartner.YT.getId());
        return params;
    }

    public SAAllianceAdInitParamsV2 getInitParams() {
        return initParams;
    }

    public String getStartTime() {
        return String.valueOf(startTime);
    }

    public String getLgId() {
        return lgId;
    }

    public int getRtbTimeout() {
        return rtbTimeout;
    }

    public int getConfTimeout() {
        return confTimeout;
    }

    public static Type getConfigType() {
        return configType;
    }

    public final void checkCrashLog() {
        // Crash text stored under this key by an earlier run is reported and then removed, so the
        // same log is sent only once.
        String crashLog = PrefsStore.getInstance().getString("yt.ad.multi.sdk.crash");
        if (!TextUtils.isEmpty(crashLog)) {
            SdkLogger.logError("ADallianceMultiLog", "multi crash log detected! \n" + crashLog);
            Map<String, String> paramsData = new HashMap<>();
            paramsData.put("errmsg", crashLog);
            LogReporter.getInstance().report(new SdkLog(ErrorCodes.CRASH_LOG, "", buildBaseParams(appId), buildUserParams(), paramsData));
            PrefsStore.getInstance().remove2("yt.ad.multi.sdk.crash");
        }
    }

    /**
     * 构建投放细节索引
     */
    public final void buildDetailIndex() {
        // Leaves the existing index untouched when there is no config.
        if (configMap == null || configMap.isEmpty()) {
            return;
        }

        // Cleared first so that entries from an earlier config do not linger.
        detailsByPosId.clear();

        for (Object value : configMap.values()) {
            MultiADNConfigInfo configInfo = (MultiADNConfigInfo) value;
            if (configInfo == null || configInfo.getDetailList() == null) {
                continue;
            }

            // Each usable config entry overwrites both timeouts, so the final values come from
            // whichever entry the map visits last.
            confTimeout = configInfo.getConfTimeout();
            rtbTimeout = configInfo.getRtbTimeout();

            for (ADNDetailInfo detailInfo : configInfo.getDetailList()) {
                if (detailInfo == null) {
                    continue;
                }

                String posId = detailInfo.getMediaPosId();
                if (MultiAdnManager.detailsByPosId == null) {
                    MultiAdnManager.detailsByPosId = new ConcurrentHashMap();
                }

                // Groups entries by media position id. Details from different partners for the
                // same id share one list, in visit order.
                if (!MultiAdnManager.detailsByPosId.containsKey(posId)) {
                    MultiAdnManager.detailsByPosId.put(posId, new ArrayList());
                }

                List details = (List) MultiAdnManager.detailsByPosId.get(posId);
                details.add(detailInfo);
            }
        }
    }

    /**
     * Returns an empty map when no init params are stored. Each custom identifier is added under
     * two keys when non-empty. An exception midway returns the keys added so far.
     */
    public Map buildUserParams() {
        Map extraUserParams = new HashMap();
        if (null == initParams) return extraUserParams;
        try {
            extraUserParams.put("mSdkver", getSdkVersion());
            if (!TextUtils.isEmpty(initParams.getCustomOAID())) {
                extraUserParams.put("oaid", initParams.getCustomOAID());
                extraUserParams.put("custom_oaid", initParams.getCustomOAID());
            }
            if (!TextUtils.isEmpty(initParams.getCustomIMEI())) {
                extraUserParams.put("imei", initParams.getCustomIMEI());
                extraUserParams.put("custom_imei", initParams.getCustomIMEI());
            }
            if (!TextUtils.isEmpty(initParams.getCustomAndroidId())) {
                extraUserParams.put("androidid", initParams.getCustomAndroidId());
                extraUserParams.put("custom_android_id", initParams.getCustomAndroidId());
            }
            if (!TextUtils.isEmpty(initParams.getCustomMac())) {
                extraUserParams.put("mac", initParams.getCustomMac());
                extraUserParams.put("custom_mac", initParams.getCustomMac());
            }
            if (!TextUtils.isEmpty(initParams.getCustomCarrierType())) {
                extraUserParams.put("carrier", initParams.getCustomCarrierType());
                extraUserParams.put("custom_carrier", initParams.getCustomCarrierType());
            }

            if (!TextUtils.isEmpty(initParams.getUserId())) {
                extraUserParams.put("userId", initParams.getUserId());
            }
            String lat = "";
            String lng = "";

            // Needs at least two elements, latitude first and longitude second. geo is set only
            // when both render as non-empty text, so 30.5 and 120.1 give "30.5,120.1".
            if (initParams.getCustomLocation() != null && initParams.getCustomLocation().length >= 2) {
                if (!TextUtils.isEmpty("" + initParams.getCustomLocation()[0])) {
                    lat = "" + initParams.getCustomLocation()[0];
                }
                if (!TextUtils.isEmpty("" + initParams.getCustomLocation()[1])) {
                    lng = "" + initParams.getCustomLocation()[1];
                }
            }
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                extraUserParams.put("geo", lat + "," + lng);
                extraUserParams.put("custom_geo", lat + "," + lng);
            }
            //1=非个性化，0=个性化
            String enablePersonalized = initParams.isEnablePersonalized() ? "0" : "1";
            extraUserParams.put("enablePersonalized", enablePersonalized);
            // Booleans become "1" or "0" strings. The underage and WeChat flags map directly,
            // unlike the inverted personalization flag above.
            extraUserParams.put("enableUnderage", initParams.isEnableUnderageMode() ? "1" : "0");
            extraUserParams.put("supportWechat", initParams.isEnableWeChatMiniProgram() ? "1" : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extraUserParams;
    }
}
