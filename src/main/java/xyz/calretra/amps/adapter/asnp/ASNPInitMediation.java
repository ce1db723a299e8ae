package xyz.calretra.amps.adapter.asnp;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import xyz.calretra.ad.AdUtils;
import xyz.calretra.ad.ConfigImpl;
import xyz.calretra.ad.ConfigManager;
import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.conn.http.CommonRequestBuilder;

/**
 * Starts the ASNP SDK for AMPS: the channel's app id, user and privacy choices become the ASNP
 * init config, and the SDK config is fetched from the address given under "configUrl" in the
 * local extras of {@link #LOCAL_EXTRA_KEY} (the last one fetched is kept and used without it).
 * An empty app id fails.
 */
public class ASNPInitMediation extends AMPSChannelInitMediation {

    /** The local extra map of the ASNP channel. */
    public static final String LOCAL_EXTRA_KEY = "asnpLocalExtraData";
    public static final String EXTRA_CONFIG_URL = "configUrl";

    private static final ASNPInitMediation INSTANCE = new ASNPInitMediation();

    private ASNPInitMediation() {
    }

    public static ASNPInitMediation getInstance() {
        return INSTANCE;
    }

    @Override
    public String getNetworkName() {
        return AdUtils.getSdkName();
    }

    @Override
    public String getNetworkVersion() {
        return AdUtils.getSdkVersion();
    }

    @Override
    public void initSDK(AMPSInitAdapterConfig initAdapterConfig, final IAMPSChannelInitCallBack callBack) {
        Context context = AMPSSDK.getContext();
        if (context == null || initAdapterConfig == null || TextUtils.isEmpty(initAdapterConfig.getAppId())) {
            initSDKFail(callBack, new AMPSError(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR.getErrorCode(),
                    AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR.getErrorMsg()));
            return;
        }
        final ConfigImpl config = ConfigManager.getInstance().getOrCreateImplement(context);
        config.init(new ASNPInitConfig.Builder()
                .setAppId(initAdapterConfig.getAppId())
                .setUserId(initAdapterConfig.getUserId() != null ? initAdapterConfig.getUserId() : "")
                .setCanUseOAID(initAdapterConfig.getPrivacyConfig().isCanUseOaid())
                .setCustomOAID(initAdapterConfig.getCustomOAID() != null ? initAdapterConfig.getCustomOAID() : "")
                .build());
        String configUrl = configUrl(initAdapterConfig.getLocalExtraMap());
        if (TextUtils.isEmpty(configUrl)) {
            initSDKSuccess(callBack);
            return;
        }
        CommonRequestBuilder request = new CommonRequestBuilder().concern(new IBaseHttpResponseCallback() {
            @Override
            public void successCallback(IBaseHttpResponse response) {
                config.updateConfig(response.getResponseResult(), null);
                initSDKSuccess(callBack);
            }

            @Override
            public void failCallback(IHttpRequestError error) {
                if (config.getConfigResponse(false) != null) {
                    initSDKSuccess(callBack);
                } else {
                    initSDKFail(callBack, new AMPSError(String.valueOf(error.getErrorCode()), error.getErrorMessage()));
                }
            }
        });
        request.get(configUrl);
        request.perform(context);
    }

    private static String configUrl(Map<String, Map<String, Object>> extras) {
        Map<String, Object> asnp = extras != null ? extras.get(LOCAL_EXTRA_KEY) : null;
        Object url = asnp != null ? asnp.get(EXTRA_CONFIG_URL) : null;
        return url != null ? String.valueOf(url) : null;
    }
}
