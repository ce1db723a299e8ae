package com.valnolix.ads.core.modle.merger;

import com.valnolix.ads.core.modle.AdAttr;
import com.valnolix.ads.core.modle.AdDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The attribute codes the SDK reads: texts, media URLs, material type and landing page.
 */
public final class AttrMerger {
    public final List<AttrHandler> handlers = new ArrayList<>();

    public AttrMerger() {
        handlers.add(new AttrHandler("title") {
            @Override public void apply(AdDetail d, AdAttr a) { d.title = a.value; }
        });
        handlers.add(new AttrHandler("desc") {
            @Override public void apply(AdDetail d, AdAttr a) { d.description = a.value; }
        });
        handlers.add(new AttrHandler("app_name") {
            @Override public void apply(AdDetail d, AdAttr a) { d.appName = a.value; }
        });
        handlers.add(new AttrHandler("icon") {
            @Override public void apply(AdDetail d, AdAttr a) { d.iconUrl = a.value; }
        });
        handlers.add(new AttrHandler("image") {
            @Override public void apply(AdDetail d, AdAttr a) { d.gifUrl = a.value; }
        });
        handlers.add(new AttrHandler("video") {
            @Override public void apply(AdDetail d, AdAttr a) { d.videoUrl = a.value; }
        });
        handlers.add(new AttrHandler("cover") {
            @Override public void apply(AdDetail d, AdAttr a) { d.coverUrl = a.value; }
        });
        handlers.add(new AttrHandler("material_type") {
            @Override public void apply(AdDetail d, AdAttr a) {
                try {
                    d.materialType = Integer.parseInt(a.value);
                } catch (NumberFormatException ignored) {
                }
            }
        });
        handlers.add(new AttrHandler("landing_page") {
            @Override public void apply(AdDetail d, AdAttr a) { d.landingPageUrl = a.value; }
        });
    }
}
