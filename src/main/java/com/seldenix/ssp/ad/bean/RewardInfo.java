package com.seldenix.ssp.ad.bean;

/**
 * The outcome of a reward video: whether the reward is granted, and what.
 */
public class RewardInfo {
    private final boolean valid;
    private final int errorCode;
    private final String errorMsg;
    private final String rewardName;
    private final String rewardAmount;
    private final String transId;
    private final String userId;
    private final String extraInfo;

    public RewardInfo(boolean valid, int errorCode, String errorMsg, String rewardName, String rewardAmount,
                      String transId, String userId, String extraInfo) {
        this.valid = valid;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        this.transId = transId;
        this.userId = userId;
        this.extraInfo = extraInfo;
    }

    public boolean isValid() {
        return valid;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getTransId() {
        return transId;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
