package com.seldenix.ssp.ad;

/**
 * Render readiness of a splash view.
 */
public interface RenderCallback {
    void onRenderNoop();

    void onRenderReady();
}
