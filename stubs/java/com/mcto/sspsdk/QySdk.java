// Stand-in for the QY ad SDK (com.mcto.sspsdk): init needs an app id and makes the ad client; until
// then getAdClient is null.
package com.mcto.sspsdk;

import android.content.Context;

public class QySdk {
    private static volatile QyClient client;

    public interface InitCallBack {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, QySdkConfig config, InitCallBack callBack) {
        if (context == null || config == null || config.appId == null || config.appId.isEmpty()) {
            callBack.fail(1001, "app id is empty");
            return;
        }
        client = new QyClient();
        callBack.success();
    }

    public static QyClient getAdClient() {
        return client;
    }
}
