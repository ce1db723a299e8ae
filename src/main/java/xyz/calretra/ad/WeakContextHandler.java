/*
 * Main-thread Handler that passes messages to onMessage only while the application context it took
 * at construction is still reachable.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class WeakContextHandler extends Handler{
    private final WeakReference<Context> contextRef;

    public WeakContextHandler(Context context){
        super(Looper.getMainLooper());
        // Takes the application context, so passing a null context throws here. The weak reference
        // does not keep the context alive.
        contextRef = new WeakReference<>(context.getApplicationContext());
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        Context context = contextRef.get();
        if (context != null) {
            onMessage(msg);
        }
    }

    public abstract void onMessage(Message msg);
}
