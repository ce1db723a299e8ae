/*
 * Runnable that sends one event log. It builds the JSON with RequestBuilder.buildRequestJson,
 * encrypts it with Cryptor, and POSTs it to the decrypted base URL plus "/log".
 * RequestBuilder.sendLogAsync creates it after confirming a connected network and queues it on the
 * shared pool.
 */
package com.valnolix.ads.common.utils;

import com.valnolix.ads.common.cryptor.Cryptor;
import com.valnolix.ads.common.net.ContentType;
import com.valnolix.ads.common.net.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LogUploadTask implements Runnable {
  public final int eventCode;
  public final int version;
  public final String requestId;
  public final Map<String, String> params;

  public LogUploadTask(int eventCode, String requestId, HashMap<String, String> params) {
    this.eventCode = eventCode;
    // version is always 1, so the guard in run only filters out eventCode 0.
    this.version = 1;
    this.requestId = requestId;
    this.params = params;
  }

  @Override public void run() {
    try {
      if (eventCode == 0 || version == 0) {
        return;
      }
      // A blank or empty decryption result stops the upload before anything is built.
      String url = Cryptor.decrypt("Cpq7czzQ6o9dv5qtM6dmJsJcOIB6eRI7ZNDIjVSPkuE");
      if (JsonUtils.isBlankOrNull(url)) {
        return;
      }
      JSONObject jo = RequestBuilder.buildRequestJson(eventCode, version, requestId, params);
      String jsonStr = Cryptor.encrypt(jo.toString());
      if (JsonUtils.isBlankOrNull(jsonStr)) {
        return;
      }
      PostRequest httpRequest = new PostRequest(url + "/log");
      ContentType contentType = ContentType.JSON;
      httpRequest.addHeader("Content-Type", "application/json");
      httpRequest.addHeader("connection", "Keep-Alive");
      httpRequest.addHeader("Charset", "UTF-8");
      // Only set the body when it differs from the one already stored
      if (jsonStr != null && (!httpRequest.requestBodies.containsKey(contentType)
          || httpRequest.requestBodies.get(contentType) == null
          || !httpRequest.requestBodies.get(contentType).equals(jsonStr))) {
        httpRequest.requestBodies.put(contentType, jsonStr);
      }
      // The connection result is passed straight to release, and nothing from the response is
      // inspected.
      httpRequest.release(httpRequest.openConnection(true));
    } catch (Exception e) {
      // Any failure is printed and dropped, and there is no retry.
      e.printStackTrace();
    }
  }
}
