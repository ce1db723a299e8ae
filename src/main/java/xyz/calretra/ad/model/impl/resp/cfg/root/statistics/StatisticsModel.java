/*
 * Groups the statistics section into two lists: event settings under the JSON key event, typed as
 * ConfigEventModel, and task settings under the key task, typed as TaskModel.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.statistics;

import java.util.List;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.statistics.event.ConfigEventModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.statistics.task.TaskModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class StatisticsModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "event")
    private List<ConfigEventModel> events;
    @JsonParseNode(key = "task")
    private List<TaskModel> tasks;

    public StatisticsModel(JSONObject jsonObject)
    {
        super(jsonObject);
    }

    /**
     * Returns the held list itself rather than a copy, so a caller that changes it changes what
     * every other reader of this model sees.
     */
    public List<ConfigEventModel> getEvents() {
        return events;
    }

    public List<TaskModel> getTasks() {
        return tasks;
    }
}
