/*
 * Receives HMS messages and token updates, logs them, and hands each to the shared channel, which
 * sends it to Dart or buffers it until a listener attaches.
 */
package com.dralenex.huawei_push;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HuaweiPushService extends HmsMessageService {

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    Log.d("HuaweiPushService", "onMessageReceived: " + remoteMessage);
    HuaweiPushChannel.getInstance().sendMessage(remoteMessage);


  }

  @Override
  public void onNewToken(String token) {
    Log.d("HuaweiPushService", "onNewToken: " + token);
    HuaweiPushChannel.getInstance().sendToken(token);
  }
}
