package com.valnolix.ads.core.modle;

/**
 * The ad's app extension: format and its properties JSON.
 */
public final class AppInfo {
    public int format;
    public String properties;
}
