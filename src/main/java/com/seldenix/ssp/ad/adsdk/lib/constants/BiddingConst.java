/*
 * Holds string codes used in bidding, grouped as constants inside two annotation types: ad network
 * ids and reasons a bid was lost.
 */
package com.seldenix.ssp.ad.adsdk.lib.constants;

public class BiddingConst {

    /**
     * 101 to 112 each name one network, -1 stands for any other, and the 9xx codes classify a loss
     * by which network won.
     */
    public @interface ADN_ID {
        String CSJ = "101"; //穿山甲
        String YLH = "102"; //优量汇
        String BD = "103"; //百度
        String KS = "104"; //快手
        String HW = "105"; //华为
        String OPPO = "106"; //OPPO
        String VIVO = "107"; //VIVO
        String ADMOB = "108"; //ADMOB
        String MINTEGRAL = "109"; //MINTEGRAL
        String SIGMOB = "110"; //SIGMOB
        String MM = "111"; // 米盟
        String QM = "112"; // 趣盟

        String OTHER = "-1";

        String LOSE_TO_NORMAL_IN_SAME_ADN = "901";
        String LOSE_TO_HB_IN_SAME_ADN = "902";
        String LOSE_TO_OWN_ADN = "903";
        String LOSE_TO_OTHER_ADN = "904";
    }

    /**
     * Loss reasons use the 1001 to 1005 range, kept apart from the network id codes.
     */
    public @interface BIDDING_LOSS {
        String WITH_LOW_PRICE_IN_NORMAL = "1001"; //普通广告竞价，被屏蔽
        String WITH_LOW_PRICE_IN_HB = "1002"; //HB竞价，被屏蔽
        String WITH_BIDDING_TIMEOUT = "1003"; //竞价超时（HB）
        String WITH_EXPIRE = "1004"; //竞价过期（HB）
        String WITH_OTHER = "1005"; //其他
    }
}
