package xyz.calretra.ad.model.impl.resp;

import org.json.JSONObject;

import model.BaseJsonModel;

/**
 * Base of the ASNP response models: the JSON nodes are read into the JsonParseNode fields, and
 * hasParseException tells whether one of them did not fit.
 */
public abstract class ASNPJsonResponseModel extends BaseJsonModel {

    public ASNPJsonResponseModel(JSONObject jsonObject) {
        super(jsonObject);
    }
}
