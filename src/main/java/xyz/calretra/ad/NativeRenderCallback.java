/*
 * Callback for native render results, together with the event codes that RenderStateObserver
 * matches to renderFailed, renderSuccess and onSingleViewRendered.
 */
package xyz.calretra.ad;

public interface NativeRenderCallback extends BindableListener<RenderStateObserver> {
    void renderFailed();

    void renderSuccess();

    void onSingleViewRendered(ViewNode node);

    /**
     * Each event has a fixed numeric code, 33 to 35, returned through getEventCode.
     */
    enum RenderEvent implements AdEvent {
        SINGLE_VIEW_RENDERED(33, "single_render"),
        RENDER_SUCCESS(34, "render_success"),
        RENDER_FAILED(35, "render_failed");
        private final int eventCode;
        private final String label;

        RenderEvent(int code, String label) {
            this.eventCode = code;
            this.label = label;
        }

        @Override
        public int getEventCode() {
            return eventCode;
        }
    }
}
