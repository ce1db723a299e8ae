package xyz.calretra.common.v2.conn;

import android.content.Context;

/**
 * A request whose body is sent encrypted when the flag is set.
 */
public abstract class IBaseEncryptRequest {

    protected final Context mContext;
    protected final boolean isEncrypt;

    public IBaseEncryptRequest(Context context, boolean encrypt) {
        this.mContext = context;
        this.isEncrypt = encrypt;
    }
}
