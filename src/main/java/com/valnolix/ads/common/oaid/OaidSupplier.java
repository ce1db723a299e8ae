package com.valnolix.ads.common.oaid;

import com.valnolix.ads.common.utils.OaidCallback;

/**
 * One vendor's way of reading the device OAID.
 */
public interface OaidSupplier {
    boolean isSupported();

    void requestOaid(OaidCallback callback);
}
