/*
 * Describes three attribute groups: each int array lists attribute ids in a fixed order, and each
 * index constant gives one attribute's position in its group's array.
 */
package org.belvelix.android.origin;

public final class R$styleable {
    public static final int DisplayPlacementView_origin_displayPlacement_id = 0;

    public static final int DisplayPlacementView_origin_displayPlacement_modality = 1;

    public static final int DisplayPlacementView_origin_displayPlacement_nativeAdLayoutId = 2;

    public static final int[] DisplayPlacementView = {
            2130969537, 2130969538, 2130969539
    };

    public static final int NativeAdMediaView_origin_nativeAdAsset_formatId = 0;

    public static final int NativeAdMediaView_origin_nativeAdAsset_required = 1;

    /**
     * This group has no maxTextLength entry, so required sits at index 1 here but at index 2 in
     * NativeAdTextView.
     */
    public static final int[] NativeAdMediaView = {
            2130969540, 2130969542
    };

    public static final int NativeAdTextView_origin_nativeAdAsset_formatId = 0;

    public static final int NativeAdTextView_origin_nativeAdAsset_maxTextLength = 1;

    public static final int NativeAdTextView_origin_nativeAdAsset_required = 2;

    public static final int[] NativeAdTextView = {
            2130969540, 2130969541, 2130969542
    };

    private R$styleable() {
    }
}
