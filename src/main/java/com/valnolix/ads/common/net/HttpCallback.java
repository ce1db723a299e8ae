package com.valnolix.ads.common.net;

/**
 * Marker for the callback a dispatched call reports to.
 */
public interface HttpCallback {
}
