/*
 * Static caches of device facts used to describe the device. The numeric getters treat 0 as "not
 * computed" and keep the first reading. The string fields are plain public statics with no setters
 * in this class. The carrier type is recomputed on every call from either a configured operator
 * code or the SIM operator, depending on AdSettings.canUseSimOperator. The user agent falls back
 * to an encoded copy kept in "valnolix_sp".
 */
package com.valnolix.ads.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.valnolix.ads.common.cryptor.Cryptor2;
import com.valnolix.ads.core.AdSettings;

public final class DeviceInfo {
    public static int sdkVersion = 0;

    /**
     * Android version code
     */
    public static int getSdkVersion() {
        if (0 == sdkVersion) {
            sdkVersion = Build.VERSION.SDK_INT;
        }
        return sdkVersion;

    }

    /**
     * Carrier type: 1.CMCC 2.UNICOM(CU) 3.TELECOM(CT) 4.Unknown.
     */
    public static int getCarrierType(Context mContext) {


        String operator = null;
        try {
            // When SIM access is not allowed, the configured AdSettings.simOperatorCode is used.
            // Any failure leaves operator null, which maps to 4.
            if (!AdSettings.canUseSimOperator)
                operator = AdSettings.simOperatorCode;
            else {
                TelephonyManager telephonyManager = null;
                if (mContext != null)
                    telephonyManager = (TelephonyManager) mContext
                            .getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null)
                    operator = telephonyManager.getSimOperator();
            }
        } catch (Exception e) {
        }
        // A null, empty or unlisted operator code keeps the default of 4.
        int carrierType = 4;

        try {
            if (("46000".equals(operator) || "46002".equals(operator)
                    || "46004".equals(operator) || "46007".equals(operator))) {
                carrierType = 1;
            } else if (("46001".equals(operator) || "46006".equals(operator) || "46009"
                    .equals(operator))) {
                carrierType = 2;
            } else if (("46003".equals(operator) || "46005".equals(operator) || "46011"
                    .equals(operator))) {
                carrierType = 3;
            }
        } catch (Exception e) {
        }

        return carrierType;
    }

    public static float density = 0f;

    /**
     * density dpi
     */
    public static float getDensity(Context mContext) {
        // Stores densityDpi (for example 480), not the scale factor. 1.5f is returned only when
        // reading throws, for example with a null context, and that value is not cached.
        try {
            if (0 == density) {
                DisplayMetrics metrics = mContext.getResources()
                        .getDisplayMetrics();
                density = metrics.densityDpi;
            }
            return density;
        } catch (Exception e) {

        }

        return 1.5f;
    }

    public static int screenHeight = 0;

    /**
     * There is no null check. The first measured height is cached, so a later rotation does not
     * change it. The width getter below works the same way.
     */
    public static int getScreenHeight(Context mContext) {
        if (0 == screenHeight) {
            DisplayMetrics metrics = mContext.getResources()
                    .getDisplayMetrics();
            screenHeight = metrics.heightPixels;
        }
        return screenHeight;
    }

    public static int screenWidth = 0;

    public static int getScreenWidth(Context mContext) {
        if (0 == screenWidth) {
            DisplayMetrics metrics = mContext.getResources()
                    .getDisplayMetrics();
            screenWidth = metrics.widthPixels;
        }
        return screenWidth;
    }

    public static String brand = "";

    public static String oaid = "";

    public static String language = "";

    public static String osVersion = "";

    public static String model = "";

    public static String manufacturer = "";

    public static String osName = "";

    public static String simOperator = null;

    public static String appVersion = "";

    /**
     * When the in-memory value is empty, falls back to the encoded copy in "valnolix_sp" and caches
     * the decoded result in UserAgentManager.
     */
    public static String getUserAgent(Context context) {
        UserAgentManager uam = UserAgentManager.getInstance();
        // The prefs read and decode repeat on every call while the decoded value stays empty, for
        // example when nothing has been stored.
        if (TextUtils.isEmpty(uam.userAgent)) {
            SharedPreferences prefs = context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE);
            String encode = prefs.getString("userAgent_encode", "");
            uam.userAgent = Cryptor2.decode(encode);
        }

        return uam.userAgent;
    }

    public static int getStatusBarHeight(Context mContext) {
        if (mContext == null) return 0;
        // Looks up the platform "status_bar_height" dimen. Returns 0 when it is missing or the
        // context is null.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static String androidId;

    /**
     * null means "not read yet". A failed read caches "" so it is not tried again, while a null
     * context leaves the field null.
     */
    public static String getAndroidId(Context mContext) {
        if (androidId == null && mContext != null) {
            try {
                androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Throwable e) {
                androidId = "";
            }
        }
        return androidId;
    }
}
