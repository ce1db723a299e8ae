package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.encrypt.impl.MD5Util;
import xyz.calretra.common.v2.persistent.sp.CommonSpHelper;
import xyz.calretra.common.v2.tool.str.SerialUtil;

/**
 * The SDK's name, version and keys.
 */
public final class AdUtils {

    private static final String SDK_NAME = "ASNP";
    private static final String SDK_VERSION = "5.1.5307.4";
    private static final String API_KEY = "CalreTraADN";
    private static final String SDK_UID_KEY = "asnp_sdk_uid";

    private AdUtils() {
    }

    public static String getSdkName() {
        return SDK_NAME;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * The key that names the SDK's database and preference files.
     */
    public static String getApiKey() {
        return API_KEY;
    }

    public static String getKeyPrefix() {
        return API_KEY.toLowerCase();
    }

    /**
     * An id made once per install and kept in the SDK's preferences.
     */
    public static synchronized String getSdkUid(Context context) {
        String file = CommonSpHelper.getBasicSPFile(API_KEY);
        String uid = CommonSpHelper.getString(context, file, SDK_UID_KEY, "");
        if (uid.isEmpty()) {
            uid = SerialUtil.generateAdRequestSessionID();
            CommonSpHelper.putString(context, file, SDK_UID_KEY, uid);
        }
        return uid;
    }

    /**
     * The install id bound to the app's package.
     */
    public static String getSaid(Context context) {
        return MD5Util.md5(context.getPackageName() + getSdkUid(context));
    }
}
