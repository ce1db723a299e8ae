package com.valnolix.ads.common.net;

/**
 * Body kinds a POST request can carry.
 */
public enum ContentType {
    JSON, TEXT
}
