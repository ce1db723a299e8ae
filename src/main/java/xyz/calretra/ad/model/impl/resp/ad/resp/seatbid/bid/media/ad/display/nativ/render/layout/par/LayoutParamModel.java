/*
 * Describes one layout dimension as three strings: the view it is constrained to, the size, and
 * the layout mode that decides how the size is read. LayoutModel keeps one per width, height,
 * margin and centre entry, and reads the size when testing for zero height.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout.par;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * 布局参数配置
 */
public class LayoutParamModel extends ASNPJsonResponseModel {

    /**
     * 约束参考的view
     */
    @JsonParseNode(key = "reference")
    private String reference;

    /**
     * 尺寸，按布局方式填写
     */
    @JsonParseNode(key = "size")
    private String size;

    /**
     * 布局方式
     */
    @JsonParseNode(key = "layout")
    private String layout;

    public LayoutParamModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getLayout() {
        return layout;
    }

    public String getReference() {
        return reference;
    }

    public String getSize() {
        return size;
    }
}
