/*
 * Lists ad formats, each with a label and a numeric code string. UNIFIED, VIDEO and S2S carry an
 * empty code.
 */
package ads;

public enum AdFormat {
    BANNER("banner", "4"),
    NATIVE("native", "3"),
    UNIFIED("unified", ""),
    INTERSTITIAL("interstitial", "2"),
    VIDEO("video", ""),
    SPLASH("splash", "1"),
    S2S("S2S", "");

    private final String label;
    private final String code;

    private AdFormat(String label, String code) {
        this.label = label;
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public String getCode() {
        return code;
    }

}
