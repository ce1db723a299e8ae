package com.valnolix.ads.common.cryptor;

import android.util.Base64;

/**
 * Bytes to base64 text: URL-safe or standard, with or without padding.
 */
public final class ByteEncoder {
    public final boolean urlSafe;
    public final boolean noPadding;

    public ByteEncoder(boolean urlSafe, boolean noPadding) {
        this.urlSafe = urlSafe;
        this.noPadding = noPadding;
    }

    public String encode(byte[] data) {
        int flags = Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE : 0) | (noPadding ? Base64.NO_PADDING : 0);
        return Base64.encodeToString(data, flags);
    }
}
