package com.valnolix.ads.core.modle;

/**
 * One endpoint entry of a response's ext (read, not kept).
 */
public final class AdEndpoint {
}
