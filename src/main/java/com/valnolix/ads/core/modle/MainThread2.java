package com.valnolix.ads.core.modle;

/**
 * The ad's app extension info: raw properties JSON, its format, and the packet (format 3).
 */
public final class MainThread2 {
    public String properties;
    public int format;
    public String packet;
}
