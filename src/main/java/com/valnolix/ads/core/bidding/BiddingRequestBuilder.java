/*
 * Builds the bidding request JSON for one ad slot from app, device, user and impression objects,
 * then adds a request id and an auth hash of that id with the SDK token. The device object prefers
 * values supplied through AdSettings, caches looked-up values in DeviceInfo, and leaves out fields
 * that are blank or whose lookup fails. The same JSON is sent by AdRequest.load and, encrypted,
 * returned by BiddingAdSession.generateToken.
 */
package com.valnolix.ads.core.bidding;

import android.content.Context;
import android.os.Build;

import com.valnolix.ads.common.cryptor.Md5Hasher;
import com.valnolix.ads.common.cryptor.ValueDecoder;
import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.utils.AppUtils;
import com.valnolix.ads.common.utils.DeviceIdManager;
import com.valnolix.ads.common.utils.DeviceInfo;
import com.valnolix.ads.common.utils.DeviceMarkUtil;
import com.valnolix.ads.common.utils.JsonUtils;
import com.valnolix.ads.common.utils.LocationHelper;
import com.valnolix.ads.common.utils.NetStateUtils;
import com.valnolix.ads.common.utils.PrefsUtil;
import com.valnolix.ads.core.AdRequest;
import com.valnolix.ads.core.AdSettings;
import com.valnolix.ads.core.ValnoLixAdSdk;
import com.valnolix.ads.core.ValnoLixAdSlot;

import java.math.BigInteger;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bidding请求构建器
 */
public final class BiddingRequestBuilder {

    /**
     * Any exception, including one from a null slot, makes this return null after logging, so
     * callers must handle a null result.
     */
    public static JSONObject buildRequest(AdRequest adRequest, ValnoLixAdSlot slot) {
        try {
            Context context = adRequest.getContext();
            JSONObject j = new JSONObject();
            j.put("version", "1.0");
            j.put("timestamp", System.currentTimeMillis());
            j.put("sv", ValnoLixAdSdk.getVersionName());
            j.put("st", "2");
            j.put("app", buildAppObject(context));
            j.put("dev", buildDeviceObject(context));
            j.put("user", buildUserObject());
            j.put("imp", buildImpObject(slot));
            // The id is created after the sub-objects and also written to adRequest.reqId, so each
            // call gives the request a new id.
            String reqId = generateRequestId(AdSettings.getAppId(), slot.getSlotId());
            j.put("id", reqId);
            adRequest.reqId = reqId;
            String md5Data = reqId + AdSettings.getToken();
            // auth is the MD5 of the id followed by the token, e.g. id "abc" and token "t1" hash
            // "abct1".
            j.put("auth", Md5Hasher.md5(md5Data));
            return j;
        } catch (Exception e) {
            Logger.error("BiddingTokenGenerator", "buildRequestJson error");
        }
        return null;
    }

