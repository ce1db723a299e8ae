/*
 * Static entry point of the ad SDK: init hands the application and config to SdkCore, start passes
 * the callback on, and getAdManger returns the manager used to load ads. Each public method that
 * can throw catches the Throwable and sends it to ErrorReporter, so it never reaches the host app.
 * start also reports a generic start failure through the callback. Readiness and plugin state are
 * read straight from SdkCore fields. The two setters store a flag in AdSettings2 and then forward
 * it to ParamReporter with the application context.
 */
package com.sy.adsdk;

import android.app.Application;

import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYAdSdkInitCallback;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.internal.AdPluginProxy;
import com.sy.adsdk.api.internal.SYAdManager;
import com.sy.adsdk.misc.AdSettings2;
import com.sy.adsdk.misc.AppContextHolder;
import com.sy.adsdk.misc.DefaultAdManager;
import com.sy.adsdk.misc.ErrorReporter;
import com.sy.adsdk.misc.ParamReporter;
import com.sy.adsdk.misc.SdkCore;

public final class SYAdSdk  {

    public static SYAdManager adManager;


    /**
     * 完成SDK初始化
     */
    public static void init(Application context, SYAdInitConfig initConfig){
        try {
            SdkCore.init(context,initConfig);
        }catch (Throwable e){
            ErrorReporter.instance.report(e);
        }
    }


    /**
     * 启动广告SDK，失败时通过 callback 回调
     */
    public static void start(SYAdSdkInitCallback callback){
        try {
            SdkCore.start(callback);
        }catch (Throwable e){
            ErrorReporter.instance.report(e);
            try {
                if (callback != null) {
                    // Any exception from SdkCore.start becomes the ERROR_START_FAIL_UNKNOWN code
                    // and message, so the caller still gets onFail. If the callback itself throws,
                    // that is reported, not rethrown.
                    callback.onFail(AdError.ERROR_START_FAIL_UNKNOWN.getFirst(), AdError.ERROR_START_FAIL_UNKNOWN.getSecond());
                }
            }catch (Throwable t){
                ErrorReporter.instance.report(t);
            }
        }
    }

    /**
     * 返回广告获取相关接口，优先使用插件提供的实现
     */
    public static SYAdManager getAdManger(){
        try {
        // Once a manager is cached, a plugin-supplied manager still replaces it on every call, so
        // a plugin that becomes available later takes over from DefaultAdManager.
        if(adManager != null){
            SYAdManager adTmpManager = AdPluginProxy.getAdManager();
            if(adTmpManager!=null){
                adManager = adTmpManager;
            }
            return adManager;
        }
        SYAdManager adTmpManager = AdPluginProxy.getAdManager();
        if(adTmpManager != null){
            adManager = adTmpManager;
        }else {
            adManager = new DefaultAdManager();
        }
        }catch (Throwable e){
            ErrorReporter.instance.report(e);
        }
        // If the plugin lookup threw, the previous adManager is returned, which is null on a first
        // call.
        return adManager;
    }


    /**
     * 当前sdk版本
     * @return 返回广告SDK的版本号
     */
    public static String getSDKVersion(){
        return "2.4.4.0";
    }

    /**
     * 广告SDK是否已经 init()
     * @return true表示已经初始化了
     */
    public static boolean isInited(){
        return SdkCore.inited;
    }


    /**
     * 广告SDK是否已就绪
     * @return true表示已经就绪
     */
    public static boolean isSdkReady(){
       return SdkCore.sdkReady.get();
    }


    /**
     * 获取广告SDK运行状态：0 表示状态未知，1 或 2 取决于插件状态
     */
    public static int getPluginStatus(){
        try{
            Boolean pluginLoaded = SdkCore.pluginLoaded;
            if (pluginLoaded != null) {
                // A null pluginLoaded, or an exception while reading it, gives 0; true maps to 1
                // and false to 2.
                return pluginLoaded ? 1 : 2;
            }
        }catch (Throwable e){

        }
        return 0;
    }


    /**
     * 设置摇一摇的开关，如果为false则不开启
     * @param enable 开关
     */
    public static void setEnableShake(boolean enable){
        // The value is stored locally first, then passed to ParamReporter.
        try {
        AdSettings2.enableShake = enable;
        ParamReporter.instance.put(AppContextHolder.instance.getContext(),
                "enableShake",enable);
        }catch (Throwable e){
            ErrorReporter.instance.report(e);
        }
    }

    /**
     * 设置是否开启个性化广告，设置为 false 则不开启个性化广告
     */
    public static void setPersonalRecommend(boolean personalRecommend){
        try {
        AdSettings2.personalRecommend = personalRecommend;
        ParamReporter.instance.put(AppContextHolder.instance.getContext(),
                "enablePersonalRecommend",personalRecommend);
        }catch (Throwable e){
            ErrorReporter.instance.report(e);
        }
    }

}
