package com.sy.adsdk.pkg;

/**
 * Switches of the ADX part.
 */
public final class AppConfig {
    private static final AppConfig instance = new AppConfig();

    /**
     * Whether raw shake readings are uploaded with each shake view.
     */
    public volatile boolean collectShakeInfo;

    public static AppConfig getInstance() {
        return instance;
    }
}
