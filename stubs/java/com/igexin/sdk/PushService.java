// Stand-in for Getui's PushService (push service SDK, not served): the SDK's own service, which
// the app subclasses and declares.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
