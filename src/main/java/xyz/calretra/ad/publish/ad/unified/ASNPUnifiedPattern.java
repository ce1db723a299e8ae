/*
 * Layout kinds that a unified ad item reports from getAdPattern, including an unknown value.
 */
package xyz.calretra.ad.publish.ad.unified;

public enum ASNPUnifiedPattern {
    /**
     * 文字/小图
     */
    PATTERN_TEXT_IMAGE,

    /**
     * 三图
     */
    PATTERN_3_IMAGES,

    /**
     * 视频
     */
    PATTERN_VIDEO,

    /**
     * 未知
     */
    PATTERN_UNKNOWN,

}
