/*
 * Assembles event-log requests. buildAdParams flattens one AdEntry into string parameters.
 * sendLogAsync checks that a network is connected and queues a LogUploadTask, which calls
 * buildRequestJson to merge fixed device and app fields with those parameters. Fields are written
 * only when non-blank, and parameters cannot replace the request id, type, network type, event
 * type or client time.
 */
package com.valnolix.ads.common.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.valnolix.ads.common.cryptor.Cryptor2;
import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.core.AdSettings;
import com.valnolix.ads.core.ValnoLixAdSdk;
import com.valnolix.ads.core.modle.AdDetail;
import com.valnolix.ads.core.modle.AdDisplayConfig;
import com.valnolix.ads.core.modle.AdEntry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestBuilder {

  /**
   * A null ad or null info gives an empty map. Otherwise matType is always set.
   */
  public static HashMap<String, String> buildAdParams(AdEntry ad) {
    HashMap<String, String> params = new HashMap<>();
    if (ad != null && ad.info != null) {
      AdDetail adDetail = ad.info;
      if(!JsonUtils.isBlankOrNull(adDetail.creativeId)) params.put("crid", adDetail.creativeId);
      if(!JsonUtils.isBlankOrNull(adDetail.adId)) params.put("adId", adDetail.adId);
      if(!JsonUtils.isBlankOrNull(adDetail.slotId)) params.put("slotId", adDetail.slotId);
      // dspId is reported only when positive, so 0 counts as absent.
      if(adDetail.dspId > 0) params.put("dspId", String.valueOf(adDetail.dspId));

      AdDisplayConfig adSettings = ad.settings;
      if (adSettings != null) {
        // layout is sent as openWay, and it chooses the field copied to shakeSen: 1 takes
        // duration, 2 height and 4 bidFloor. Any other value sends no shakeSen.
        int openWay = adSettings.layout;
        params.put("openWay", String.valueOf(openWay));
        if (openWay == 1) {
          params.put("shakeSen", String.valueOf(adSettings.duration));
        } else if (openWay == 2) {
          params.put("shakeSen", String.valueOf(adSettings.height));
        } else if (openWay == 4) {
          params.put("shakeSen", String.valueOf(adSettings.bidFloor));
        }
      }
      // adType 2 reports matType 3, adType 1 reports 2, and any other value reports 4.
      int resType = adDetail.adType;
      if (resType == 2) {
        params.put("matType", String.valueOf(3));
      } else if (resType == 1) {
        params.put("matType", String.valueOf(2));
      }else{
        params.put("matType", String.valueOf(4));
      }
    }
    return params;
  }

  public static void sendLogAsync(int eventCode, String requestId, HashMap<String, String> params) {
    try {
      try {
        // The network check happens before queueing, so no task is created while offline. The log
        // is dropped, not retried.
        ConnectivityManager cm = NetStateUtils.getConnectivityManager();
        if (cm == null) {
          return;
        }
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null) {
          return;
        }
        if (!netInfo.isConnected()) {
          return;
        }
      } catch (Exception e) {
        Logger.error("NetStateUtil", "isNetActiveAndConnected error: " + e.getMessage());
        return;
      }
      // params is handed over as is, and the task reads it later on a pool thread, so the caller
      // should not change the map after this call.
      ExecutorHolder.sharedExecutor.threadPool.execute(new LogUploadTask(eventCode, requestId, params));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static JSONObject buildRequestJson(int eventCode, int ver, String requestId, Map<String, String> params)
      throws JSONException {
    JSONObject jo = new JSONObject();
    putIfNotEmpty(jo, "reqId", requestId);
    putIfNotEmpty(jo, "type", String.valueOf(7));
    putIfNotEmpty(jo, "appId", AdSettings.getAppId());
    // 上报 具体的 sdkVersion
    putIfNotEmpty(jo, "sdkVersion", ValnoLixAdSdk.getVersionName());
    putIfNotEmpty(jo, "packageName", AppUtils.getPackageName(ValnoLixAdSdk.getAppContext()));
    // The device id prefers AdSettings.oaid. Otherwise it uses DeviceInfo.oaid, loaded from
    // encrypted preferences when blank, but only if a DeviceIdManager exists and
    // AdSettings.canGetOaid is set.
    String androidId = "";
    if (!JsonUtils.isBlankOrNull(AdSettings.oaid)) {
      androidId = AdSettings.oaid;
    } else {
      final DeviceIdManager idManager = DeviceIdManager.getInstance();
      // If no manager exists yet, init is called and getInstance is asked again on the next line.
      if (idManager == null) {
        DeviceIdManager.init(ValnoLixAdSdk.getAppContext());
      }
      DeviceIdManager managerInstance = idManager != null ? idManager : DeviceIdManager.getInstance();
      if (managerInstance != null) {
        boolean result =  AdSettings.canGetOaid;
        if (result) {
          if (JsonUtils.isBlankOrNull(DeviceInfo.oaid)) {
            DeviceInfo.oaid = Cryptor2.decrypt(
                PrefsUtil.getPrefsString(ValnoLixAdSdk.getAppContext(), "last_oaid_encode"));
          }
          androidId = DeviceInfo.oaid;
        }
      }
    }
    putIfNotEmpty(jo, "deviceId", androidId);
    putIfNotEmpty(jo, "brand", getBrand());
    String networkType = NetStateUtils.getNetworkType();
    if (!JsonUtils.isBlankOrNull(networkType)) {
      try {
        // networkType is sent as a number, so "-1" becomes -1. A parse failure leaves the field
        // out.
        jo.put("networkType", Integer.parseInt(networkType));
      } catch (Exception ignored) {
      }
    }
    jo.put("eventType", EventTypeMapper.map(eventCode));
    putIfNotEmpty(jo, "clientTime", String.valueOf(System.currentTimeMillis()));
    if (params != null && !params.isEmpty()) {
      Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
      String key = null;
      String val = null;
      while (iterator.hasNext()) {
        Entry<String, String> e = iterator.next();
        key = e.getKey();
        val = e.getValue();
        // Blank keys or values are skipped, so a parameter can never clear a field.
        if (JsonUtils.isBlankOrNull(key) || JsonUtils.isBlankOrNull(val)) {
          continue;
        }
        // These five keys belong to the builder, and values for them from params are ignored.
        if (key.equals("reqId")) {
          continue;
        }
        if (key.equals("type")) {
          continue;
        }
        if (key.equals("networkType")) {
          continue;
        }
        if (key.equals("eventType")) {
          continue;
        }
        if (key.equals("clientTime")) {
          continue;
        }
        // These keys are sent as integers. A value that does not parse, such as "3a", is dropped
        // rather than sent as text.
        if (key.equals("matType") || key.equals("advertType") || key.equals("trafficGroupId")
            || key.equals("adSourceId") || key.equals("adSourceType") || key.equals("adnId")) {
          if (JsonUtils.isBlankOrNull(val)) {
            continue;
          }
          try {
            jo.put(key, Integer.parseInt(val));
          } catch (Exception ignored) {
          }
        } else {
          // Other keys overwrite same-named fields set above, such as appId, deviceId or brand.
          putIfNotEmpty(jo, key, val);
        }
      }
    }
    return jo;
  }

  public static void putIfNotEmpty(final JSONObject jo, final String key, final String val) throws JSONException {
    if (!JsonUtils.isBlankOrNull(val)) {
      jo.put(key, val);
    }
  }

  /**
   * Either branch caches Build.BRAND in DeviceInfo.brand on first use and returns it, so the
   * manager lookup does not change the result.
   */
  public static String getBrand() {
    final DeviceIdManager idManager = DeviceIdManager.getInstance();
    if (idManager != null) {
      if (JsonUtils.isBlankOrNull(DeviceInfo.brand)) {
        DeviceInfo.brand = Build.BRAND;
      }
      return DeviceInfo.brand;
    }else{
      if (JsonUtils.isBlankOrNull(DeviceInfo.brand)) {
        DeviceInfo.brand = Build.BRAND;
      }
      return DeviceInfo.brand;
    }
  }
}