    public static JSONObject buildDeviceObject(Context context) throws JSONException {
        JSONObject d = new JSONObject();
        d.put("deviceType", 1);
        d.put("w", DeviceInfo.getScreenWidth(context));
        d.put("h", DeviceInfo.getScreenHeight(context));
        d.put("ppi", DeviceInfo.getDensity(context));
        // Static DeviceInfo fields act as a cache: each is looked up once when blank and reused by
        // later requests.
        if (JsonUtils.isBlankOrNull(DeviceInfo.language)) {
            DeviceInfo.language = Locale.getDefault().getLanguage();
        }
        d.put("language", DeviceInfo.language);
        d.put("os", 1);
        DeviceIdManager deviceIdManager;
        synchronized (DeviceIdManager.class) {
            deviceIdManager = DeviceIdManager.instance;
        }
        // The manager is initialised here when init has not yet done it; brand, model, OS version,
        // network and id fields are added only if an instance then exists, while geo, ua and
        // carrier are added regardless.
        if (deviceIdManager == null) {
            DeviceIdManager.init(context);
        }
        if (DeviceIdManager.getInstance() != null) {
            if (JsonUtils.isBlankOrNull(DeviceInfo.brand)) {
                DeviceInfo.brand = Build.BRAND;
            }
            d.put("brand", DeviceInfo.brand);
            if (JsonUtils.isBlankOrNull(DeviceInfo.model)) {
                DeviceInfo.model = Build.MODEL;
            }
            d.put("model", DeviceInfo.model);
            if (JsonUtils.isBlankOrNull(DeviceInfo.osVersion)) {
                DeviceInfo.osVersion = Build.VERSION.RELEASE;
            }
            d.put("osv", DeviceInfo.osVersion);
            String networkTypeStr = NetStateUtils.getNetworkType();
            int networkType = 0;
            try {
                if (!JsonUtils.isBlankOrNull(networkTypeStr)) {
                    // A blank or non-numeric network type leaves connectionType at 0.
                    networkType = Integer.valueOf(networkTypeStr);
                }
            } catch (Exception e) {

            }
            d.put("connectionType", networkType);
            try {
                String spOaid = "";
                // A non-blank oaid from AdSettings wins; otherwise, when oaid access is allowed,
                // the value stored under last_oaid_encode is decoded once and cached in
                // DeviceInfo.
                if (JsonUtils.isBlankOrNull(AdSettings.oaid)) {
                    if (AdSettings.canGetOaid) {
                        if (JsonUtils.isBlankOrNull(DeviceInfo.oaid))
                            DeviceInfo.oaid = ValueDecoder.decode(PrefsUtil.getPrefsString(ValnoLixAdSdk.getAppContext(), "last_oaid_encode"));
                        spOaid = DeviceInfo.oaid;
                    }
                } else {
                    spOaid = AdSettings.oaid;
                }


                String spOaidMd5 = "";
                if (JsonUtils.isBlankOrNull(AdSettings.oaidMd5)) {
                    spOaidMd5 = DeviceIdManager.getOaidMd5();
                } else {
                    spOaidMd5 = AdSettings.oaidMd5;
                }
                // Both oaid fields are written only when an oaid was found, so oaid_md5 never
                // appears alone.
                if (!JsonUtils.isBlankOrNull(spOaid)) {
                    d.put("oaid", spOaid);
                    d.put("oaid_md5", spOaidMd5);
                }
            } catch (Exception e) {

            }
            try {
                String spAndroidId = "";
                // A non-blank androidId from AdSettings wins; otherwise the device value is read
                // only when canUseAndroidId is true.
                if (JsonUtils.isBlankOrNull(AdSettings.androidId)) {
                    DeviceIdManager manager = DeviceIdManager.getInstance();
                    if (AdSettings.canUseAndroidId) {
                        spAndroidId = DeviceInfo.getAndroidId(manager.context);
                    }
                } else {
                    spAndroidId = AdSettings.androidId;
                }
                if (!JsonUtils.isBlankOrNull(spAndroidId)) {
                    d.put("androidid", spAndroidId);
                    d.put("androidid_md5", Md5Hasher.md5(spAndroidId));
                }
            } catch (Exception e) {

            }
            try {
                int installType = AppUtils.getGmsVersionCode(ValnoLixAdSdk.getAppContext());
                // A result of 0 leaves appstore_version out; hw_hms below also skips -1.
                if (installType != 0) {
                    d.put("appstore_version", String.valueOf(installType));
                }
            } catch (Throwable e) {
                //ignore
            }

            try {
                int hmsVersion = AppUtils.getHmsVersionCode(ValnoLixAdSdk.getAppContext());
                if (hmsVersion != 0 && hmsVersion != -1) {
                    d.put("hw_hms", String.valueOf(hmsVersion));
                }

            } catch (Throwable e) {
                //ignore
            }

            try {
                d.put("bootMark", DeviceMarkUtil.getBootId());
                d.put("updateMark", DeviceMarkUtil.getDataMark());
            } catch (Throwable e) {
                //ignore
            }
        }
        //add geo info
        LocationHelper.getInstance().requestLocation();
        // geo is built from the last stored, encoded coordinates rather than from the request just
        // made, and is added when either latitude or longitude is non-blank.
        String lastLatitude = ValueDecoder.decode(PrefsUtil.getPrefsString(ValnoLixAdSdk.getAppContext(), "last_latitude_encode"));
        String lastLongitude = ValueDecoder.decode(PrefsUtil.getPrefsString(ValnoLixAdSdk.getAppContext(), "last_longitude_encode"));
        if (!JsonUtils.isBlankOrNull(lastLatitude) || !JsonUtils.isBlankOrNull(lastLongitude)) {
            JSONObject geo = new JSONObject();
            // The country code is read as stored, without decoding, unlike the coordinates.
            geo.put("country", PrefsUtil.getPrefsString(ValnoLixAdSdk.getAppContext(), "last_country_code"));
            geo.put("lat", ValueDecoder.decode(PrefsUtil.getPrefsString(ValnoLixAdSdk.getAppContext(), "last_latitude_encode")));
            geo.put("lon", ValueDecoder.decode(PrefsUtil.getPrefsString(ValnoLixAdSdk.getAppContext(), "last_longitude_encode")));
            d.put("geo", geo);
        }
        try {
            // A failure in either lookup is swallowed, and when ua fails first carrier is left out
            // too.
            d.put("ua", DeviceInfo.getUserAgent(context));
            d.put("carrier", DeviceInfo.getCarrierType(context));
        } catch (Exception e) {
        }
        return d;
    }

