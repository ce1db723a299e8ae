package com.sy.adsdk.adadapter.amps;

public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.sy.adsdk.adadapter.amps";
    public static final String BUILD_TYPE = "release";

    /**
     * 当前adapter适配器版本号
     */
    public static final String VERSION = "1.0.9";

    /**
     * adscope聚合广告sdk版本号
     */
    public static final String ADSCPE_VERSION = "5.1.0.32";
}
