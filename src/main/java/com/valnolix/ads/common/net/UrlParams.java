/*
 * Builds query strings and the common parameter map sent with ad requests. buildCommonParams
 * gathers app, device, identifier, network and stored location values from SDK settings and
 * helpers, and caches several device values in DeviceInfo's static fields. buildQuery turns such a
 * map into key=value pairs, and appendParams attaches them to a URL with the right separator.
 * Exceptions during collection are printed, and a partly filled map is still returned.
 */
package com.valnolix.ads.common.net;

import android.content.Context;
import android.os.Build;

import com.valnolix.ads.common.cryptor.Cryptor2;
import com.valnolix.ads.common.cryptor.Md5Hasher;
import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.utils.AppUtils;
import com.valnolix.ads.common.utils.DeviceIdManager;
import com.valnolix.ads.common.utils.DeviceInfo;
import com.valnolix.ads.common.utils.ElapsedTimer;
import com.valnolix.ads.common.utils.JsonUtils;
import com.valnolix.ads.common.utils.LocationHelper;
import com.valnolix.ads.common.utils.NetStateUtils;
import com.valnolix.ads.common.utils.PrefsUtil;
import com.valnolix.ads.core.AdSettings;
import com.valnolix.ads.core.InstallInfo;
import com.valnolix.ads.core.ValnoLixAdSdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public final class UrlParams {

    /**
     * A URL that isBlankOrNull rejects yields an empty string, an empty map returns the URL
     * unchanged, and paramsMap must not be null. With a query "k=v", "/list?" becomes "/list?k=v",
     * "/list?p=1" becomes "/list?p=1&k=v", "/list/" becomes "/list/?k=v" and "/list" becomes
     * "/list/?k=v".
     */
    public static String appendParams(String cleanedUrl, HashMap paramsMap) {

        if (JsonUtils.isBlankOrNull(cleanedUrl))
            return "";

        if (paramsMap.size() == 0)
            return cleanedUrl;

        // 如果URL以"?"结尾，则直接拼接参数
        if (cleanedUrl.endsWith("?")) {
            cleanedUrl += buildQuery(paramsMap);
        } else if (cleanedUrl.indexOf('?') != -1) {
            cleanedUrl += "&" + buildQuery(paramsMap);
        } else {
            if (cleanedUrl.endsWith("/")) {
                cleanedUrl += "?" + buildQuery(paramsMap);
            } else {
                cleanedUrl += "/?" + buildQuery(paramsMap);
            }
        }

        return cleanedUrl;
    }

    /**
     * Pairs come out in HashMap iteration order, not insertion order, and keys and values are
     * appended without escaping; a null value is written as "null". The counter puts "&" only
     * between pairs, so {a=1, b=2} gives "a=1&b=2" or "b=2&a=1" with no trailing separator.
     */
    public static String buildQuery(HashMap paramsMap) {
        StringBuffer sb = new StringBuffer();
        int i = 0;
        Set keySet = paramsMap.keySet();
        Iterator it = keySet.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            sb.append(key);
            sb.append("=");
            sb.append((String) paramsMap.get(key));
            if (i < paramsMap.size() - 1) {
                sb.append("&");
            }
            i++;
        }
        return sb.toString();
    }


    public static HashMap buildCommonParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        Context context = ValnoLixAdSdk.getAppContext();
        // Without an app context, the map is returned empty.
        if (context == null) {
            return map;
        }
        try {
            // The build time is recorded in ElapsedTimer's static fields and logged at the end.
            ElapsedTimer.startTime = System.currentTimeMillis();
            try {
                map.put("ua", DeviceInfo.getUserAgent(context));
            } catch (Exception ignored) {ignored.printStackTrace();}
            map.put("appId", AdSettings.getAppId());
            map.put("firstInstallTime", String.valueOf(InstallInfo.firstInstallTime));
            map.put("appVersion", AppUtils.getVersionName(context));
            map.put("sdkVersion", ValnoLixAdSdk.getVersionName());
            map.put("appName", AppUtils.getAppLabel(context));
            map.put("packageName", AppUtils.getPackageName(context));
            map.put("deviceType", "1");
            map.put("os", "1");//android==>1
            // OS version, language, model and brand are read from the platform and cached in
            // DeviceInfo's static fields. A cached value that is blank is read again on the next
            // call.
            if (JsonUtils.isBlankOrNull(DeviceInfo.osVersion))
                DeviceInfo.osVersion = Build.VERSION.RELEASE;
            map.put("osVersion", DeviceInfo.osVersion);
            if (JsonUtils.isBlankOrNull(DeviceInfo.language))
                DeviceInfo.language = Locale.getDefault().getLanguage();
            map.put("language", DeviceInfo.language);
            map.put("deviceWidth", String.valueOf(DeviceInfo.getScreenWidth(context)));
            map.put("deviceHeight", String.valueOf(DeviceInfo.getScreenHeight(context)));
            map.put("screenDensity", String.valueOf(DeviceInfo.getDensity(context)));
            // The device-id block below, which adds model, brand, identifiers and networkType,
            // runs only when DeviceIdManager has an instance, after one init attempt here.
            if (null == DeviceIdManager.getInstance())
                DeviceIdManager.init(context);

            if (null != DeviceIdManager.getInstance()){
                if (JsonUtils.isBlankOrNull(DeviceInfo.model))
                    DeviceInfo.model = Build.MODEL;
                map.put("model", DeviceInfo.model);
                if (JsonUtils.isBlankOrNull(DeviceInfo.brand))
                    DeviceInfo.brand = Build.BRAND;
                map.put("brand", DeviceInfo.brand);
                try {
                    String oaid = "";
                    String oaidMd5 = "";
                    // A value set in AdSettings takes precedence. Otherwise, only when canGetOaid
                    // is true, the cached DeviceInfo value or the decrypted stored
                    // "last_oaid_encode" entry is used. oaid and oaidMd5 are added only when oaid
                    // is non-blank, so oaidMd5 can still be sent blank.
                    if (!JsonUtils.isBlankOrNull(AdSettings.oaid))
                        oaid = AdSettings.oaid;
                    else if (AdSettings.canGetOaid) {
                        if (JsonUtils.isBlankOrNull(DeviceInfo.oaid))
                            DeviceInfo.oaid = Cryptor2.decrypt(PrefsUtil.getPrefsString(ValnoLixAdSdk.getAppContext(),
                                    "last_oaid_encode"));
                        oaid = DeviceInfo.oaid;
                    }
                    if (!JsonUtils.isBlankOrNull(AdSettings.oaidMd5))
                        oaidMd5 = AdSettings.oaidMd5;
                    else
                        oaidMd5 = DeviceIdManager.getOaidMd5();
                    if (!JsonUtils.isBlankOrNull(oaid)) {
                        map.put("oaid", oaid);
                        map.put("oaidMd5", oaidMd5);
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                try {
                    String aid = "";
                    if (!JsonUtils.isBlankOrNull(AdSettings.androidId))
                        aid = AdSettings.androidId;
                    else {
                        DeviceIdManager manager = DeviceIdManager.getInstance();
                        // The Android ID is read from the device only when AdSettings allows it; a
                        // non-blank result is sent together with its MD5 hash.
                        if (AdSettings.canUseAndroidId)
                            aid = DeviceInfo.getAndroidId(manager.context);
                    }
                    if (!JsonUtils.isBlankOrNull(aid)) {
                        map.put("androidId", aid);
                        map.put("androidIdMd5", Md5Hasher.hash(aid));
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                map.put("networkType", NetStateUtils.getNetworkType());
            }
            try{
                map.put("operatorType", String.valueOf(DeviceInfo.getCarrierType(context)));
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            // After asking LocationHelper for a location, the code reads back the last stored
            // coordinates. If either the decrypted longitude or the decrypted latitude is
            // non-blank, lng, lat and the stored country code are all added, so one coordinate can
            // be blank.
            LocationHelper.getInstance().requestLocation();
            if (!JsonUtils.isBlankOrNull(Cryptor2.decrypt(PrefsUtil.getPrefsString(ValnoLixAdSdk.getAppContext(),
                    "last_longitude_encode"))) ||
                    !JsonUtils.isBlankOrNull(Cryptor2.decrypt(PrefsUtil.getPrefsString(ValnoLixAdSdk.getAppContext(),
                            "last_latitude_encode")))) {
                map.put("lng", Cryptor2.decrypt(PrefsUtil.getPrefsString(ValnoLixAdSdk.getAppContext(), "last_longitude_encode")));
                map.put("lat", Cryptor2.decrypt(PrefsUtil.getPrefsString(ValnoLixAdSdk.getAppContext(), "last_latitude_encode")));
                map.put("country", PrefsUtil.getPrefsString(ValnoLixAdSdk.getAppContext(), "last_country_code"));
            }
            ElapsedTimer.endTime = System.currentTimeMillis();
            Logger.debug("create init params use ==>" + (ElapsedTimer.endTime - ElapsedTimer.startTime));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return map;
    }

}
