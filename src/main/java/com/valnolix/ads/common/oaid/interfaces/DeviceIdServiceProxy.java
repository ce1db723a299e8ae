/*
 * Client-side proxy for Samsung's device ID binder interface. getOaid writes the interface token,
 * sends the first transaction code and reads the identifier string from the reply.
 */
package com.valnolix.ads.common.oaid.interfaces;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * 三星设备服务AIDL接口的代理类
 */

public final class DeviceIdServiceProxy implements IInterface {
    public final IBinder binder;

    public DeviceIdServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final String getOaid() {
        String result = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            // FIRST_CALL_TRANSACTION selects the service's first method, and the token written
            // above must match the descriptor the service checks.
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows any exception the service wrote into the reply before the string is read.
            reply.readException();
            result = reply.readString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            result = null;
        }
        // Both pooled parcels are returned here, which every path reaches because the catch
        // swallows all throwables.
        reply.recycle();
        data.recycle();
        return result;
    }
}
