/*
 * Initializes the Sigmob ad SDK through a lazily created singleton and builds the bidding win and
 * loss maps sent back to it. initSDK checks that the SDK classes are present and returns at once
 * if a previous start succeeded. Otherwise it sets personalization, debug, user and consent flags
 * from the local extra map and loads an optional OAID certificate from assets. It also installs a
 * custom controller that answers the SDK's device-data queries from the privacy config. It then
 * calls init and start, and only a successful start reports success to the callback and marks the
 * instance started.
 */
package xyz.calretra.amps.adapter.sigmob;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.sigmob.windad.OnInitializationListener;
import com.sigmob.windad.OnStartListener;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindCustomController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSConstants;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.config.AMPSPrivacyConfig;
import xyz.calretra.amps.config.model.AMPSLocation;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.tool.AMPSLogUtil;
import xyz.calretra.common.info.DeviceInfo;
import xyz.calretra.common.tool.utils.SystemUtil;

public class SigmobInitMediation extends AMPSChannelInitMediation {
    /**
     * SigmobInitMediation实例对象
     */
    private static SigmobInitMediation instance;
    /**
     * 是否初始化成功
     */
    private boolean isInit = false;
    /**
     * 是否启动成功
     */
    private boolean isStarted = false;

    /**
     * Synchronizes on the class so concurrent first calls create a single instance; every later
     * call returns the same object with its init and start flags.
     */
    public static SigmobInitMediation getInstance() {
        synchronized (SigmobInitMediation.class) {
            if (instance == null) {
                instance = new SigmobInitMediation();
            }
            return instance;
        }
    }

    @Override
    public String getNetworkName() {
        return "SigMob";
    }

    @Override
    public String getNetworkVersion() {
        return WindAds.getVersion();
    }

    @Override
    public void initSDK(final AMPSInitAdapterConfig params,
                        final IAMPSChannelInitCallBack callBack) {
        // Tests for the SDK entry class by name, so a build without the Sigmob library fails fast
        // with the not-imported error instead of throwing.
        boolean hasSigMob =
                SystemUtil.hasSdk("com.sigmob.windad.WindAds");
        if (!hasSigMob) {
            AMPSError error = new AMPSError(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_SDK_NOT_IMPORT.getErrorCode(),
                    AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_SDK_NOT_IMPORT.getErrorMsg());
            initSDKFail(callBack, error);
            return;
        }

        // A prior successful start makes repeat calls succeed immediately without touching the SDK
        // again.
        if (isStarted) {
            initSDKSuccess(callBack);
            return;
        }

        initSigmobSDK(params, callBack);
    }

