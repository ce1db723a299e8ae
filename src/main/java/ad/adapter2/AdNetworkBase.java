/*
 * Shared base for partner ad network setup. initConfig stores the app id and config. init(Context,
 * InitListener2) then reports a start log, checks the app id and partner availability, and hands
 * off to the one-argument init(Context). callInitSuccess and callInitFailed set the initialized
 * flag, report a log with the time since init began, and notify the listener. One instance per
 * concrete class is kept in INSTANCES and reached through getInstance. getPartnerAppId and
 * getExtInfo fill partnerAppId and extInfo lazily from the first detail entry of the config.
 */
package ad.adapter2;

import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.bean.ADNDetailInfo;
import com.seldenix.ssp.multi.ad.bean.MultiADNConfigInfo;

import app.core.util.AppContextHolder;
import app.core.util.SdkLogger;
import app.sdklog.ErrorCodes;
import app.sdklog.LogReporter;
import app.sdklog.SdkLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import partner.AdPartner;

public abstract class AdNetworkBase implements PartnerAdapter {

    public Context context;
    public String appId;
    public String partnerAppId;
    public String extInfo;
    /**
     * Changed only by callInitSuccess (true) and callInitFailed (false). Being atomic, isInit can
     * read it from any thread without locking.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);
    public InitListener2 initListener;
    public MultiADNConfigInfo configInfo;
    public SAAllianceAdInitParamsV2 paramsV2;
    /**
     * Set at the start of init. Both completion methods subtract it from the current time to get
     * the duration they report.
     */
    public long initStartTime;
    /**
     * One cached instance per concrete subclass, keyed by its Class and filled only by
     * getInstance.
     */
    public static final ConcurrentHashMap<Class<?>, AdNetworkBase> INSTANCES = new ConcurrentHashMap<>();

    public boolean isInit() {
        return initialized.get();
    }

    /**
     * Sets the flag to false and reports INIT_FAIL with the code and message wrapped in an error
     * map. It then tells the listener, if one was given. For example, init with an empty appId
     * ends here with code -1.
     */
    public final void callInitFailed(int code, String msg) {
        SdkLogger.logDebugObject(this, "callInitFailed");
        initialized.set(false);
        long duration = System.currentTimeMillis() - initStartTime;
        SdkLog log = new SdkLog(ErrorCodes.INIT_FAIL,
                null, buildReportParams(), null, SdkLog.buildErrorMap(new Exception(msg), "" + code, 
                "initError:"));
        log.setDuration(duration);
        LogReporter.getInstance().report(log);
        if (initListener != null) {
            initListener.onInitFail(code, msg);
        }
    }
    /**
     * Sets the flag to true, reports INIT_SUCCESS with the elapsed time and then tells the
     * listener, if one is set.
     */
    public final void callInitSuccess() {
        SdkLogger.logDebugObject(this, "initSuccess");
        initialized.set(true);
        long duration = System.currentTimeMillis() - initStartTime;
        SdkLog log = new SdkLog(ErrorCodes.INIT_SUCCESS,
                null, buildReportParams(), null, null);
        log.setDuration(duration);
        LogReporter.getInstance().report(log);
        if (initListener != null) {
            initListener.onInitSuccess();
        }
    }

    /**
     * Builds a new map for each log, holding the partner id and the partner app id. Calling
     * getPartnerAppId here can also fill partnerAppId and extInfo from the config.
     */
    public final Map<String, Object> buildReportParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("mSdkId", getPartner().getId());
        params.put("mAppId", getPartnerAppId());
        return params;
    }

    /**
     * Uses a double-checked lookup. The first read skips the lock when the instance already
     * exists; the second read, under the class lock, keeps two threads from both creating one.
     * newInstance needs an accessible no-argument constructor. If creation throws, the trace is
     * printed, nothing is cached and null is returned, so the next call tries again.
     */
    @SuppressWarnings("unchecked")
    public static <T extends AdNetworkBase> T getInstance(Class<T> clazz) {
        AdNetworkBase instance = INSTANCES.get(clazz);
        if (instance == null) {
            synchronized (AdNetworkBase.class) {
                instance = INSTANCES.get(clazz);
                if (instance == null) {
                    try {
                        instance = clazz.newInstance();
                        INSTANCES.put(clazz, instance);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return (T) instance;
    }

    public String getAppId() {
        return appId;
    }

    public MultiADNConfigInfo getConfigInfo() {
        return configInfo;
    }

    /**
     * Falls back to the context held by AppContextHolder and stores it, so later calls return that
     * same object.
     */
    public Context getContext() {
        if (context == null) {
            context = AppContextHolder.getInstance().getContext();
        }
        return context;
    }

    /**
     * Returns the stored extInfo when it is non-empty. Otherwise it reads the first ADNDetailInfo
     * of the config, stores both its partner app id and its ext info, and returns the ext info.
     */
    public String getExtInfo() {
        if (!TextUtils.isEmpty(extInfo)) {
            return extInfo;
        }
        if (configInfo != null) {
            List<ADNDetailInfo> detailList = configInfo.getDetailList();
            if (!detailList.isEmpty()) {
                ADNDetailInfo detail = detailList.get(0);
                partnerAppId = detail.getPartnerAppId();
                extInfo = detail.getExtInfo();
            }
        }
        return extInfo;
    }

    public SAAllianceAdInitParamsV2 getParamsV2() {
        return paramsV2;
    }

    /**
     * Resolution order: a non-empty stored value wins. With no config, appId is copied in. With a
     * config, the first detail entry supplies both partnerAppId and extInfo. An empty detail list
     * leaves the value unchanged.
     */
    public String getPartnerAppId() {
        if (!TextUtils.isEmpty(partnerAppId)) {
            return partnerAppId;
        }
        if (configInfo == null) {
            partnerAppId = appId;
        }
        if (configInfo != null) {
            List<ADNDetailInfo> detailList = configInfo.getDetailList();
            if (!detailList.isEmpty()) {
                ADNDetailInfo detail = detailList.get(0);
                partnerAppId = detail.getPartnerAppId();
                extInfo = detail.getExtInfo();
            }
        }
        return partnerAppId;
    }

    /**
     * The INIT_START log goes out before any check, so even a call that then fails logs a start.
     * An empty appId fails with -1 and an unavailable partner fails with -2. Otherwise the
     * one-argument init runs, and the listener hears the outcome only when callInitSuccess or
     * callInitFailed is called.
     */
    public void init(Context context, InitListener2 listener) {
        this.initListener = listener;
        this.initStartTime = System.currentTimeMillis();
        SdkLog log = new SdkLog(ErrorCodes.INIT_START, null, buildReportParams(), null, null);
        LogReporter.getInstance().report(log);
        this.context = context;
        if (context == null) {
            context = AppContextHolder.getInstance().getContext();
        }
        if (TextUtils.isEmpty(appId)) {
            callInitFailed(-1, "appId is null");
        } else {
            AdPartner partner = getPartner();
            if (partner.isAvailable()) {
                init(context);
            } else {
                callInitFailed(-2, "平台未接入");
            }
        }
    }

    /**
     * Only stores the values. It has to run before init, which fails with -1 while appId is empty.
     */
    public void initConfig(String appId, SAAllianceAdInitParamsV2 paramsV2, MultiADNConfigInfo configInfo) {
        this.appId = appId;
        this.configInfo = configInfo;
        this.paramsV2 = paramsV2;
    }

    /**
     * Receives the outcome given to callInitSuccess or callInitFailed.
     */
    public interface InitListener2 {

        void onInitSuccess();

        void onInitFail(int code, String msg);
    }
}
