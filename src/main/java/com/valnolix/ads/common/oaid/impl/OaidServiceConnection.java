/*
 * Binds to a device identifier service and reports the identifier through an OaidCallback. bind
 * creates the connection and binds with BIND_AUTO_CREATE; a refused or failing bind is reported
 * through onOaidFailed. When the service connects, onServiceConnected hands the binder to the
 * AdContext extractor and reports either a non-empty id or the failure. It then unbinds, so each
 * connection serves a single request.
 */
package com.valnolix.ads.common.oaid.impl;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valnolix.ads.common.oaid.OaidException;
import com.valnolix.ads.common.oaid.OaidListener;
import com.valnolix.ads.common.utils.OaidCallback;

import java.util.Objects;

/**
 * OAID/AAID服务连接处理类
 */

public final class OaidServiceConnection implements ServiceConnection {
    public final Context mContext;
    public final OaidListener mListener;
    public final AdContext mExtractor;

    public OaidServiceConnection(Context context, OaidCallback listener, AdContext extractor) {
        // Binding and the later unbind must go through the same context, so the one chosen here is
        // stored and used by both bind and onServiceConnected.
        if (context instanceof Application) {
            mContext = context;
        } else {
            mContext = context.getApplicationContext();
        }
        mListener = listener;
        mExtractor = extractor;
    }

    public static void bind(Context context, Intent intent, OaidCallback listener, AdContext extractor) {
        OaidServiceConnection serviceConnection = new OaidServiceConnection(context, listener, extractor);
        try {
            // A false return is turned into an OaidException, so a refused bind and a bind that
            // throws both end in the same onOaidFailed call below.
            boolean bindSucc = serviceConnection.mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (bindSucc) {
                Objects.toString(intent);
            } else {
                throw new OaidException("Service binding failed");
            }
        } catch (Exception e) {
            serviceConnection.mListener.onOaidFailed(e);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        name.getClassName();
        try {
            String id = mExtractor.extractId(binder);
            // Null or empty ids count as failure, so listeners only ever receive a non-empty value
            // through onOaidAcquired.
            if (id == null || id.length() == 0) {
                throw new OaidException("OAID/AAID acquire failed");
            }
            mListener.onOaidAcquired(id);
        } catch (Exception e) {
            mListener.onOaidFailed(e);
        } finally {
            // The unbind in finally runs after success and failure alike; its own exceptions are
            // swallowed so they cannot replace the result already delivered.
            try {
                mContext.unbindService(this);
                name.getClassName();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        name.getClassName();
    }
}
