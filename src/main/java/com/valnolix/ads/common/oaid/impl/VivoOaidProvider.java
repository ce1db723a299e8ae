/*
 * Supplies the identifier on vivo devices by reading it from a system content provider.
 * isSupported requires Android P or later and the system property
 * "persist.sys.identifierid.supported" set to "1". requestOaid queries the provider and reports
 * the "value" column of the first row.
 */
package com.valnolix.ads.common.oaid.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.valnolix.ads.common.oaid.OaidException;
import com.valnolix.ads.common.oaid.OaidSupplier;
import com.valnolix.ads.common.oaid.SystemPropertyUtil;
import com.valnolix.ads.common.utils.OaidCallback;

import java.util.Objects;

/**
 * vivo设备OAID提供者
 */

public final class VivoOaidProvider implements OaidSupplier {
    public final Context mContext;

    public VivoOaidProvider(Context context) {
        this.mContext = context;
    }

    @Override
    public final boolean isSupported() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // The default "0" means a device without the property counts as unsupported.
        return SystemPropertyUtil.get("persist.sys.identifierid.supported", "0").equals("1");
    }

    @Override
    public final void requestOaid(OaidCallback callback) {
        // Without a context no query is made and the callback is never invoked.
        if (mContext == null) {
            return;
        }

        String oaidUri = "content://com.vivo.vms.IdProvider/IdentifierId/OAID";
        try {
            Uri uri = Uri.parse(oaidUri);
            Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            // A null cursor raises NullPointerException here, which the catch reports through
            // onOaidFailed.
            Objects.requireNonNull(cursor);
            cursor.moveToFirst();

            int oaidIndex = cursor.getColumnIndex("value");
            String oaid = cursor.getString(oaidIndex);
            // A null or empty value is reported as a failure rather than passed on.
            if (oaid == null || oaid.length() == 0) {
                throw new OaidException("OAID query failed");
            }
            callback.onOaidAcquired(oaid);
            cursor.close();
        } catch (Exception e) {
            callback.onOaidFailed(e);
        }
    }
}
