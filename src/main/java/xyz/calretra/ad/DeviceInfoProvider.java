/*
 * Produces the JSON body of a device-info request: each getJson call builds a new RequestInfo
 * stamped with the current time, fills device details from the DeviceManager holder and identifier
 * and config digests from the ConfigManager implementation, then serialises it. Device fields are
 * skipped when no device is available, and config-derived fields when there is no config
 * implementation, init config or config response.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.common.v2.dev.IDeviceInterface;
import xyz.calretra.common.v2.dev.oaid.OAIDHelper;
import xyz.calretra.common.v2.encrypt.impl.MD5Util;
import xyz.calretra.common.v2.tool.json.JsonUtil;

public class DeviceInfoProvider implements JsonSource{

        private final Context context;
        /**
         * Sent as the appId field of the request.
         */
        private final String requestId;

        public DeviceInfoProvider(Context context, String requestId) {
            this.context = context;
            this.requestId = requestId;
        }

        private RequestInfo buildRequestInfo(Context context, String requestId) {
            RequestInfo requestInfo = new RequestInfo();
            requestInfo.setTimeStamp(System.currentTimeMillis());
            requestInfo.setAppId(requestId);
            requestInfo.setApiKey(AdUtils.getApiKey());

            DeviceInfoHolder deviceProxy =
                    DeviceManager.getInstance().getOrCreateImplement(context);
            // Without a device the request carries only time, app id and API key plus any
            // config-derived fields.
            IDeviceInterface device = deviceProxy != null ? deviceProxy.getDevice() : null;
            if(device != null) {
                requestInfo.setUserAgent(device.getUserAgent());
                requestInfo.setDeviceType(device.getDeviceType());
                requestInfo.setManufacturer(device.getManufacturer());
                requestInfo.setBrand(device.getBrand());
                requestInfo.setModel(device.getModel());
                requestInfo.setOs(device.getOs());
                requestInfo.setOsVersion(device.getAndroidRelease());
                requestInfo.setCarrier(device.getCarrier());
                requestInfo.setConnectType(device.getConnectType());
                requestInfo.setLanguage(device.getLanguage());
                requestInfo.setScreenWidth(device.getScreenWidthPX());
                requestInfo.setScreenHeight(device.getScreenHeightPX());
                // Resolution reuses the screen pixel size, so both pairs get the same values, e.g.
                // 1080 by 2400 for each.
                requestInfo.setResolutionWidth(device.getScreenWidthPX());
                requestInfo.setResolutionHeight(device.getScreenHeightPX());
                requestInfo.setOrientation(device.getOrientation());
                requestInfo.setDensity(device.getDensity());
                requestInfo.setPpi((float)device.getDensityDpi());
                requestInfo.setUpdateMark(device.getDeviceUpdateMark());
                requestInfo.setPhysicalMemory(device.getPhysicalMemory());
                requestInfo.setHarddiskSize(device.getHardDisk());
                requestInfo.setDeviceName(device.getDeviceName());
                requestInfo.setCountry(device.getCountryCode());
                requestInfo.setFileMark(device.getFileMark());
                requestInfo.setCountryCN(device.getCountryCN());
                // Both sdkuid and said carry the same AdUtils value.
                requestInfo.setSdkUid(AdUtils.getSdkUid(context));
                requestInfo.setSaid(AdUtils.getSdkUid(context));
            }

            ConfigImpl configImpl =
                    ConfigManager.getInstance().getOrCreateImplement(context);
            if(configImpl != null) {
                ASNPInitConfig initConfig = configImpl.getInitConfig();

                if(initConfig != null) {
                    // The OAID is read only when the init config allows it, and gaid is then set
                    // to an empty string; otherwise neither is set.
                    if(initConfig.canUseOAIDInfo()) {
                        requestInfo.setOaid(OAIDHelper.getInstance().getOAID(context));
                        requestInfo.setGaid("");
                    }
                }

                ConfigResponseModel configResponseModel =
                        configImpl.getConfigResponse(false);
                if(configResponseModel != null) {
                    // Each digest covers one top-level section of the config response, so a change
                    // in that section changes only its own hash.
                    requestInfo.setUpdateMd5(hashConfigField(configResponseModel, "update"));
                    requestInfo.setRequestUrlMd5(hashConfigField(configResponseModel, "requestUrl"));
                    requestInfo.setSpaceStrategyMd5(hashConfigField(configResponseModel, "strategy"));
                    requestInfo.setStatisticsMd5(hashConfigField(configResponseModel, "statistics"));
                }
            }
            return requestInfo;
        }

        /**
         * Serialises the whole model, takes the value under key and returns the MD5 of its string
         * form; a missing key or null model gives an empty string.
         */
        private String hashConfigField(ConfigResponseModel model, String key) {
            if(model == null) return "";
            Object value = JsonUtil.getObject(model.toJsonString(), key);
            return value != null ? MD5Util.md5(value.toString()) : "";
        }

        @Override
        public String getJson() {
            // Builds afresh on every call, so each call gets its own timestamp and reflects the
            // current device and config state.
            return buildRequestInfo(context, requestId)
                    .toJsonString();
        }
    }
