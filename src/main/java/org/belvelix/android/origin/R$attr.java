/*
 * Holds integer resource ids for custom view attributes of placement and native-ad views;
 * R$styleable's arrays repeat these values, so both must change together.
 */
package org.belvelix.android.origin;

public final class R$attr {
    public static final int origin_displayPlacement_id = 2130969537;

    public static final int origin_displayPlacement_modality = 2130969538;

    public static final int origin_displayPlacement_nativeAdLayoutId = 2130969539;

    public static final int origin_nativeAdAsset_formatId = 2130969540;

    public static final int origin_nativeAdAsset_maxTextLength = 2130969541;

    public static final int origin_nativeAdAsset_required = 2130969542;

    private R$attr() {
    }
}
