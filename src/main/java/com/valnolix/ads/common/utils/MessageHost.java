package com.valnolix.ads.common.utils;

import android.os.Message;

/**
 * 消息主机接口
 * 消息处理主机的接口定义
 */
public interface MessageHost {

    /**
     * 处理主机消息
     * @param msg 消息对象
     */
    void onHostMessage(Message msg);

    /**
     * 检查主机是否有效
     * @return 主机有效返回true，否则返回false
     */
    boolean isValid();
}