    public static JSONObject buildAppObject(Context context) throws JSONException {
        JSONObject a = new JSONObject();
        a.put("id", AdSettings.getAppId());
        String appLabel = AppUtils.getAppLabel(context);
        a.put("name", appLabel);
        a.put("bundle", AppUtils.getPackageName(context));
        a.put("ver", AppUtils.getVersionName(context));
        JSONArray cat = new JSONArray();
        // The category list always holds the single value "1".
        cat.put("1");
        a.put("cat", cat);
        return a;
    }


    public static JSONObject buildUserObject() throws JSONException {
        JSONObject user = new JSONObject();
        // APPLIST
        {
            // Elements are joined with a trailing comma, e.g. [a, b] gives "a,b,"; a null list
            // leaves applist out.
            if (AdSettings.appList != null) {
                StringBuilder appListStr = new StringBuilder();
                for (Object pkg : AdSettings.appList) {
                    appListStr.append(pkg).append(",");
                }
                user.put("applist", appListStr.toString());
            }
        }
        // SCHEME
        {
            // An empty scheme list triggers a reload; schemelist is always written, as an empty
            // string if nothing was found.
            if (AppUtils.installedSchemes.isEmpty()){
                //启动时可能没有获取到
                AppUtils.loadInstalledSchemes();
            }
            StringBuilder schemesStr = new StringBuilder();
            for (String appPkg : AppUtils.installedSchemes) {
                schemesStr.append(appPkg).append(",");
            }
            user.put("schemelist", schemesStr.toString());
        }
        return user;
    }

    public static JSONObject buildImpObject(ValnoLixAdSlot slot) throws JSONException {
        JSONObject imp = new JSONObject();
        // At least one ad is requested, so a maximum of 0 or less becomes 1.
        imp.put("count", Math.max(1, slot.getMaxAdNum()));
        imp.put("id", 1);
        imp.put("tagid", slot.getSlotId());
        imp.put("dplink", 1);
        imp.put("adType", slot.getAdType());
        // Mirrors canUseSensor, which ValnoLixAdSdk sets from the init config.
        imp.put("shakable", AdSettings.canUseSensor);

        JSONObject img = new JSONObject();
        img.put("h", slot.getHeight());
        img.put("w", slot.getWidth());
        imp.put("image", img);

        return imp;
    }

    /**
     * 生成唯一请求ID（Base36编码）
     * "10" + 补齐8位的 appId + 补齐8位的 slotId + 时间戳 + 6位随机数
     */
    public static String generateRequestId(String dspAppId, String bidSlotId) {
        // Example: appId "123" and slotId "45" give "10" + "00000123" + "00000045" + the
        // millisecond time + a six-digit number, read as one decimal integer and printed in base
        // 36.
        try {
            String dsp = "10";
            // An id longer than eight characters gives a negative length, substring throws and the
            // catch returns the current time in ms instead.
            int dspAppIdPadding = 8 - dspAppId.length();
            String dspPaddId = "00000000".substring(0, dspAppIdPadding) + dspAppId;
            int orderPadding = 8 - bidSlotId.length();
            String orderPaddId = "00000000".substring(0, orderPadding) + bidSlotId;
            int random = new Random().nextInt(900000);
            // nextInt(900000) yields 0 to 899999, so adding 100000 always gives exactly six
            // digits, 100000 to 999999.
            String randomStr = String.valueOf(100000 + random);
            long timestamp = System.currentTimeMillis();
            String fullId = dsp + dspPaddId + orderPaddId + timestamp + randomStr;
            // Ids with non-digit characters make BigInteger throw, which also leads to the
            // timestamp fallback.
            BigInteger bigInt = new BigInteger(fullId);
            return bigInt.toString(36);
        } catch (Exception e) {
            return String.valueOf(System.currentTimeMillis());
        }
    }

}
