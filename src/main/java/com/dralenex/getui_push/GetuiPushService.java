package com.dralenex.getui_push;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.UnsupportedEncodingException;

/**
 * 继承 GTIntentService 接收来自个推的消息, 所有消息在线程中回调, 如果注册了该服务, 则务必要在 AndroidMainifest中声明, 否则无法接收消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GetuiPushService extends GTIntentService {

  /**
   * 接收服务初始化的消息
   *
   * @param context 上下文
   * @param clientId cid
   */
  @Override
  public void onReceiveClientId(Context context, String clientId) {
    // The client id is forwarded as a token; it is buffered if Flutter is not listening.
    GetuiPushChannel.getInstance().sendToken(clientId);
  }

  /**
   * 接收透传消息
   *
   * @param context         上下文
   * @param gtTransmitMessage 内容
   */
  @Override
  public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
    // Only the UTF-8 decoding in sendMessage can throw here; the message is then dropped after
    // logging.
    try {
      GetuiPushChannel.getInstance().sendMessage(gtTransmitMessage);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
  }

  /**
   * cid 离线上线通知
   *
   * @param context 上下文
   * @param online  online:true offline:false
   */
  @Override
  public void onReceiveOnlineState(Context context, boolean online) {

  }

  /**
   * 各种事件处理回执
   *
   * @param context    上下文
   * @param gtCmdMessage 内容
   */
  @Override
  public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

  }

  @Override
  public void onReceiveServicePid(Context context, int pid) {

  }

  /**
   * 通知到达, 只有个推通道下发的通知会回调此方法
   *
   * @param context           上下文
   * @param gtNotificationMessage 消息内容
   */
  @Override
  public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
    // Arrival is forwarded as a received-notification event.
    GetuiPushChannel.getInstance().sendNotification(gtNotificationMessage);

  }

  /**
   * 通知点击, 只有个推通道下发的通知会回调此方法
   *
   * @param context           上下文
   * @param gtNotificationMessage 消息内容
   */
  @Override
  public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    // A click is forwarded as an action event, separate from the arrival event.
    GetuiPushChannel.getInstance().sendActionNotificationMessages(gtNotificationMessage);
  }

}
