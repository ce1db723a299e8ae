package xyz.calretra.ad.model.impl.resp.cfg.root;

import java.util.List;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.requrl.RequestUrlModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.StrategyModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.StrategyFilterModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.temp.TemplateModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * The SDK config the server sends.
 */
public class ConfigResponseModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "requestUrl")
    private RequestUrlModel urlConfig;

    @JsonParseNode(key = "strategy")
    private List<StrategyModel> strategies;

    @JsonParseNode(key = "filter")
    private List<StrategyFilterModel> strategyFilters;

    @JsonParseNode(key = "temp")
    private List<TemplateModel> templates;

    public ConfigResponseModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public RequestUrlModel getUrlConfig() {
        return urlConfig;
    }

    public List<StrategyModel> getStrategies() {
        return strategies;
    }

    public List<StrategyFilterModel> getStrategyFilters() {
        return strategyFilters;
    }

    public List<TemplateModel> getTemplates() {
        return templates;
    }
}
