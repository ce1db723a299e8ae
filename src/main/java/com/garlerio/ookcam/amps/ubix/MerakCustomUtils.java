/*
 * Holds helpers shared by the UBiX adapters. These are a fallback error code and message for when
 * the SDK passes a null error, and a builder that turns the framework's bid result into the
 * UBiXAdLossInfo sent with a loss notice. getLossInfo copies the winning eCPM, converts the
 * channel id into a platform label through getChannelName, and maps the framework's loss reason to
 * an SDK reason code.
 */
package com.garlerio.ookcam.amps.ubix;

import android.text.TextUtils;

import com.ubix.ssp.open.UBiXAdLossInfo;

import xyz.calretra.amps.base.AMPSBidResult;

public class MerakCustomUtils {

    /**
     * Must stay numeric, because the render-failure path parses it with Integer.parseInt.
     */
    public static final String defaultErrorCode = "99999";
    public static final String defaultErrorMessage = "未知错误，Error为空";

    /**
     * Maps the framework's channel id strings to lowercase labels by exact string match. A null or
     * empty id, or any id not listed such as "1099", becomes "other".
     */
    private static String getChannelName(String channelName){
        if(!TextUtils.isEmpty(channelName)){
            if (channelName.equals("1012")) {
                return "youlianghui";
            } else if (channelName.equals("1013")) {
                return "chuanshanjia";
            } else if (channelName.equals("1018")) {
                return "baiqingteng";
            } else if (channelName.equals("1019")) {
                return "kuaishou";
            } else if (channelName.equals("1020")) {
                return "huawei";
            } else if (channelName.equals("1021")) {
                return "jingdong";
            } else if (channelName.equals("1022")) {
                return "gromore";
            } else if (channelName.equals("1030")) {
                return "qumeng";
            } else if (channelName.equals("1031")) {
                return "sigmob";
            } else if (channelName.equals("1032")) {
                return "zhangyu";
            } else if (channelName.equals("1033")) {
                return "iqiyi";
            } else if (channelName.equals("1035")) {
                return "meishu";
            } else if (channelName.equals("1036")) {
                return "oppo";
            } else if (channelName.equals("1037")) {
                return "vivo";
            } else if (channelName.equals("1038")) {
                return "xiaomi";
            } else if (channelName.equals("1039")) {
                return "lianxiang";
            } else if(channelName.equals("1040")) {
                return "iyouku";
            } else if(channelName.equals("6666")){
                return "youjia4";
            } else if(channelName.equals("8888")){
                return "youjia5";
            }
        }
        return "other";
    }

    public static UBiXAdLossInfo getLossInfo(AMPSBidResult result){
        UBiXAdLossInfo lossInfo = new UBiXAdLossInfo();
        // If a result accessor throws, the Throwable is printed, fields set before the failure are
        // kept, and the object is still returned.
        try{
            lossInfo.winPrice = result.getEcpm();
            lossInfo.winPlatform = getChannelName(result.getChannelName());
            int bidLossCode = result.getReason();
            // Reason 1 becomes "104" and reason 3 becomes "101". Any other value, for example 0 or
            // 2, becomes "106".
            switch (bidLossCode) {
                case 1:
                    lossInfo.lossReason = "104";
                    break;
                case 3:
                    lossInfo.lossReason = "101";
                    break;
                default:
                    lossInfo.lossReason = "106";
                    break;
            }
        }catch (Throwable t){
            t.printStackTrace();
        }


        return lossInfo;
    }
}
