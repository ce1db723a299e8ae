package com.valnolix.ads.common.oaid;

/**
 * Result of one OAID lookup: exactly one of the two is called.
 */
public interface OaidListener {
    void onOaidAcquired(String oaid);

    void onOaidFailed(Exception e);
}
