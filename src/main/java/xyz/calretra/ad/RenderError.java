/*
 * Reasons an ad render can fail, from bad ad data to a blank view.
 */
package xyz.calretra.ad;

public enum RenderError {
    /**
     * 广告数据异常
     */
    INVALID_MEDIA_STRUCT,

    /**
     * 广告的某些信息没有展示出来
     */
    NODE_RENDER_FAILED,

    /**
     * 广告白屏
     */
    NULL_EXPRESS_VIEW,

    /**
     * 广告结点树创建异常
     */
    RENDER_PREPARED_ERROR
}
