package ads;

import android.content.Context;

import app.AdItemData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import xyz.calretra.common.v2.dev.DeviceInfoConstants;
import xyz.calretra.common.v2.dev.IDeviceInterface;
import xyz.calretra.common.v2.dev.info.PackageUtil;
import xyz.calretra.common.v2.location.ILocation;
import xyz.calretra.common.v2.location.LocationManager;
import xyz.calretra.common.v2.tool.json.JsonUtil;

/**
 * Builds the ad request JSON from the slot, its config response and device data. init must be
 * called first.
 */
public class AdRequestBuilder implements JsonBuilder {
    private AdSlot2 adConfig;
    private ThemeConfig.AdConfigResponse adInfo;
    private final Context context;
    private IDeviceInterface deviceInterface;
    private String requestId;
    private AdFormat adType;

    /**
     * When no device info is available, deviceInterface stays null and the hardware block is sent
     * as null.
     */
    public AdRequestBuilder(Context ctx) {
        context = ctx;
        DeviceInfoData deviceInfo = (DeviceInfoData) DeviceInfoManager.getInstance().getOrCreateImplement(ctx);
        if (null != deviceInfo) {
            deviceInterface = deviceInfo.getDeviceInterface();
        }
    }

    /**
     * Returns an empty array for a null config or an empty key map, so the key list is never null.
     */
    private JSONArray buildKeyNameArray(ThemeConfig.AdConfigResponse adConfigResponse) {
        if (adConfigResponse != null) {
            Map info = adConfigResponse.getKeyMap();
            if (null != info && !info.isEmpty()) {
                return JsonUtil.parseMap2JsonByKeys(info, "id", "name");
            }
        }
        return JsonUtil.emptyJSONArray();
    }

    /**
     * Returns null, not an empty list, when nothing is cached, so the app list then holds null
     * items.
     */
    private List<AdItem> buildInstalledApps() {
        DeviceInfoData deviceInfo = (DeviceInfoData) DeviceInfoManager.getInstance().getOrCreateImplement(context);
        List<AdItemData> cachedApps =
                deviceInfo.getItems();
        if (null == cachedApps || cachedApps.isEmpty()) {
            return null;
        }
        List<AdItem> items = new ArrayList<>();
        for (AdItemData entry : cachedApps) {
            AdItem info = new AdItem();
            info.setPackageName(entry.getPackageName());
            info.setName(entry.getName());
            info.setVersion(entry.getVersion());
            items.add(info);
        }
        return items;
    }

    private AdItemList buildAdListInfo() {
        AdItemList list = new AdItemList();
        List<AdItem> items = buildInstalledApps();
        list.setItems(items);
        return list;
    }

    private ReportEventData buildPackageInfo() {
        ReportEventData info = new ReportEventData();
        // An empty app id is sent when no config response is set.
        info.setAppId(adInfo != null ? adInfo.getAppId() : "");
        info.setPackageName(context.getPackageName());
        info.setInstallDate(PackageUtil.getAppInstallDate(context));
        info.setAppName(PackageUtil.getAppName(context));
        info.setLastUpdateTime(PackageUtil.getAppLastUpdateTime(context));
        info.setVersionName(PackageUtil.getAppVersionName(context));
        return info;
    }

    private ClickTarget buildAppInfo() {
        ClickTarget appInfo = new ClickTarget();
        appInfo.setAppInfo(buildPackageInfo());
        appInfo.setAppList(buildAdListInfo());
        appInfo.setDeviceInfo(buildDeviceInfo());
        appInfo.setStatusInfo(buildStatusInfo());
        appInfo.setExtraInfo(buildExtraInfo());
        return appInfo;
    }

    /**
     * The location is attached only when a last known location exists.
     */
    private DeviceContext buildDeviceInfo() {
        DeviceContext deviceContext = new DeviceContext(deviceInterface);
        deviceContext.setHardwareInfo(buildHardwareInfo(deviceInterface));
        ILocation in = LocationManager.getInstance().getOrCreateImplement(context).getLastKnownLocation();
        if (null != in) {
            LocationInfo info = new LocationInfo(in);
            deviceContext.setLocation(info);
        }
        // Inverted flag: 0 means enabled, 1 means disabled or no config response.
        if (null != adInfo && adInfo.isDeviceEnabled()) {
            deviceContext.setDeviceStatus(0);
        } else {
            deviceContext.setDeviceStatus(1);
        }
        return deviceContext;
    }

