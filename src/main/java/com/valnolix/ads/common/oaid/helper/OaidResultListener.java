package com.valnolix.ads.common.oaid.helper;

/**
 * Result of the fallback lookup; null or blank when none was found.
 */
public interface OaidResultListener {
    void onOaidResolved(String oaid);
}
