package com.seldenix.ssp.ad.adsdk.lib.constants;

/**
 * Outcomes of a reward verification, as handed to onRewardVerify's server_code and server_msg.
 * The codes are chosen here.
 */
public abstract class PtgRewardConstant {

    public enum ServerErr {
        SUC(0, "奖励验证成功"),
        SUC_ERR(1, "奖励验证未通过"),
        DEF(-1, "该广告不支持服务端奖励验证"),
        ERR_NET(-2, "网络不可用"),
        ERR_PARAMS(-3, "请求参数错误"),
        ERR_BODY(-4, "奖励验证信息缺失");

        private final int code;
        private final String msg;

        ServerErr(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
