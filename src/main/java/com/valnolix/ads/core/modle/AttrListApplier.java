/*
 * Applies each ad attribute to the entry's detail through the handlers of the shared attribute
 * merger; attributes that no handler accepts are dropped.
 */
package com.valnolix.ads.core.modle;

import com.valnolix.ads.core.modle.merger.AttrHandler;
import com.valnolix.ads.core.modle.merger.AttrMerger;

import java.util.List;

public final class AttrListApplier implements AdDataHandler {
    @Override
    public final void handle(AdEntry paramAdEntry, AdInfo paramAdInfo) {
        List<AdAttr> localList = paramAdInfo.attrs;
        // A null or empty list leaves the detail untouched.
        if (localList == null || localList.isEmpty()) {
            return;
        }
        AttrMerger merger = MergerRegistry.attrMerger;
        AdDetail detail = paramAdEntry.info;
        if (detail == null) {
            return;
        }
        for (AdAttr attr : localList) {
            // Null elements are skipped rather than passed to accepts.
            if (attr == null) {
                continue;
            }
            // the first handler that accepts the attribute applies it
            for (AttrHandler handler : merger.handlers) {
                if (handler.accepts(attr)) {
                    handler.apply(detail, attr);
                    break;
                }
            }
        }
    }
}
