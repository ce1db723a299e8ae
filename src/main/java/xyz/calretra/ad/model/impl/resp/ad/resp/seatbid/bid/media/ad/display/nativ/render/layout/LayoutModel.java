/*
 * Holds the size and placement of a render node: width, height, four margins and two centre points
 * as LayoutParamModel entries, plus max and min height as plain strings. isHeightZero is the only
 * derived check, and every other getter returns the parsed field as is.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout;

import android.text.TextUtils;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout.par.LayoutParamModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * 布局配置
 */
public class LayoutModel extends ASNPJsonResponseModel {

    /**
     * 宽度
     */
    @JsonParseNode(key = "width")
    private LayoutParamModel width;

    /**
     * 高度
     */
    @JsonParseNode(key = "height")
    private LayoutParamModel height;

    /**
     * 上边距
     */
    @JsonParseNode(key = "marginTop")
    private LayoutParamModel marginTop;

    /**
     * 右边距
     */
    @JsonParseNode(key = "marginRight")
    private LayoutParamModel marginRight;

    /**
     * 底部边距
     */
    @JsonParseNode(key = "marginBottom")
    private LayoutParamModel marginBottom;

    /**
     * 左边距
     */
    @JsonParseNode(key = "marginLeft")
    private LayoutParamModel marginLeft;

    /**
     * 中心点X
     */
    @JsonParseNode(key = "centerX")
    private LayoutParamModel centerX;

    /**
     * 中心点Y
     */
    @JsonParseNode(key = "centerY")
    private LayoutParamModel centerY;

    /**
     * 最大高度
     */
    @JsonParseNode(key = "maxHeight")
    private String maxHeight;


    /**
     * 最小高度
     */
    @JsonParseNode(key = "minHeight")
    private String minHeight;

    /**
     * Treats a missing height, a null or empty size, or a trimmed size of "0" or "0%" as zero
     * height. Trimming makes " 0 " count as zero, but "0px", "0.0" and "00" do not. A size made
     * only of spaces returns false, because the emptiness test runs before trimming and the
     * trimmed "" matches neither literal.
     */
    public boolean isHeightZero() {

        if (height == null || TextUtils.isEmpty(height.getSize())) {
            return true;
        }

        String param = height.getSize().trim();

        if ("0".equalsIgnoreCase(param) || "0%".equalsIgnoreCase(param)) {
            return true;
        }

        return false;
    }

    public LayoutModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public LayoutParamModel getCenterX() {
        return centerX;
    }

    public LayoutParamModel getCenterY() {
        return centerY;
    }

    public LayoutParamModel getHeight() {
        return height;
    }

    public LayoutParamModel getMarginBottom() {
        return marginBottom;
    }

    public LayoutParamModel getMarginLeft() {
        return marginLeft;
    }

    public LayoutParamModel getMarginRight() {
        return marginRight;
    }

    public LayoutParamModel getMarginTop() {
        return marginTop;
    }

    /**
     * Max and min height stay plain strings, unlike the other dimensions, so they carry no
     * reference view or layout mode.
     */
    public String getMaxHeight() {
        return maxHeight;
    }

    public String getMinHeight() {
        return minHeight;
    }

    public LayoutParamModel getWidth() {
        return width;
    }
}
