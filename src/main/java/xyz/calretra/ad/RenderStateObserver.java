/*
 * Forwards render events to one NativeRenderCallback, but only while enabled: reset turns
 * forwarding on, onReportUpdated turns it off, and reset2 turns it off and drops the callback.
 */
package xyz.calretra.ad;

public class RenderStateObserver implements Bindable<NativeRenderCallback, Object, ViewNode> {
    private boolean enabled = false;
    private NativeRenderCallback callback;

    public void reset2() {
        this.enabled = false;
        this.callback = null;
    }

    public void onReportUpdated(Object o) {
        this.enabled = false;
    }

    @Override
    public void reset() {
        enabled = true;
    }

    public void dispatchEvent(AdEvent event, ViewNode viewNode) {
        // For example, after reset a RENDER_SUCCESS calls renderSuccess; once onReportUpdated has
        // run, the same event is ignored.
        if (enabled && callback != null) {
            if (event == NativeRenderCallback.RenderEvent.RENDER_FAILED) {
                callback.renderFailed();
            }
            if (event == NativeRenderCallback.RenderEvent.RENDER_SUCCESS) {
                callback.renderSuccess();
            }
            if (event == NativeRenderCallback.RenderEvent.SINGLE_VIEW_RENDERED) {
                callback.onSingleViewRendered(viewNode);
            }
        }
    }

    @Override
    public void setListener(NativeRenderCallback callback) {
        this.callback = callback;
        // Binds both ways, so the callback passed in must be non-null.
        callback.bind(this);
    }
}
