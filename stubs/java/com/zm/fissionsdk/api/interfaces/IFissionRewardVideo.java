// Stand-in for the Fission ad SDK (com.zm.fissionsdk): a reward video ad.
package com.zm.fissionsdk.api.interfaces;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

public interface IFissionRewardVideo extends IFission {
    void setRewardInteractionListener(RewardVideoInteractionListener listener);

    void addExtraInfo(HashMap extraInfo);

    void showReward(Activity activity);

    interface RewardVideoInteractionListener {
        void onShow();

        void onShowFailed(int code, String msg);

        void onClick(View view);

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, Bundle extInfo);

        void onClose();
    }
}
