package alliance.adapter;

import com.seldenix.ssp.multi.ad.api.nv2.SARewardAdMV2;
import com.seldenix.ssp.multi.ad.api.rewardv2.SARewardVideoAdInteractionListenerV2;
import com.seldenix.ssp.multi.ad.api.rewardv2.SARewardVideoAdV2;
import com.seldenix.ssp.multi.ad.bean.RewardInfoV2;

/**
 * Bridges a wrapped reward ad to the SARewardVideoAdV2 API.
 */
public class AllianceRewardAdAdapter implements SARewardVideoAdV2 {

    public SARewardAdMV2 rewardAd;

    public AllianceRewardAdAdapter(SARewardAdMV2 ad) {
        this.rewardAd = ad;
    }

    @Override
    public void destroy() {
        rewardAd.destroy();
    }

    @Override
    public String getECPM() {
        return rewardAd.getEcpm();
    }

    @Override
    public void setRewardVideoAdInteractionListener(final SARewardVideoAdInteractionListenerV2 listener) {
        if (listener == null) {
            return;
        }
        rewardAd.setRewardAdInteractionListener(new SARewardAdMV2.InteractionListener() {
            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }

            @Override
            public void onAdError(int code, String msg) {
                listener.onVideoError();
            }

            // The reward is verified once the video has played to its end.
            @Override
            public void onAdRewardVerify(RewardInfoV2 rewardInfo) {
                listener.onVideoComplete();
                listener.onRewardVerify(rewardInfo);
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }
        });
    }
}
