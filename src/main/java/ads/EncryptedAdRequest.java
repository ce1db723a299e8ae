package ads;

import android.content.Context;

import xyz.calretra.common.v2.conn.IBaseEncryptRequest;

/**
 * Request whose encryption is switched on or off by the flag passed to the base class.
 */
public class EncryptedAdRequest extends IBaseEncryptRequest {
    public EncryptedAdRequest(Context context, boolean useEncryption) {
        super(context, useEncryption);
    }
}
