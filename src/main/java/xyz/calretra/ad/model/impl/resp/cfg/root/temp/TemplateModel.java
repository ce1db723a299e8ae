package xyz.calretra.ad.model.impl.resp.cfg.root.temp;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * A format's default render template, as Base64 of its JSON.
 */
public class TemplateModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "adType")
    private String adType;

    @JsonParseNode(key = "template")
    private String template;

    public TemplateModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getAdType() {
        return adType;
    }

    public String getTemplate() {
        return template;
    }
}
