/*
 * Translates AMPS bidding results into the SDK's win and loss info objects. getLossInfo maps the
 * AMPS reason code to a loss type and, through convertAdnName, the channel code to an adapter
 * name, while getWinInfo carries over only the ecpm. Both log the whole result first and return
 * null for a null result. Both also catch any Throwable and return null, so callers must handle a
 * null return.
 */
package com.sy.adsdk.adadapter.amps;

import android.text.TextUtils;

import com.sy.adsdk.api.AdBidLossInfo;
import com.sy.adsdk.api.AdBidWinInfo;

import xyz.calretra.amps.base.AMPSBidResult;

public class Utils {

    /**
     * These are the channel codes that AMPSBidResult.getChannelName reports. convertAdnName
     * compares against them exactly, so any code not matched below falls to its final branch.
     */
    public static final String CHANNEL_NAME_ASNP = "8888";
    public static final String CHANNEL_NAME_BZ = "6666";
    public static final String CHANNEL_NAME_GDT = "1012";
    public static final String CHANNEL_NAME_CSJ = "1013";
    public static final String CHANNEL_NAME_BD = "1018";
    public static final String CHANNEL_NAME_KS = "1019";
    public static final String CHANNEL_NAME_HW = "1020";
    public static final String CHANNEL_NAME_JD = "1021";
    public static final String CHANNEL_NAME_GM = "1022";
    public static final String CHANNEL_NAME_QM = "1030";
    public static final String CHANNEL_NAME_SIGMOB = "1031";
    public static final String CHANNEL_NAME_OCT = "1032";
    public static final String CHANNEL_NAME_MS = "1033";

    public static final String CHANNEL_NAME_OTHER = "9999";

    public static AdBidLossInfo getLossInfo(AMPSBidResult result){
        if(result != null){
            try {
                FGAMPSLogs.d("FGAdSDK bid loss ecpm=" + result.getEcpm()+",channelName=" + result.getChannelName()+",bidType=" + result.getBidType()+",reason=" + result.getReason()+",winPrice=" + result.getWinPrice());
                AdBidLossInfo.AdLoseType.Companion con = AdBidLossInfo.AdLoseType.Companion;
                // The reason starts as unknown, so a reason other than 1, 2 or 3 (for example 0 or
                // 4) is reported as unknown. Reason 2 is sent as the raw value 1000 rather than a
                // Companion constant.
                int reason = con.getUknown();
                if(result.getReason() == 1) {
                    reason = con.getLowEcpm();
                }else if(result.getReason() == 2){
                    reason = 1000;
                }else if(result.getReason() == 3){
                    reason = con.getTimeout();
                }
                // The ecpm is turned into text by concatenation, so an ecpm of 250 becomes "250".
                AdBidLossInfo adBidLossInfo = new AdBidLossInfo(reason, "" + result.getEcpm());
                // The channel code becomes a readable adapter name, or a prefixed raw code if it
                // is not recognised.
                adBidLossInfo.setAdnName(convertAdnName(result.getChannelName()));
                return adBidLossInfo;
            }catch (Throwable ignore){}

        }
        return null;
    }

    public static AdBidWinInfo getWinInfo(AMPSBidResult result){
        if(result != null){
            try {
                FGAMPSLogs.d("FGAdSDK bid win ecpm=" + result.getEcpm()+",channelName=" + result.getChannelName()+",bidType=" + result.getBidType()+",reason=" + result.getReason()+",winPrice=" + result.getWinPrice());
                // Only the ecpm is passed on; the channel, bid type and win price appear only in
                // the log line above.
                return new AdBidWinInfo(result.getEcpm());
            }catch (Throwable ignore){}
        }
        return null;
    }

    /**
     * Maps a channel code to the matching AdLoseAdn name by exact string comparison, so "1019"
     * gives getKS(). Any other code gives getOTHER() joined to the code by an underscore, so
     * "1099" yields getOTHER() + "_1099". A null code matches no non-null constant in
     * TextUtils.equals, so it yields getOTHER() + "_null".
     */
    private static String convertAdnName(String channelName){
        if(TextUtils.equals(channelName,CHANNEL_NAME_ASNP)){
            return AdBidLossInfo.AdLoseAdn.Companion.getASNP();
        }else if(TextUtils.equals(channelName,CHANNEL_NAME_BZ)){
            return AdBidLossInfo.AdLoseAdn.Companion.getBZ();
        }else  if(TextUtils.equals(channelName,CHANNEL_NAME_GDT)){
            return AdBidLossInfo.AdLoseAdn.Companion.getGDT();
        }else  if(TextUtils.equals(channelName,CHANNEL_NAME_CSJ)){
            return AdBidLossInfo.AdLoseAdn.Companion.getCSJ();
        }else  if(TextUtils.equals(channelName,CHANNEL_NAME_BD)){
            return AdBidLossInfo.AdLoseAdn.Companion.getBD();
        }else  if(TextUtils.equals(channelName,CHANNEL_NAME_KS)){
            return AdBidLossInfo.AdLoseAdn.Companion.getKS();
        }else  if(TextUtils.equals(channelName,CHANNEL_NAME_HW)){
            return AdBidLossInfo.AdLoseAdn.Companion.getHW();
        }else  if(TextUtils.equals(channelName,CHANNEL_NAME_JD)){
            return AdBidLossInfo.AdLoseAdn.Companion.getJD();
        }else  if(TextUtils.equals(channelName,CHANNEL_NAME_GM)){
            return AdBidLossInfo.AdLoseAdn.Companion.getGM();
        }else  if(TextUtils.equals(channelName,CHANNEL_NAME_QM)){
            return AdBidLossInfo.AdLoseAdn.Companion.getQM();
        }else  if(TextUtils.equals(channelName,CHANNEL_NAME_SIGMOB)){
            return AdBidLossInfo.AdLoseAdn.Companion.getSIGMOB();
        }else  if(TextUtils.equals(channelName,CHANNEL_NAME_OCT)){
            return AdBidLossInfo.AdLoseAdn.Companion.getOCT();
        }else  if(TextUtils.equals(channelName,CHANNEL_NAME_MS)){
            return AdBidLossInfo.AdLoseAdn.Companion.getMS();
        }else  {
            return AdBidLossInfo.AdLoseAdn.Companion.getOTHER() + "_" + channelName;
        }
    }
}
