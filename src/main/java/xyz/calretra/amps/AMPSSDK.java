package xyz.calretra.amps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.init.inter.IAMPSInitCallback;
import xyz.calretra.amps.inner.AMPSConfig;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * Entry of the AMPS mediation SDK. init keeps the app context and the AMPS config the host hands
 * in, and inits each configured channel once through its AMPSChannelInitMediation.
 */
public class AMPSSDK {
    private static final String SDK_VERSION = "1.0.0";

    private static Context sContext;
    private static AMPSConfig sConfig;
    private static final Set<String> sInitChannels = new HashSet<>();
    /** The channel inits started by init that have not ended, with the loads waiting for them. */
    private static final Map<String, List<Runnable>> sPendingInits = new HashMap<>();

    public static void init(Context context, AMPSInitConfig initConfig, IAMPSInitCallback callback) {
        if (context == null || initConfig == null || TextUtils.isEmpty(initConfig.getAppId())) {
            if (callback != null) {
                callback.failCallback(new AMPSError(AMPSErrorCode.ERROR_PARAM, "context, init config or app id is empty"));
            }
            return;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AMPSLogUtil.setDebug(initConfig.isDebug());
        sConfig = AMPSConfig.parse(initConfig);
        for (AMPSConfig.Channel channel : sConfig.getChannels()) {
            initChannel(channel);
        }
        AMPSLogUtil.d("amps_log_tag", "AMPSSDK init success appId:" + initConfig.getAppId());
        if (callback != null) {
            callback.successCallback();
        }
    }

    private static void initChannel(final AMPSConfig.Channel channel) {
        if (channel.initClass == null || sInitChannels.contains(channel.initClass)) {
            return;
        }
        AMPSChannelInitMediation mediation = createInitMediation(channel.initClass);
        if (mediation == null) {
            AMPSLogUtil.d("amps_log_tag", "channel " + channel.name + " init class not found: " + channel.initClass);
            return;
        }
        synchronized (sPendingInits) {
            if (sPendingInits.containsKey(channel.initClass)) {
                return;
            }
            sPendingInits.put(channel.initClass, new ArrayList<>());
        }
        mediation.initSDK(channel.initAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                sInitChannels.add(channel.initClass);
                AMPSLogUtil.d("amps_log_tag", "channel " + channel.name + " init success");
                endInit(channel.initClass);
            }

            @Override
            public void failCallBack(AMPSError error) {
                AMPSLogUtil.d("amps_log_tag", "channel " + channel.name + " init fail: " + error);
                endInit(channel.initClass);
            }
        });
    }

    /**
     * A load of a channel whose init still runs waits for its end (then runs on the main thread),
     * so the channel's adapters do not start a second init meanwhile. False: no init is pending.
     */
    public static boolean runAfterChannelInit(String initClass, Runnable load) {
        synchronized (sPendingInits) {
            List<Runnable> waiting = sPendingInits.get(initClass);
            return waiting != null && waiting.add(load);
        }
    }

    private static void endInit(String initClass) {
        List<Runnable> waiting;
        synchronized (sPendingInits) {
            waiting = sPendingInits.remove(initClass);
        }
        for (int i = 0; waiting != null && i < waiting.size(); i++) {
            new Handler(Looper.getMainLooper()).post(waiting.get(i));
        }
    }

    /** A channel's init gate by class name: its static getInstance(), else its no-argument constructor. */
    private static AMPSChannelInitMediation createInitMediation(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            try {
                Method getInstance = clazz.getMethod("getInstance");
                Object instance = getInstance.invoke(null);
                if (instance instanceof AMPSChannelInitMediation) {
                    return (AMPSChannelInitMediation) instance;
                }
            } catch (NoSuchMethodException ignored) {
                // no singleton accessor: use the constructor below
            }
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (AMPSChannelInitMediation) constructor.newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /** The AMPS config of the last init; null before init. */
    public static AMPSConfig getConfig() {
        return sConfig;
    }
}
