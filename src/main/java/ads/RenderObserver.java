/*
 * Relays render states to an AdRenderer once activated. onRenderEvent casts the event to an
 * AdRenderer and registers this observer as that renderer's listener, and onReady turns dispatch
 * on. dispatchRenderState calls the renderer method that matches the state, and does nothing while
 * inactive or without a renderer. reset also drops the renderer.
 */
package ads;

/**
 * 渲染监听
 */ 
public class RenderObserver implements RenderListener {

    private AdRenderer renderer;
    private boolean active = false;

    public void setRenderer(AdRenderer renderer) {
        this.renderer = renderer;
        renderer.setRenderListener(this);
    }

    public void dispatchRenderState(RenderState state, RenderData data) {
        if (!active) return;
        // Reads the field into a local once, so the null check and the calls below use the same
        // reference.
        AdRenderer renderer = this.renderer;
        if (renderer == null)
            return;
        if (state == AdRenderer.RenderStage.RENDER_FAILED) {
            renderer.renderFailed();
        }
        if (state == AdRenderer.RenderStage.RENDER_SUCCESS) {
            renderer.renderSuccess();
        }
        if (state == AdRenderer.RenderStage.SINGLE_VIEW_RENDERED) {
            renderer.renderSingleView(data);
        }
    }

    public void deactivate(Object o) {
        active = false;
    }

    public void reset() {
        this.active = false;
        this.renderer = null;
    }


    @Override
    public void onRenderEvent(RenderEvent event) {
        AdRenderer renderer = (AdRenderer) event;
        setRenderer(renderer);
    }

    @Override
    public void onReady() {
        active = true;
    }
}
