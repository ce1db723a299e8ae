/*
 * Supplies Activity lifecycle callbacks for registration and accepts a separate callback listener.
 */
package xyz.calretra.ad;

import android.app.Application;

public interface ActivityCallbackProvider {
    Application.ActivityLifecycleCallbacks getLifecycleCallbacks(); // 返回 lifecycle 回调
    void setCallbackListener(ActivityCallbackListener listener);
}
