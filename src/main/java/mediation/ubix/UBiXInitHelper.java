/*
 * Holds a shared helper that launches the UBiX SDK at most once, and a static builder that turns
 * mediation bid-loss data into a UBiXAdLossInfo for both native adapters. getInstance keeps the
 * context from its first call, and initSdk later uses that context.
 */
package mediation.ubix;

import android.content.Context;

import com.anythink.core.api.ATInitMediation;
import com.ubix.ssp.open.UBiXAdLossInfo;
import com.ubix.ssp.open.UBiXAdPrivacyManager;
import com.ubix.ssp.open.UBiXAdSetting;
import com.ubix.ssp.open.UBiXInitManger;

import java.util.Map;

public class UBiXInitHelper {

    private Context context;
    /**
     * Set only after launchSDK returns; a launch that throws leaves it false, so a later initSdk
     * call tries again.
     */
    public volatile boolean initialized = false; //初始化标记

    private UBiXInitHelper(Context context) {
        this.context = context;
    }

    private static UBiXInitHelper instance;

    public static UBiXInitHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UBiXInitHelper(context);
        }
        return instance;
    }


    /**
     * The price is cut to a long (12.9 becomes 12). Any error is printed and the partly filled
     * result is still returned.
     */
    public static UBiXAdLossInfo buildLossInfo(String lossReason, double bidPrice, Map serverExtra) {
        UBiXAdLossInfo result = new UBiXAdLossInfo();
        try {
            result.winPrice = (long) bidPrice;
            // "5", null and any unlisted reason give "106", while "102" and "103" both give "104".
            if ("5".equals(lossReason)) {
                result.lossReason = "106";
            } else if ("2".equals(lossReason)) {
                result.lossReason = "101";
            } else if ("102".equals(lossReason)
                    || "103".equals(lossReason)) {
                result.lossReason = "104";
            } else {
                result.lossReason = "106";
            }
            //胜利平台标记
            if (serverExtra != null && !serverExtra.isEmpty()) {
                // A missing adn_id gives -1 and so the "other" label; a null or empty map leaves
                // winPlatform unset.
                int adNetWorkId = ATInitMediation.getIntFromMap(serverExtra, "adn_id", -1);
                if (adNetWorkId == 3) {
                    result.winPlatform = "TopOn";
                } else if (adNetWorkId == 2 || adNetWorkId == 1) {
                    result.winPlatform = "UBiX";
                } else {
                    result.winPlatform = "other";
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The lock together with the flag check means concurrent callers launch the SDK only once.
     */
    public synchronized void initSdk(String appKey) {
        try {
            if (initialized)
                return;
            UBiXAdPrivacyManager privacyManager = new UBiXAdPrivacyManager.Builder().build();
            UBiXAdSetting adSetting = new UBiXAdSetting.Builder().setPrivacyManager(privacyManager).build();
            UBiXInitManger.getInstance(context).launchSDK(appKey, adSetting);
            initialized = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
