/*
 * Reads connectivity state through the SDK app context. getConnectivityManager and isWifi return
 * null or false on any problem. getNetworkType encodes the active link as a numeric string: "6"
 * for Wi-Fi, "2" to "5" for mobile generations, and "-1" for none, unknown or error. Each method
 * catches its own exceptions and logs them under the same tag.
 */
package com.valnolix.ads.common.utils;

import static android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT;
import static android.telephony.TelephonyManager.NETWORK_TYPE_CDMA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EDGE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GPRS;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GSM;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_IDEN;
import static android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN;
import static android.telephony.TelephonyManager.NETWORK_TYPE_LTE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_NR;
import static android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_UMTS;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.core.ValnoLixAdSdk;

public final class NetStateUtils {
  private static final String TAG = "NetStateUtil";

  /**
   * Null when the context is missing or the service lookup throws, so callers must check.
   */
  public static ConnectivityManager getConnectivityManager() {
    try {
      Context context = ValnoLixAdSdk.getAppContext();
      if (context == null) {
        Logger.error(TAG, "getConnectivityManager: context is null");
        return null;
      }
      return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    } catch (Exception e) {
      Logger.error(TAG, "getConnectivityManager error: " + e.getMessage());
      return null;
    }
  }

  public static boolean isWifi() {
    try {
      ConnectivityManager cm = getConnectivityManager();
      if (cm == null) {
        return false;
      }
      NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
      // Only TYPE_WIFI counts. A Wi-Fi network that is present but not connected still returns
      // true here, unlike getNetworkType, which also checks isConnected.
      return activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    } catch (Exception e) {
      Logger.error(TAG, "isWIFI error: " + e.getMessage());
      return false;
    }
  }

  public static String getNetworkType() {
    try {
      Context context = ValnoLixAdSdk.getAppContext();
      if (context == null) {
        Logger.error(TAG, "getNetworkType: context is null");
        return "-1";
      }
      // Repeats the service lookup instead of calling getConnectivityManager, so it logs its own
      // null-context message.
      ConnectivityManager connectivityManager =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivityManager == null) {
        Logger.error(TAG, "getNetworkType: ConnectivityManager is null");
        return "-1";
      }
      NetworkInfo activeNet = connectivityManager.getActiveNetworkInfo();

      // An absent or disconnected network gives "-1", the same code used for unknown types and
      // errors.
      if (activeNet == null || !activeNet.isConnected()) {
        // 注意：无网络时返回-1
        return "-1";
      }

      // Wi-Fi is checked before the mobile subtype, so a Wi-Fi link never reports a cellular
      // generation.
      if (activeNet.getType() == ConnectivityManager.TYPE_WIFI) {
        return "6";
      }
      // Any other transport, such as Ethernet or Bluetooth, gives "-1".
      if (activeNet.getType() != ConnectivityManager.TYPE_MOBILE) {
        return "-1";
      }

      // The mobile subtype maps to the generation digit. For example, NETWORK_TYPE_HSPAP gives "3"
      // and NETWORK_TYPE_NR gives "5". The switch expression needs Java 14 or later.
      return switch (activeNet.getSubtype()) {
        case NETWORK_TYPE_GPRS,       // GPRS
             NETWORK_TYPE_EDGE,       // EDGE
             NETWORK_TYPE_CDMA,       // CDMA (2G)
             NETWORK_TYPE_1xRTT,      // 1xRTT (2G)
             NETWORK_TYPE_IDEN,       // iDEN (2G)
             NETWORK_TYPE_GSM -> "2"; // GSM (2G)
        case NETWORK_TYPE_UMTS,      // UMTS (3G)
             NETWORK_TYPE_EVDO_0,    // EVDO_0 (3G)
             NETWORK_TYPE_EVDO_A,    // EVDO_A (3G)
             NETWORK_TYPE_HSDPA,     // HSDPA (3G)
             NETWORK_TYPE_HSUPA,     // HSUPA (3G)
             NETWORK_TYPE_HSPA,      // HSPA (3G)
             NETWORK_TYPE_EVDO_B,    // EVDO_B (3G)
             NETWORK_TYPE_EHRPD,     // EHRPD (3G)
             NETWORK_TYPE_HSPAP,     // HSPA+ (3G)
             NETWORK_TYPE_TD_SCDMA -> "3"; // TD-SCDMA (3G)
        case NETWORK_TYPE_LTE,       // LTE (4G)
             NETWORK_TYPE_IWLAN,     // IWLAN (4G)
             19 -> "4";              // LTE_CA (4G)
        case NETWORK_TYPE_NR -> "5";   // 5G
        // Any other subtype, including NETWORK_TYPE_UNKNOWN (0), falls through to "-1".
        default -> "-1";                // 未知网络类型
      };
    } catch (Exception e) {
      Logger.error(TAG, "getNetworkType error: " + e.getMessage());
      return "-1";
    }
  }
}
