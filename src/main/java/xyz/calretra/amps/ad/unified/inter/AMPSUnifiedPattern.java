package xyz.calretra.amps.ad.unified.inter;

/** The creative layout of a unified native ad. */
public enum AMPSUnifiedPattern {
    AD_PATTERN_TEXT_IMAGE,
    AD_PATTERN_3_IMAGES,
    AD_PATTERN_VIDEO,
    AD_PATTERN_UNKNOWN
}
