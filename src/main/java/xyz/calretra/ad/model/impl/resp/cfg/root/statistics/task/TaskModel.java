/*
 * Describes one statistics task: a report URL, integer taskType and taskReport values, a delay, a
 * macros string, and two nested lists read from taskUrls and pkgs, whose elements are TaskUrlModel
 * and PkgModel. Every getter returns its field as held.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.statistics.task;

import java.util.List;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.statistics.task.pkg.PkgModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.statistics.task.taskurl.TaskUrlModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class TaskModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "reportUrl")
    private String reportUrl;
    /**
     * taskType, taskReport and delay are primitive ints, so each reads 0 if never assigned, and
     * that cannot be told apart from a real 0.
     */
    @JsonParseNode(key = "taskType")
    private int taskType;
    @JsonParseNode(key = "taskReport")
    private int taskReport;
    /**
     * Both lists are reference fields, so they are null when nothing was assigned, and callers
     * must check before iterating.
     */
    @JsonParseNode(key = "taskUrls")
    private List<TaskUrlModel> taskUrls;
    @JsonParseNode(key = "pkgs")
    private List<PkgModel> pkgs;
    @JsonParseNode(key = "delay")
    private int delay;
    @JsonParseNode(key = "macros")
    private String macros;
    public TaskModel(JSONObject jsonObject)
    {
        super(jsonObject);
    }

    public int getDelay() {
        return delay;
    }

    public List<PkgModel> getPkgs() {
        return pkgs;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public int getTaskReport() {
        return taskReport;
    }

    public int getTaskType() {
        return taskType;
    }

    public List<TaskUrlModel> getTaskUrls() {
        return taskUrls;
    }

    public String getMacros() {
        return macros;
    }
}
