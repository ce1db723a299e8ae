/*
 * Carries the outcome of a reward check as passed to
 * SARewardAdMV2.InteractionListener.onAdRewardVerify: a validity flag, the third party's reward
 * name and amount, transaction and user ids, an error code and message, and extra info. It is a
 * plain mutable holder with a setter for every field.
 */
package com.seldenix.ssp.multi.ad.bean;

import com.seldenix.ssp.multi.ad.compat.SDKKeepAllV2;

@SDKKeepAllV2
public class RewardInfoV2 {

    /**
     * 三方返回的错误码；
     */
    private int errorCode;
    /**
     * 三方返回的错误信息；
     */
    private String errorMsg;
    /**
     * 额外信息；
     */
    private String extraInfo;
    /**
     * 三方平台的发奖数目；
     */
    private String rewardAmount;
    /**
     * 三方平台的奖励名称；
     */
    private String rewardName;
    /**
     * 事务id；
     */
    private String transId;
    /**
     * 开发者选填的userid；
     */
    private String userId;
    /**
     * 标识当前验证结果是否valid；
     */
    private boolean isValid;

    /**
     * Leaves isValid false, errorCode 0 and all strings null.
     */
    public RewardInfoV2() {
    }

    /**
     * Sets only the validity flag; the other fields are filled through setters.
     */
    public RewardInfoV2(final boolean mIsVerify) {
        this.isValid = mIsVerify;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    /**
     * Amount is kept as text, so a value such as "10" must be parsed before it can be used in
     * arithmetic.
     */
    public String getRewardAmount() {
        return this.rewardAmount;
    }

    public String getRewardName() {
        return this.rewardName;
    }

    public String getTransId() {
        return this.transId;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isValid() {
        return this.isValid;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValid(boolean isVerify) {
        this.isValid = isVerify;
    }

    /**
     * Lists every field, validity first, with strings quoted; a default instance prints
     * isValid=false, userId='null' and errorCode=0 among the rest.
     */
    @Override
    public String toString() {
        return "RewardInfoV2{" +
                "isValid=" + isValid +
                ", userId='" + userId + '\'' +
                ", transId='" + transId + '\'' +
                ", rewardName='" + rewardName + '\'' +
                ", rewardAmount='" + rewardAmount + '\'' +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                '}';
    }

}
