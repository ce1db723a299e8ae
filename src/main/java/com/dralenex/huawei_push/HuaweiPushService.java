package com.dralenex.huawei_push;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HuaweiPushService extends HmsMessageService {

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    Log.d("HuaweiPushService", "onMessageReceived: " + remoteMessage);
    // Buffered in the channel if Flutter has not subscribed yet.
    HuaweiPushChannel.getInstance().sendMessage(remoteMessage);


  }

  @Override
  public void onNewToken(String s) {
    Log.d("HuaweiPushService", "onNewToken: " + s);
    // Stored for replay when no listener exists; a later token replaces it.
    HuaweiPushChannel.getInstance().sendToken(s);
  }
}
