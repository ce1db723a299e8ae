/*
 * Holds process-wide ad settings as static fields: app credentials, debug and
 * personal-recommendation switches, privacy permission flags and device values supplied by the
 * host app. ValnoLixAdSdk.init writes the credentials, debug, recommendation and sensor values,
 * then calls init with a privacy controller to fill the remaining flags and values. The request
 * builder reads these fields on every request and prefers a non-blank value here over its own
 * device lookup.
 */
package com.valnolix.ads.core;

import com.valnolix.ads.common.cryptor.Md5Hasher;
import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.utils.LocationHelper;

import java.util.List;

public class AdSettings {

    /**
     * Written by ValnoLixAdSdk.init from the init config; stays false until then.
     */
    public static boolean debug = false;
    public static String appId;
    public static String token;
    public static boolean personalRecommend = true;

    public static String getAppId() {
        return appId;
    }

    public static String getToken() {
        return token;
    }

    /**
     * Each permission flag defaults to true and keeps that value until init receives a non-null
     * controller.
     */
    public static boolean canUseLocation = true; // 定位信息
    public static boolean canUseAndroidId = true; // 是否可以获取android id
    public static boolean canGetOaid = true; // 设备 oaid id
    public static boolean canUseWriteExternal = true;
    public static boolean canGetAppList = true; // 设备安装的app信息
    public static boolean canUseSensor = true;
    public static boolean canUseSimOperator = true; // 设备 运营商信息
    public static boolean canUseDevSpaceSize = true; // 设备的存储空间
    //最近一次设备的开机时间
    public static boolean canUseBootMark = true;
    //最近一次应用安装/更新/卸载时间
    public static boolean canUseUpdateMark = true;
    /**
     * The values below are copied from the privacy controller; the empty defaults make the request
     * builder fall back to its own sources.
     */
    public static ValnoLixLocation location = null;
    public static String androidId = "";
    public static String oaid = "";
    public static String oaidMd5 = "";
    public static String simOperatorCode = "";
    //设备的开机时间
    public static String bootMark = "";
    //最近一次应用安装/更新/卸载时间
    public static String updateMark = "";
    /**
     * Raw list; the request builder joins its elements with commas, and null leaves the applist
     * field out.
     */
    public static List appList = null;

    /**
     * 调试模式
     * @return 是否是调试模式
     */
    public static boolean isDebug() {
        return debug;
    }

    public static boolean needPersonalRecommend() {
        return personalRecommend;
    }

    /**
     * 设置 appId
     */
    public static void setAppId(String appId) {
        AdSettings.appId = appId;
    }


    public static void setToken(String token) {
        AdSettings.token = token;
    }

    public static void setNeedPersonalRecommend(boolean needPersonalRecommend) {
        personalRecommend = needPersonalRecommend;
    }

    /**
     * 初始化一些设置，主要是隐私权限相关
     */
    public static void init(ValnoLixPrivacyController controller) {
        Logger.info("--- AdSetting init" + (controller != null));
        // A null controller leaves every flag and value at its current setting, defaults included.
        if (controller == null) {
            return;
        }
        // canUseSensor is not taken from the controller. ValnoLixAdSdk sets it from the init config
        // instead.
        canUseLocation = controller.isCanUseLocation();
        canUseAndroidId = controller.isCanUseAndroidId();
        canGetOaid = controller.isCanGetOaid();
        canUseWriteExternal = controller.isCanUseWriteExternal();
        canGetAppList = controller.isCanGetAppList();
        canUseSimOperator = controller.isCanUseSimOperator();
        canUseDevSpaceSize = controller.isCanUseDevSpaceSize();
        canUseBootMark = controller.isCanUseBootMark();
        canUseUpdateMark = controller.isCanUseUpdateMark();

        location = controller.getLocation();
        if (location != null) {
            // The coordinates are also stored through LocationHelper so later requests can read
            // them back.
            LocationHelper.saveLocation(location.getLatitude(), location.getLongitude());
        }
        androidId = controller.getAndroidId();
        oaid = controller.getOaid();
        // Hashed from whatever oaid the controller returned, so it is recomputed on every init
        // call.
        oaidMd5 = Md5Hasher.md5(oaid);
        simOperatorCode = controller.getSimOperatorCode();
        bootMark = controller.getBootMark();
        updateMark = controller.getUpdateMark();
        appList = controller.getAppList();
        Logger.info(
                "     isCanUseLocation：" + canUseLocation
                        + "     isCanUseAndroidId：" + canUseAndroidId
                        + "     isCanUseOaid：" + canGetOaid + " " + oaid
                        + "     isCanUseWriteExternal：" + canUseWriteExternal
                        + "     isCanAppList：" + canGetAppList
                        + "     isCanUseSensor：" + canUseSensor
                        + "     isCanUseSimOperator：" + canUseSimOperator
                        + "     isCanUseDevSpaceSize：" + canUseDevSpaceSize
                        + "     isCanUseBootMark：" + canUseBootMark
                        + "     isCanUseUpdateMark：" + canUseUpdateMark
        );
    }
}
