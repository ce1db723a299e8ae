package nativead;

/**
 * The layout of a native ad's creative.
 */
public enum AdPattern {
    PATTERN_TEXT_IMAGE,
    PATTERN_3_IMAGES,
    PATTERN_VIDEO,
    PATTERN_UNKNOWN
}
