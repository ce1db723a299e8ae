package network;

import android.content.Context;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdSdkV2;

import java.util.ArrayList;
import java.util.List;

/**
 * The TopOn adapters' hold on the YT ("youtui") network: one init of the aggregation SDK per
 * process; callers that come while it runs are told when it ends, later ones at once.
 */
public class AdNetworkHelper {
    private static Boolean initResult;
    private static List<InitCallback> waiting;

    public interface InitCallback {
        void onInitFinished(boolean success);
    }

    public static void init(Context context, String appId, InitCallback callback) {
        if (context == null) {
            callback.onInitFinished(false);
            return;
        }
        synchronized (AdNetworkHelper.class) {
            if (Boolean.TRUE.equals(initResult)) {
                callback.onInitFinished(true);
                return;
            }
            if (waiting != null) {
                waiting.add(callback);
                return;
            }
            waiting = new ArrayList<>();
            waiting.add(callback);
        }
        SAAllianceAdSdkV2.init(appId, context, new SAAllianceAdInitParamsV2.Builder().build(), (success, msg) -> {
            List<InitCallback> callbacks;
            synchronized (AdNetworkHelper.class) {
                initResult = success;
                callbacks = waiting;
                waiting = null;
            }
            for (InitCallback each : callbacks) {
                each.onInitFinished(success);
            }
        });
    }

    public static String getNetworkName() {
        return "youtui";
    }

    public static String getSdkVersion() {
        return SAAllianceAdSdkV2.getYouTuiADNMSDKVersion();
    }
}
