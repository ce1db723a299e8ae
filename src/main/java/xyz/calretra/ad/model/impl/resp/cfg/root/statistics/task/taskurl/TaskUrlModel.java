/*
 * Holds one entry of a task's taskUrls list: a URL string, an implement string and two long timing
 * values, nextTime and randomTime, each mapped from the JSON key of the same name.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.statistics.task.taskurl;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class TaskUrlModel extends ASNPJsonResponseModel {
   @JsonParseNode(key = "implement")
   private String implement;
    @JsonParseNode(key = "url")
    private String url;
    /**
     * Both timing fields are primitive longs, so they read 0 when never assigned, and this class
     * puts no range or unit on them.
     */
    @JsonParseNode(key = "nextTime")
    private long nextTime;
    @JsonParseNode(key = "randomTime")
    private long randomTime;

    public TaskUrlModel(JSONObject jsonObject)
    {
        super(jsonObject);
    }

    public String getImplement() {
        return implement;
    }

    public long getNextTime() {
        return nextTime;
    }

    public long getRandomTime() {
        return randomTime;
    }

    public String getUrl() {
        return url;
    }
}
