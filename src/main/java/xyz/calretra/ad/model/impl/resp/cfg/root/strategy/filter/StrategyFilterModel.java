/*
 * Combines the filter rules for one ad space: the space id, a ComplainModel, a list of
 * StrategyFrequencyModel rules, a UniteControlModel and an integer minTime. Each getter returns
 * its field as held, and the nested models and the list are null when unassigned.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter;

import java.util.List;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.complain.ComplainModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.frequency.StrategyFrequencyModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.unite.UniteControlModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class StrategyFilterModel extends ASNPJsonResponseModel {
    /**
     * The annotation key is spaceID with capital letters, unlike the spaceId key in StrategyModel,
     * so the two sections expect differently cased names.
     */
    @JsonParseNode(key = "spaceID")
    private String spaceId;
    @JsonParseNode(key = "complain")
    private ComplainModel complain;
    /**
     * Each element is its own StrategyFrequencyModel, so one space can carry several frequency
     * rules, one per list entry.
     */
    @JsonParseNode(key = "frequency")
    private List<StrategyFrequencyModel> frequency;
    @JsonParseNode(key = "uniteControl")
    private UniteControlModel uniteControl;
    /**
     * A primitive int that reads 0 when never assigned.
     */
    @JsonParseNode(key = "minTime")
    private int minTime;
    public StrategyFilterModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public ComplainModel getComplain() {
        return complain;
    }

    public List<StrategyFrequencyModel> getFrequency() {
        return frequency;
    }

    public int getMinTime() {
        return minTime;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public UniteControlModel getUniteControl() {
        return uniteControl;
    }
}
