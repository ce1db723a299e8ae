/*
 * Carries one event-reporting setting and exposes it through IEventConfigModel. The codes list,
 * upload URL, macros, count, time and acceptEncrypt are each mapped by JsonParseNode from the JSON
 * key of the same name, and each getter returns its field unchanged.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.statistics.event;

import java.util.List;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.analyse.publish.IEventConfigModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ConfigEventModel extends ASNPJsonResponseModel implements IEventConfigModel {
    @JsonParseNode(key = "codes")
    private List<String> codes;
    @JsonParseNode(key = "uploadUrl")
    private String uploadUrl;
    @JsonParseNode(key = "macros")
    private String macros;
    /**
     * A primitive int, so it reads 0 when never assigned, and a caller cannot tell that apart from
     * an explicit 0.
     */
    @JsonParseNode(key = "count")
    private int count;
    @JsonParseNode(key = "time")
    private String time;
    @JsonParseNode(key = "acceptEncrypt")
    private String acceptEncrypt;

    public ConfigEventModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * The interface spells this method getUploadURL, while the JSON key stays uploadUrl, so the
     * override's casing has no bearing on the key that is read.
     */
    @Override
    public String getUploadURL()
    {
        return uploadUrl;
    }

    @Override
    public List<String> getCodes()
    {
        return codes;
    }

    @Override
    public String getMacros() {
        return macros;
    }

    @Override
    public String getAcceptEncrypt()
    {
        return acceptEncrypt;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public String getTime()
    {
        return time;
    }
}
