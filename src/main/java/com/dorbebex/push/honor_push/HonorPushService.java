/*
 * Receives Honor push SDK callbacks for data messages and refreshed tokens and passes each to the
 * shared channel singleton, which delivers it to Dart or buffers it until a listener attaches.
 */
package com.dorbebex.push.honor_push;

import android.util.Log;

import androidx.annotation.NonNull;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

public class HonorPushService extends HonorMessageService {
  @Override
  public void onMessageReceived(@NonNull HonorPushDataMsg message) {
    super.onMessageReceived(message);
    Log.e("onMessageReceived","HonorPush=》 "+message.toString());
    HonorPushChannel.getInstance().sendMessage(message);
  }

  @Override
  public void onNewToken(@NonNull String token) {
    super.onNewToken(token);

    Log.e("onMessageReceived","onNewToken=》 "+token);

    HonorPushChannel.getInstance().sendToken(token);

  }
}
