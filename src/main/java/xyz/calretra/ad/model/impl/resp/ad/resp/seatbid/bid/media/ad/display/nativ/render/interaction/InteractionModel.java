/*
 * Describes how a render node reacts to the user. It holds the event bound to the action, the
 * execution effect and timing values for countdown, passivation, protection and cooling. It also
 * holds an auto-close flag, a feedback animation and optional shake, Euler-angle and slide gesture
 * settings. Most getters return the fields as stored, while getBindEvent and isAutoClose turn raw
 * values into the forms callers test.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction;

import android.text.TextUtils;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.EulerAngleModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.ShakeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.SlideModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * 互动配置
 */
public class InteractionModel extends ASNPJsonResponseModel {
    /**
     * 操作动作绑定的事件，none 表示无动作
     */
    @JsonParseNode(key = "bindEvent")
    private String bindEvent;

    /**
     * 执行效果
     */
    @JsonParseNode(key = "execution")
    private String execution;

    /**
     * 倒计时
     */
    @JsonParseNode(key = "countDownTime")
    private int countDownTime;

    /**
     * 互动最长时间
     */
    @JsonParseNode(key = "passivationTime")
    private long passivationTime;

    /**
     * 互动完成类型
     */
    @JsonParseNode(key = "passivationType")
    private int passivationType;

    /**
     * 保护时间
     */
    @JsonParseNode(key = "protectTime")
    private long protectTime;

    /**
     * 冷却时间
     */
    @JsonParseNode(key = "coolTime")
    private long coolTime;

    /**
     * 是否自动关闭广告，1 为是
     */
    @JsonParseNode(key = "autoClose")
    private int autoClose;

    /**
     * 成功反馈动画
     */
    @JsonParseNode(key = "feedbackAnimation")
    private int feedbackAnimation;

    /**
     * 摇一摇
     */
    @JsonParseNode(key = "shake")
    private ShakeModel shake;

    /**
     * 欧拉角
     */
    @JsonParseNode(key = "eulerAngle")
    private EulerAngleModel eulerAngle;

    /**
     * 滑动
     */
    @JsonParseNode(key = "slide")
    private SlideModel slide;

    /**
     * Collapses every "no action" form into one value, so callers need only test for an empty
     * string: null, an empty string and "none" in any letter case all yield "". For example,
     * "NONE" returns "", while "click" is returned unchanged.
     */
    public String getBindEvent() {

        if (TextUtils.isEmpty(bindEvent)
                || "none".equalsIgnoreCase(bindEvent)) {
            return "";
        }

        return bindEvent;
    }

    public InteractionModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public long getCoolTime() {
        return coolTime;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public EulerAngleModel getEulerAngle() {
        return eulerAngle;
    }

    public String getExecution() {
        return execution;
    }

    public int getFeedbackAnimation() {
        return feedbackAnimation;
    }


    /**
     * Passivation, protect and cool times are longs while countDownTime is an int; this class does
     * not fix their units.
     */
    public long getPassivationTime() {
        return passivationTime;
    }

    public int getPassivationType() {
        return passivationType;
    }

    public long getProtectTime() {
        return protectTime;
    }

    public ShakeModel getShake() {
        return shake;
    }

    public SlideModel getSlide() {
        return slide;
    }

    /**
     * Only the exact value 1 means auto close; 0, 2 or a negative number all give false.
     */
    public boolean isAutoClose() {
        return (autoClose == 1);
    }
}