    private void initSigmobSDK(final AMPSInitAdapterConfig params,
                               final IAMPSChannelInitCallBack callBack) {
        Context context = AMPSSDK.getContext();
        // A missing context, config or app id fails with the generic init error before any SDK
        // setting changes.
        if (context == null || params == null
                || TextUtils.isEmpty(params.getAppId())) {
            AMPSError error = new AMPSError(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR.getErrorCode(),
                    AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR.getErrorMsg());
            initSDKFail(callBack, error);
            return;
        }

        final AMPSPrivacyConfig ampsPrivacyConfig = params.getPrivacyConfig();
        final String appId = params.getAppId();
        WindAds ads = WindAds.sharedAds();

        // Personalization is only ever switched off here; when recommendation is allowed the SDK's
        // own setting is left as is.
        if (!params.isPersonalRecommend()) {
            ads.setPersonalizedAdvertisingOn(false);
        }

        ads.setDebugEnable(params.isDebug());

        String appKey = null;
        //oaid证书是否存在
        boolean isExistOaidCertPem = false;

        Map<String, Map<String, Object>> localExtraMap = params.getLocalExtraMap();
        // Every key below is optional and type-checked; a missing key or a value of the wrong type
        // is skipped silently, so for example an age given as the string "18" is ignored.
        if (localExtraMap != null && localExtraMap.containsKey(AMPSConstants.AMPS_LOCAL_EXTRA_DATA_SIGMOB)) {
            Map<String, Object> extraMap = localExtraMap.get(AMPSConstants.AMPS_LOCAL_EXTRA_DATA_SIGMOB);
            if(extraMap != null){
                if (extraMap.containsKey("userAge")) {
                    Object temp = extraMap.get("userAge");
                    if(temp != null && temp instanceof Integer){
                        ads.setUserAge((Integer) temp);
                    }
                }
                if (extraMap.containsKey("adult")){
                    Object temp = extraMap.get("adult");
                    if(temp != null && temp instanceof Boolean){
                        ads.setAdult((Boolean) temp);
                    }
                }
                if (extraMap.containsKey("isAgeRestrictedUser")) {
                    Object temp = extraMap.get("isAgeRestrictedUser");
                    if(temp != null && temp instanceof Boolean){
                        // The boolean is mapped to an int flag: true becomes 1, false becomes 2;
                        // when the key is absent nothing is set.
                        if((Boolean) temp){
                            ads.setIsAgeRestrictedUser(1);
                        }else {
                            ads.setIsAgeRestrictedUser(2);
                        }
                    }
                }
                if (extraMap.containsKey("userGDPRConsentStatus")) {
                    Object temp = extraMap.get("userGDPRConsentStatus");
                    if(temp != null && temp instanceof Boolean){
                        // Same mapping as the age restriction: true gives 1, false gives 2.
                        if((Boolean) temp){
                            ads.setUserGDPRConsentStatus(1);
                        }else {
                            ads.setUserGDPRConsentStatus(2);
                        }
                    }
                }
                if (extraMap.containsKey("oaidCertPemName")) {
                    Object temp = extraMap.get("oaidCertPemName");
                    // The value is an asset file name; the certificate is handed to the SDK only
                    // if its text is non-empty, and only then does isCanUseOaid below allow OAID
                    // use.
                    if(temp != null && temp instanceof String){
                        String oaidCertPem = "";
                        try {
                            oaidCertPem = loadOaidCertPem(context, (String) temp);
                            if(!TextUtils.isEmpty(oaidCertPem)){
                                WindAds.setOAIDCertPem(oaidCertPem);
                                isExistOaidCertPem = true;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // appKey stays null unless given here, and is passed that way to WindAdOptions.
                if (extraMap.containsKey("appKey")) {
                    Object temp = extraMap.get("appKey");
                    if(temp != null && temp instanceof String){
                        appKey = (String) temp;
                    }
                }
            }
        }

        // Shake ads disallowed by the privacy config turn the SDK's sensor use off; otherwise the
        // sensor setting is left untouched.
        if (ampsPrivacyConfig != null && !ampsPrivacyConfig.isCanUseShakeAd()) {
            ads.setSensorStatus(false);
        }

        WindAdOptions options = new WindAdOptions(appId, appKey);
        // Copied into a final local so the anonymous controller can read the result of the
        // certificate load.
        final boolean finalIsExistOaidCertPem = isExistOaidCertPem;
        options.setCustomController(new WindCustomController() {
            @Override
            public String getAndroidId() {
                // When Android ID use is allowed the SDK reads it itself; otherwise the
                // host-supplied value is returned even if empty, and only a missing privacy config
                // falls back to the default.
                if(isCanUseAndroidId()){
                    return super.getAndroidId();
                }else {
                    if(ampsPrivacyConfig != null){
                        return ampsPrivacyConfig.getAndroidId();
                    }
                }
                return super.getAndroidId();
            }

            /**
             * sigmob中此方法为获取IMEI
             */
            @Override
            public String getDevImei() {
                // Unlike getAndroidId, an empty host-supplied IMEI falls through to the SDK
                // default.
                if(isCanUsePhoneState()){
                    return super.getDevImei();
                }

                if(ampsPrivacyConfig != null){
                    String imei = ampsPrivacyConfig.getDevImei();
                    if(!TextUtils.isEmpty(imei)){
                        return imei;
                    }
                }

                return super.getDevImei();
            }

            @Override
            public String getDevSimOperatorCode() {
                // With a privacy config present these return its values unconditionally, whatever
                // the sim-operator permission says.
                if(ampsPrivacyConfig != null){
                    return ampsPrivacyConfig.getDevSimOperatorCode();
                }
                return super.getDevSimOperatorCode();
            }

            @Override
            public String getDevSimOperatorName() {
                if(ampsPrivacyConfig != null){
                    return ampsPrivacyConfig.getDevSimOperatorName();
                }
                return super.getDevSimOperatorName();
            }

            @Override
            public String getDevOaid() {
                // Without a privacy config this returns null rather than the SDK default; with
                // one, the config value wins, the device info OAID is the fallback, and null is
                // returned when both are empty.
                if(ampsPrivacyConfig != null){
                    if(!TextUtils.isEmpty(ampsPrivacyConfig.getDevOaid())){
                        return ampsPrivacyConfig.getDevOaid();
                    }else {
                        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
                        String oaid = deviceInfo.getOaid();
                        if(!TextUtils.isEmpty(oaid)){
                            return oaid;
                        }
                    }
                }

                return null;
            }

            @Override
            public List<PackageInfo> getInstallPackageInfoList() {
                // With a privacy config present the host's app list is returned as is, whatever
                // isCanUseAppList says.
                if(ampsPrivacyConfig != null){
                    return ampsPrivacyConfig.getAppList();
                }
                return super.getInstallPackageInfoList();
            }

            @Override
            public Location getLocation() {
                if(isCanUseLocation()){
                    return super.getLocation();
                }else{
                    if(params.getPrivacyConfig() != null){
                        AMPSLocation location = params.getPrivacyConfig().getLocation();
                        if(location != null){
                            // Only latitude and longitude are copied into a network-provider
                            // Location; a config without a location falls back to the SDK default.
                            Location local = new Location(LocationManager.NETWORK_PROVIDER);
                            local.setLatitude(location.getLatitude());
                            local.setLongitude(location.getLongitude());

                            return local;
                        }
                    }
                }
                return super.getLocation();
            }

            @Override
            public boolean isCanUseAndroidId() {
                // Each permission check defers to the privacy config when one exists and otherwise
                // to the SDK's default answer.
                if(ampsPrivacyConfig != null){
                    return ampsPrivacyConfig.isCanUseAndroidId();
                }
                return super.isCanUseAndroidId();
            }

            @Override
            public boolean isCanUseAppList() {
                if(ampsPrivacyConfig != null){
                    return ampsPrivacyConfig.isCanUseAppList();
                }
                return super.isCanUseAppList();
            }

            @Override
            public boolean isCanUseLocation() {
                if(ampsPrivacyConfig != null){
                    return ampsPrivacyConfig.isCanUseLocation();
                }
                return super.isCanUseLocation();
            }

            @Override
            public boolean isCanUsePhoneState() {
                if(ampsPrivacyConfig != null){
                    return ampsPrivacyConfig.isCanUsePhoneState();
                }
                return super.isCanUsePhoneState();
            }

            @Override
            public boolean isCanUseSimOperator() {
                if(ampsPrivacyConfig != null){
                    return ampsPrivacyConfig.isCanUseSimOperator();
                }
                return super.isCanUseSimOperator();
            }

            @Override
            public boolean isCanUseOaid() {
                // OAID use is refused outright when no certificate was loaded, even if the privacy
                // config allows it.
                if(!finalIsExistOaidCertPem){
                    return false;
                }

                if(ampsPrivacyConfig != null){
                    return ampsPrivacyConfig.isCanUseOaid();
                }
                return super.isCanUseOaid();
            }
        });
        // isInit is set only from the success callback, so a failed init is retried on the next
        // initSDK call.
        if (!isInit) {
            ads.init(context, options, new OnInitializationListener() {
                @Override
                public void onInitializationSuccess() {
                    isInit = true;
                    AMPSLogUtil.d("amps_log_tag", "SigmobSDK init success");
                }

                @Override
                public void onInitializationFail(String message) {
                    AMPSError error = new AMPSError(message, message);
                    // The failure message becomes both code and message of the error.
                    initSDKFail(callBack, error);
                }
            });
        }
        if (!isStarted) {
            // Start runs even when init was skipped; success reaches the callback only from here,
            // so an init that succeeds without a successful start never reports success.
            ads.start(new OnStartListener() {
                @Override
                public void onStartSuccess() {
                    isStarted = true;
                    AMPSLogUtil.d("amps_log_tag", "SigmobSDK start success");
                    initSDKSuccess(callBack);
                }

                @Override
                public void onStartFail(String message) {
                    AMPSError error = new AMPSError(message, message);
                    initSDKFail(callBack, error);
                }
            });
        }
    }

    /**
     * 加载oaid证书，读取失败时返回空字符串
     */
    private String loadOaidCertPem(Context context, String filePathName) throws IOException {
        // Reads the asset line by line and appends a newline after each line, so a file with lines
        // "A" and "B" yields "A\nB\n". Any failure while opening or reading returns an empty
        // string; only an error from closing a stream escapes as IOException, which initSigmobSDK
        // catches.
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            AssetManager assetManager = context.getAssets();
            inputStream = assetManager.open(filePathName);
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
                result.append('\n');
            }
            return result.toString();
        } catch (Throwable throwable) {
            return "";
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }
    }

    /**
     * 获取亏损信息
     */
    public Map<String, Object> getLossInfo(AMPSBidResult ampsBidResult)
    {
        //返回信息
        Map<String, Object> lossInfoMap = null;

        // Returns null for a null result or for any exception, for example a null channel name
        // making the switch in getAdnId throw.
        try{
            if(ampsBidResult == null){
                return lossInfoMap;
            }
            lossInfoMap = new HashMap<>();
            // Reports the winning price in CNY, low price as the loss reason, and the winning
            // channel mapped to an ADN id.
            lossInfoMap.put("AUCTION_PRICE", ampsBidResult.getWinPrice());
            lossInfoMap.put("CURRENCY", "CNY");
            lossInfoMap.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
            lossInfoMap.put("ADN_ID", getAdnId(ampsBidResult.getChannelName()));

        }catch (Exception exception){
            exception.printStackTrace();
            lossInfoMap = null;
        }

        return lossInfoMap;
    }

    /**
     * 获取竞胜信息
     */
    public Map<String, Object> getWinInfo(AMPSBidResult ampsBidResult){
        //返回信息
        Map<String, Object> winInfoMap = null;

        // Null input or any exception gives null; otherwise the map holds the winning price, the
        // result's eCPM as the highest loss price, and CNY.
        try{
            if(ampsBidResult == null){
                return winInfoMap;
            }
            winInfoMap = new HashMap<>();
            winInfoMap.put("AUCTION_PRICE", ampsBidResult.getWinPrice());
            winInfoMap.put("HIGHEST_LOSS_PRICE", ampsBidResult.getEcpm());
            winInfoMap.put("CURRENCY", "CNY");

        }catch (Exception exception){
            exception.printStackTrace();
            winInfoMap = null;
        }

        return winInfoMap;
    }

    /**
     * 将渠道名称转换为亏损通知中的ADN_ID
     * @param channelName 渠道名称
     */
    private String getAdnId(String channelName){
        // Maps known channel codes to an ADN id string, with "1013" and "1022" sharing "2" and any
        // unlisted code such as "1099" giving "10001"; a null name makes the switch throw
        // NullPointerException.
        String adnId = "";

        switch (channelName){
            case "1031":
                adnId = "1";
                break;
            case "1013":
            case "1022":
                adnId = "2";
                break;
            case "1012":
                adnId = "3";
                break;
            case "1019":
                adnId = "4";
                break;
            case "1018":
                adnId = "5";
                break;
            default:
                adnId = "10001";
        }

        return adnId;
    }
}
