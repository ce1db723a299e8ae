package model;

/**
 * The ad formats of the multi-ADN core. The type code is the posType of a config detail entry
 * (ADNDetailInfo); the codes are chosen here and the server config must use the same ones.
 */
public enum AdType {
    SPLASH("splash", 1),
    INTERSTITIAL("interstitial", 2),
    REWARD("reward", 3),
    NATIVE("native_express", 4),
    NATIVE_SELF_RENDER("native_self_render", 5),
    DRAW("draw", 6);

    private final String typeName;
    private final int typeCode;

    AdType(String typeName, int typeCode) {
        this.typeName = typeName;
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeCode() {
        return typeCode;
    }
}
