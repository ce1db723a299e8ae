package com.valnolix.ads.core.utils;

import android.view.View;

import com.valnolix.ads.core.modle.AdSkipHandler;

/**
 * The template's close button ends the ad (skip with nothing left).
 */
public final class CloseClickListener implements View.OnClickListener {
    public final AdTemplateBuilder builder;

    public CloseClickListener(AdTemplateBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        AdSkipHandler handler = builder.settings == null ? null : builder.settings.endpointConfig;
        if (handler != null) {
            handler.handleSkip(0);
        }
    }
}
