package com.valnolix.ads.common.oaid.impl;

import android.os.IBinder;

/**
 * Reads the id from a bound vendor service.
 */
public interface AdContext {
    String extractId(IBinder binder) throws Exception;
}
