/*
 * Wraps a crash JSON object by passing it to the response-model superclass and declares no fields.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.statistics.crash;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;

public class CrashModel extends ASNPJsonResponseModel {
    public CrashModel(JSONObject jsonObject) {
        super(jsonObject);
    }
}