    /**
     * Yields an empty list without a config response. Otherwise it yields one slot, falling back
     * to a 5000 ms timeout and a count of 1 when no slot is set.
     */
    private List<DurationReportData> buildSlotList() {
        List<DurationReportData> slotList = new ArrayList<>();
        if (null != adInfo) {
            DurationReportData itemModel = new DurationReportData();
            itemModel.setType(1);
            itemModel.setTimeout(null != adConfig ? adConfig.getTimeout() : 5000L);
            itemModel.setCount(null != adConfig ? adConfig.getCount() : 1);
            itemModel.setSystemInfo(buildSystemInfo());
            slotList.add(itemModel);
        }
        return slotList;
    }

    private SizeConfig buildStatusInfo() {
        SizeConfig sizeConfig = new SizeConfig();
        if (adInfo != null) {
            sizeConfig.setWidth(adInfo.getWidth());
            sizeConfig.setHeight(adInfo.getHeight());
            sizeConfig.setDensity(adInfo.getDensity());
        }
        return sizeConfig;
    }

    private KeyInfo buildExtraInfo() {
        KeyInfo keyInfo = new KeyInfo();
        keyInfo.setKeyword(adInfo != null ? adInfo.getKeyword() : "");
        keyInfo.setKeyList(buildKeyNameArray(adInfo));
        // Same inverted flag as the device status: 0 only when the config enables keys.
        keyInfo.setKeyStatus(adInfo != null && adInfo.isKeyEnabled() ? 0 : 1);
        return keyInfo;
    }

    private AdItemHolder buildIdentityInfo() {
        AdItemHolder identityInfo = new AdItemHolder();
        // Templates are looked up for the ad format passed to init.
        TemplateCache temp = (TemplateCache) (AdManager2.getInstance().getOrCreateImplement(context));
        if (null != temp) {
            identityInfo.setItems(temp.getTemplates(adType));
        }
        return identityInfo;
    }

    private DurationConfig buildSystemInfo() {
        DurationConfig info = new DurationConfig();
        info.setIdentityInfo(buildIdentityInfo());
        info.setSessionId(SessionUtil.getSessionId());
        info.setSessionTime(SessionUtil.getSessionTime());
        info.setSlotId(null != adConfig ? adConfig.getSlotId() : "");
        return info;
    }

    @Override
    public String buildJson() {
        // Returns an empty string until init has supplied both a slot and a config response.
        if (null == adConfig || null == adInfo) {
            return "";
        }
        AdMaterialData model = new AdMaterialData();
        model.setVersion(1);
        model.setClientInfo(buildAppInfo());
        model.setMediaId(adInfo.getMediaId());
        model.setRequestId(requestId);
        model.setSlotList(buildSlotList());
        int targetCountry;
        if (adInfo != null) {
            targetCountry = adInfo.getCountryType();
        } else {
            targetCountry = (null != deviceInterface) ? deviceInterface.getCountryCN() : DeviceInfoConstants.CountryType.COUNTRY_CHINA_TYPE.getCode();
        }
        model.setCountryType(targetCountry);
        model.setTestMode(adInfo != null && adInfo.isTestMode() ? 1 : 0);
        // The request timeout is always 5000 here, independent of the slot's timeout.
        model.setTimeout(5000);
        return model.toJsonString();
    }

    /**
     * Reads adInfo without a null check, so it depends on buildJson having already rejected a null
     * config response.
     */
    private AdConfigParams buildHardwareInfo(IDeviceInterface deviceInterface) {
        if (null == deviceInterface) {
            return null;
        }
        AdConfigParams configInfo = new AdConfigParams();
        configInfo.setDeviceName(deviceInterface.getDeviceName());
        configInfo.setFileMark(deviceInterface.getFileMark());
        configInfo.setPhysicalMemory(deviceInterface.getPhysicalMemory());
        configInfo.setDeviceUpdateMark(deviceInterface.getDeviceUpdateMark());
        configInfo.setHardDisk(deviceInterface.getHardDisk());
        configInfo.setSystemMark(SessionUtil.getSystemMark(context));
        configInfo.setHonorOaid(deviceInterface.getHonorOAID());
        configInfo.setDeveloperTag(deviceInterface.getDeveloperTag());
        configInfo.setPromptTag(deviceInterface.getPromptTag());
        configInfo.setRomVersion(deviceInterface.getOMERomVersion());
        configInfo.setOaid(deviceInterface.getOAID());
        configInfo.setDeviceExtra(adInfo.getDeviceExtra());
        return configInfo;
    }

    /**
     * Must run before buildJson. msgId becomes the request id.
     */
    public void init(AdSlot2 adConfig, ThemeConfig.AdConfigResponse theme, AdFormat adType, String msgId) {
        this.adConfig = adConfig;
        this.adInfo = theme;
        this.requestId = msgId;
        this.adType = adType;
    }
}
