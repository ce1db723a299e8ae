/*
 * Initialises the ad SDK once per process: it stores the application context, copies config values
 * and privacy choices into AdSettings, starts background work for user agent, remote config and
 * cache cleaning, sets up device id, tracking, lifecycle and video cache, and only then marks
 * initialisation complete. Ad managers check isInitComplete before loading, so nothing loads until
 * every step here has run. A privacy controller set through setCustomController before init takes
 * precedence over the one in the config.
 */
package com.valnolix.ads.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.valnolix.ads.common.lifecycle.AppLifecycleManager;
import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.track.TrackingManager;
import com.valnolix.ads.common.utils.AppUtils;
import com.valnolix.ads.common.utils.CacheCleaner;
import com.valnolix.ads.common.utils.DeviceIdManager;
import com.valnolix.ads.common.utils.ExecutorHolder;
import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.common.utils.InitTaskLauncher;
import com.valnolix.ads.common.utils.JsonUtils;
import com.valnolix.ads.common.utils.ThreadPoolManager;
import com.valnolix.ads.common.utils.UserAgentManager;
import com.valnolix.ads.common.utils.UserAgentTask;
import com.valnolix.ads.common.video.PlayerLifecycleManager;
import com.valnolix.ads.common.video.cache.VideoCache;
import com.valnolix.ads.common.video.cache.VideoCacheManager;
import com.valnolix.ads.core.modle.ConfigLoadTask;
import com.valnolix.ads.core.modle.ConfigState;

/**
 * 广告SDK管理器
 */
public class ValnoLixAdSdk {

    public static ValnoLixAdSdk instance;
    public static ValnoLixPrivacyController customController;
    public static volatile boolean initComplete = false;
    public static Context appContext;

    public static ValnoLixAdSdk getInstance() {
        // Double-checked creation under the class lock so concurrent callers share one instance.
        if (instance == null) {
            synchronized (ValnoLixAdSdk.class) {
                if (instance == null) {
                    instance = new ValnoLixAdSdk();
                }
            }
        }
        return instance;
    }

    public static boolean isInitComplete() {
        return initComplete;
    }

    /**
     * 初始化SDK
     *
     * @param context Context对象
     * @param config  初始化参数
     */
    public synchronized void init(final Context context, final ValnoLixInitConfig config) {
        // synchronized plus this flag make repeat calls no-ops once a first call has finished.
        if (initComplete) {
            return;
        }
        // A missing context or config or a blank appId or token aborts without setting anything,
        // so init can be retried.
        if (context == null || config == null || JsonUtils.isBlankOrNull(config.getAppId()) || JsonUtils.isBlankOrNull(config.getToken())) {
            Logger.error("init fail, because less params");
            return;
        }

        // Stored first because the later steps take the application context rather than the
        // caller's.
        appContext = AppUtils.getApplicationContextSafe(context);

        //自有事件
        InstallInfo.record(appContext);
        // 尚未获取 userAgent 时，在线程池中获取
        UserAgentManager userAgentManager = UserAgentManager.getInstance();
        // The user agent is fetched on the shared pool only when none is cached yet.
        if (TextUtils.isEmpty(userAgentManager.userAgent)) {
            ThreadPoolManager threadPool = ExecutorHolder.sharedExecutor;
            threadPool.threadPool.execute(new UserAgentTask(userAgentManager, appContext));
        }
        //初始化 日志记录级别 appId 设备可获取信息 全局配置
        AdSettings.debug = config.isEnable();
        AdSettings.setNeedPersonalRecommend(config.isNeedPersonalRecommend());
        AdSettings.setAppId(config.getAppId());
        AdSettings.setToken(config.getToken());
        AdSettings.canUseSensor = config.isCanUseSensor();
        // A controller from setCustomController wins over the config's own controller.
        ValnoLixPrivacyController privacyController = customController == null ? config.getPrivateController() : customController;
        AdSettings.init(privacyController);


        ConfigState configState = ConfigState.getInstance();
        // Config loading and cache cleaning run in the background, so init returns before they
        // finish.
        ExecutorHolder.sharedExecutor.threadPool.execute(new ConfigLoadTask(configState));
        ImageLoader.init2(appContext);
        ImageLoader imageLoader = ImageLoader.getInstance();
        new Thread(new CacheCleaner(imageLoader)).start();
        DeviceIdManager.init(appContext);
        InitTaskLauncher.initOaid(appContext);
        TrackingManager.init(appContext);
        registerLifecycle((Application)appContext);

        //视频相关
        VideoCacheManager videoCacheManager = VideoCacheManager.getInstance();
        Logger.info("VideoCacheManager", "Initializing VideoCacheManager");
        videoCacheManager.videoCache = new VideoCache(appContext, 104857600L, 100, 86400000L);
        Logger.info("VideoCacheManager", "VideoCacheManager initialized successfully");
        PlayerLifecycleManager.getInstance().register((Application) appContext);

        // 标记初始化完成
        initComplete = true;
    }

    public void setCustomController(ValnoLixPrivacyController controller) {
        // Once init has completed the controller is ignored, since AdSettings has already been
        // filled.
        if (initComplete) {
            Logger.debug("请在调用 init 之前调用 setCustomController 修改敏感信息");
            return;
        }
        ValnoLixAdSdk.customController = controller;
        // Applied at once and kept in customController, so init later applies it again.
        AdSettings.init(customController);
    }

    // 监听 生命周期回调
    public static void registerLifecycle(Application application) {
        try {
            // Creates the lifecycle manager only once, checking again under its lock; any
            // exception is swallowed so init continues.
            if (AppLifecycleManager.instance == null) {
                synchronized (AppLifecycleManager.lock) {
                    if (AppLifecycleManager.instance == null) {
                        AppLifecycleManager.instance = new AppLifecycleManager(application);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getVersionName() {
        return "4.5.3.1";
    }

}
