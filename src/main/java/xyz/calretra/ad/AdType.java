package xyz.calretra.ad;

/**
 * The ad formats: getTypeKey names a format's template store, getValue is the type the server
 * gives an ad of that format.
 */
public enum AdType {
    SPLASH("splash", "1"),
    BANNER("banner", "2"),
    INTERSTITIAL("interstitial", "3"),
    NATIVE("native", "4"),
    VIDEO("video", "5"),
    UNIFIED("unified", "6");

    private final String typeKey;
    private final String value;

    AdType(String typeKey, String value) {
        this.typeKey = typeKey;
        this.value = value;
    }

    public String getTypeKey() {
        return typeKey;
    }

    public String getValue() {
        return value;
    }
}
