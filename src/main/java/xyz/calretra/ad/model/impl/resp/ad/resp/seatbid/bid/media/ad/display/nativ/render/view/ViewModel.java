/*
 * Carries the look and content of a single control in a render node: asset id, colours, border,
 * text styling, title, image URL, sound, animation, blur and interactive title settings. It also
 * holds a controlType field and a customData string that is set after parsing. Most getters return
 * raw values, while getLineCount, isVoiceOff and isBlur turn stored ints into defaults or flags.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.status.StatusTitleModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * 控件配置
 */
public class ViewModel extends ASNPJsonResponseModel {

    /**
     * assetId
     */
    @JsonParseNode(key = "assetId")
    private String assetId;

    /**
     * 背景颜色
     */
    @JsonParseNode(key = "bgColor")
    private String bgColor;

    /**
     * 边框颜色
     */
    @JsonParseNode(key = "borderColor")
    private String borderColor;

    /**
     * 边框圆角
     */
    @JsonParseNode(key = "borderRadius")
    private String borderRadius;

    /**
     * 边框线宽
     */
    @JsonParseNode(key = "borderSize")
    private String borderSize;

    /**
     * 字体大小
     */
    @JsonParseNode(key = "fontSize")
    private int fontSize;

    /**
     * 文字颜色
     */
    @JsonParseNode(key = "textColor")
    private String textColor;

    /**
     * 文字对齐方式
     */
    @JsonParseNode(key = "textAlign")
    private String textAlign;

    /**
     * 最大行数
     */
    @JsonParseNode(key = "lineCount")
    private int lineCount;

    /**
     * 标题 文本
     */
    @JsonParseNode(key = "title")
    private String title;

    /**
     * 图片地址
     */
    @JsonParseNode(key = "imageUrl")
    private String imageUrl;

    /**
     * video开启声音，大于0 开启视频声音
     */
    @JsonParseNode(key = "voiceOn")
    private int voiceOn;

    /**
     * 动画类型
     */
    @JsonParseNode(key = "animationType")
    private String animationType;

    /**
     * 是否模糊 0:不模糊；1:模糊
     */
    @JsonParseNode(key = "isBlur")
    private int blur;

    /**
     * 可互动标题配置
     */
    @JsonParseNode(key = "interactiveTitle")
    private StatusTitleModel interactiveTitle;

    /**
     * 可互动副标题配置
     */
    @JsonParseNode(key = "interactiveSubTitle")
    private StatusTitleModel interactiveSubTitle;

    /**
     * 自定义数据，不从JSON解析
     */
    private String customData;

    /**
     * customData has no parse key, so it stays unset until this setter runs. It is the only field
     * in the class with a setter.
     */
    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public String getAnimationType() {
        return animationType;
    }

    public ViewModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getAssetId() {
        return assetId;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getBorderRadius() {
        return borderRadius;
    }

    public String getBorderSize() {
        return borderSize;
    }

    public String getCustomData() {
        return customData;
    }

    /**
     * Declared among the methods but annotated with its own key, like the fields above.
     */
    @JsonParseNode(key = "controlType")
    private String controlType;

    public String getControlType() {
        return controlType;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public StatusTitleModel getInteractiveSubTitle() {
        return interactiveSubTitle;
    }

    public StatusTitleModel getInteractiveTitle() {
        return interactiveTitle;
    }

    /**
     * Ensures at least one line: zero or a negative count becomes 1, so a missing or 0 value
     * yields a single line, while 3 stays 3.
     */
    public int getLineCount() {

        if (lineCount <= 0) {
            return 1;
        }

        return lineCount;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Inverts voiceOn: any value of 0 or less means the sound is off, and any positive value, such
     * as 1 or 5, means it is on.
     */
    public boolean isVoiceOff() {
        if (voiceOn <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Only 1 counts as blurred; 0 and every other value give false.
     */
    public boolean isBlur() {
        return (blur == 1);
    }
}
