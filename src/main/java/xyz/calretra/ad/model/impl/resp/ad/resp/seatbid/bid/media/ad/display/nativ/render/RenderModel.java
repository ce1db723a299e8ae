/*
 * Holds one render node of a native ad, built from a JSON object: its layer, its own uid, the id
 * of its parent view in superView, and three nested configs for the layout, the view itself and
 * the interaction. The constructor passes the JSON object to the shared response model superclass.
 * The getters only return the stored values, with no defaults or checks.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout.LayoutModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * 渲染节点配置
 */
public class RenderModel extends ASNPJsonResponseModel {

    /**
     * 层级
     */
    @JsonParseNode(key = "layer")
    private int layer;

    /**
     * 唯一标识
     */
    @JsonParseNode(key = "uid")
    private String uid;

    /**
     * 父布局的id
     */
    @JsonParseNode(key = "superView")
    private String superView;

    /**
     * 布局的配置
     */
    @JsonParseNode(key = "")
    private LayoutModel layout;

    /**
     * 控件配置
     */
    @JsonParseNode(key = "")
    private ViewModel view;


    /**
     * 互动配置
     */
    @JsonParseNode(key = "")
    private InteractionModel interaction;


    public RenderModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getUid() {
        return uid;
    }

    public InteractionModel getInteraction() {
        return interaction;
    }

    /**
     * Returned as read, with no range check, so callers that order or stack nodes by layer must
     * accept any int value.
     */
    public int getLayer() {
        return layer;
    }

    public LayoutModel getLayout() {
        return layout;
    }

    public String getSuperView() {
        return superView;
    }

    public ViewModel getView() {
        return view;
    }
}
