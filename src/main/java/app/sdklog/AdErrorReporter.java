package app.sdklog;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;

import app.core.util.SdkLogger;

/**
 * Debug console of the multi-ADN SDK: writes init and request outcomes to the log when the
 * integrator turns debug mode on. The switch is SdkLogger's, so it also turns on the SDK's own logs.
 */
public abstract class AdErrorReporter {

    private static final String TAG = "MultiADN_Console";

    public static void setDebugEnabled(boolean enabled) {
        SdkLogger.enabled = enabled;
    }

    public static void reportInitSuccess(String appId, SAAllianceAdInitParamsV2 params) {
        SdkLogger.logInfoTagged(TAG, "init success, appId:" + appId
                + (params == null ? "" : " userId:" + params.getUserId()
                + " personalized:" + params.isEnablePersonalized()));
    }

    public static void reportInitError(String msg) {
        SdkLogger.logError(TAG, "init failed: " + msg);
    }

    public static void reportStart(String requestId, SASceneMV2 scene, String type) {
        SdkLogger.logInfoTagged(TAG, "load " + type + " start, requestId:" + requestId
                + " posId:" + (scene == null ? null : scene.getPosId()));
    }

    public static void reportSuccess(String requestId, String posId, String partnerId) {
        SdkLogger.logInfoTagged(TAG, "load success, requestId:" + requestId + " posId:" + posId
                + " partner:" + partnerId);
    }

    public static void reportFailure(String requestId, String posId, int code, String msg) {
        SdkLogger.logError(TAG, "load failed, requestId:" + requestId + " posId:" + posId
                + " code:" + code + " msg:" + msg);
    }

    public static void report(int code, String msg) {
        SdkLogger.logError(TAG, "error code:" + code + " msg:" + msg);
    }
}
