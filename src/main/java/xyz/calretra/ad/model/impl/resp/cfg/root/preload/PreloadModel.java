/*
 * Wraps a preload JSON object by passing it to the shared response-model superclass and adds no
 * fields or methods of its own.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.preload;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;

public class PreloadModel extends ASNPJsonResponseModel {
    public PreloadModel(JSONObject jsonObject)
    {
        super(jsonObject);
    }
}
