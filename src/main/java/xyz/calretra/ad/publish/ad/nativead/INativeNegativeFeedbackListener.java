/*
 * Callback fired when the user triggers custom negative feedback on a native ad.
 */
package xyz.calretra.ad.publish.ad.nativead;

public interface INativeNegativeFeedbackListener {

    /**
     * 自定义负反馈点击监听
     */
    void onNegativeFeedback();
}
