/*
 * Builds the JSON body of a bid request for one ad slot. configure has to be called first with the
 * slot spec and init config, and getJson returns an empty string until both are set. getJson fills
 * a BidRequestModel, buildDevice assembles its context from app data, add-on items, device and
 * location data, privacy flags and user fields, and buildSlots adds a slot tagged with the SDK
 * name, version, slot id and cached template keys for the ad type. Device details come from the
 * holder fetched in the constructor.
 */
package xyz.calretra.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.common.v2.dev.DeviceInfoConstants;
import xyz.calretra.common.v2.dev.IDeviceInterface;
import xyz.calretra.common.v2.dev.info.PackageUtil;
import xyz.calretra.common.v2.location.ILocation;
import xyz.calretra.common.v2.location.LocationManager;
import xyz.calretra.common.v2.tool.json.JsonUtil;

public class AdRequestBuilder implements JsonSource {
    public AdRequestBuilder(Context context) {
        this.context = context;
        // When the device manager returns no holder, deviceInterface stays null and
        // buildDeviceInfo later returns null instead of a device extension.
        DeviceInfoHolder holder = DeviceManager.getInstance().getOrCreateImplement(context);
        if (holder != null) {
            deviceInterface = holder.getDevice();
        }
    }

    @Override
    public String getJson() {
        // Either value missing means configure has not run with usable values, and the caller gets
        // "" instead of JSON.
        if (adSpec == null || config == null)
            return "";
        BidRequestModel requestModel = new BidRequestModel();
        // The request carries auction type 1 and a fixed 5000 ms tmax, separate from the slot
        // timeout set in buildSlots.
        requestModel.setAt(1);
        requestModel.setContext(buildDevice());
        requestModel.setCurrency(config.getCurrency());
        requestModel.setId(requestId);
        requestModel.setItem(buildSlots());

        int countryCN;
        if (config != null) {
            countryCN = config.getCountryCN();
        } else if (deviceInterface != null) {
            countryCN = deviceInterface.getCountryCN();
        } else {
            countryCN = DeviceInfoConstants.CountryType.COUNTRY_CHINA_TYPE.getCode();
        }
        requestModel.setCountryCn(countryCN);
        requestModel.setTest(config != null && config.getIsTestAd() ? 1 : 0);
        requestModel.setTmax(5000);
        return requestModel.toJsonString();
    }

    /**
     * Only stores the values; nothing is built until getJson, so a later configure call changes
     * what the next getJson produces.
     */
    public void configure(AdSpec adSpec, ASNPInitConfig initConfig, AdType adType, String requestId) {
        this.adSpec = adSpec;
        this.config = initConfig;
        this.requestId = requestId;
        this.adType = adType;
    }


    /**
     * Copies each add-on item's name, version and code into a ReqItem, keeping list order; with no
     * items it returns null rather than an empty list, and the body then carries that null.
     */
    private List<ReqItem> buildItems() {
        List<ConfigItem> addonItems = DeviceManager.getInstance().getOrCreateImplement(context).getItems();
        if (addonItems == null || addonItems.isEmpty()) {
            return null;
        }
        List<ReqItem> reqItems = new ArrayList<>();
        for (ConfigItem addonItem : addonItems) {
            ReqItem reqItem = new ReqItem();
            reqItem.setName(addonItem.getName());
            reqItem.setVersion(addonItem.getVersion());
            reqItem.setCode(addonItem.getCode());
            reqItems.add(reqItem);
        }
        return reqItems;
    }

    private ReqBody buildBody() {
        ReqBody body = new ReqBody();
        body.setItems(buildItems());
        return body;
    }

    private AppInfo buildApp() {
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId(config != null ? config.getAppId() : "");
        appInfo.setPackageName(context.getPackageName());
        appInfo.setInstallDate(PackageUtil.getAppInstallDate(context));
        appInfo.setAppName(PackageUtil.getAppName(context));
        appInfo.setUpdateTime(PackageUtil.getAppLastUpdateTime(context));
        appInfo.setVersionName(PackageUtil.getAppVersionName(context));
        return appInfo;
    }

    private ReqDevice buildDevice() {
        ReqDevice reqDevice = new ReqDevice();
        reqDevice.setApp(buildApp());
        reqDevice.setBody(buildBody());
        reqDevice.setDevice(buildDeviceObject());
        reqDevice.setPrivacy(buildPrivacy());
        reqDevice.setUser(buildUser());
        return reqDevice;
    }

    /**
     * Wraps the device interface, attaches the extension from buildDeviceInfo, and adds a geo
     * model only when a last known location exists.
     */
    private DeviceObject buildDeviceObject() {
        DeviceObject object = new DeviceObject(deviceInterface);
        DeviceInfoModel deviceInfo = buildDeviceInfo(deviceInterface);
        object.setExtension(deviceInfo);
        ILocation location = LocationManager.getInstance().getOrCreateImplement(context).getLastKnownLocation();
        if (location != null) {
            GeoModel geoModel = new GeoModel(location);
            object.setGeo(geoModel);
        }
        // Limit ad tracking is 0 only when the config allows OAID use and 1 otherwise, the same
        // condition that decides whether buildDeviceInfo sends the real OAID.
        if (config != null && config.canUseOAIDInfo()) {
            object.setLimitAdTracking(0);
        } else {
            object.setLimitAdTracking(1);
        }
        return object;
    }

    /**
     * Gives a list with a single slot of type 1 when config is set and an empty list otherwise;
     * the slot's timeout and ad count come from the spec.
     */
    private List<ReqSlot> buildSlots() {
        List<ReqSlot> requestSlots = new ArrayList<>();
        if (config == null) {
            return requestSlots;
        }
        ReqSlot slot = new ReqSlot();
        slot.setType(1);
        slot.setTimeout(adSpec != null ? adSpec.getTimeoutMillion() : 5000L);
        slot.setAdCount(adSpec != null ? adSpec.getAdCount() : 1);
        slot.setTagInfo(buildTagInfo());
        requestSlots.add(slot);
        return requestSlots;
    }

    private ReqPrivacy buildPrivacy() {
        ReqPrivacy privacy = new ReqPrivacy();
        if (config != null) {
            privacy.setCcpa(config.getCCPAAuthorise());
            privacy.setCoppa(config.getCOPPAAuthorise());
            privacy.setGdpr(config.getGDPRAuthorise());
        }
        return privacy;
    }

    private ReqUser buildUser() {
        ReqUser reqUser = new ReqUser();
        reqUser.setUserId(config != null ? config.getUserId() : "");
        reqUser.setOptionFields(buildOptionFields(config));
        // The sensor flag is inverted: 0 when the config supports sensors, 1 when it does not.
        reqUser.setSensorFlag(config != null && config.isSupportSensor() ? 0 : 1);
        return reqUser;
    }

    /**
     * Fills the scheme ids with the keys the render template cache holds for adType; with no cache
     * the ext carries no ids.
     */
    private SchemeIdExt buildSchemeIdExt() {
        SchemeIdExt ext = new SchemeIdExt();
        TemplateCache templates = RenderModelManager.getInstance().getOrCreateImplement(context);
        if (templates != null) {
            ext.setSchemeIds(templates.getKeys(adType));
        }
        return ext;
    }

    private RequestTagInfo buildTagInfo() {
        RequestTagInfo tagInfo = new RequestTagInfo();
        tagInfo.setExt(buildSchemeIdExt());
        tagInfo.setSdk(AdUtils.getSdkName());
        tagInfo.setSdkVer(AdUtils.getSdkVersion());
        tagInfo.setTagId(adSpec != null ? adSpec.getSpaceID() : "");
        return tagInfo;
    }

    /**
     * A non-empty option map is passed to JsonUtil.parseMap2JsonByKeys with the keys "id" and
     * "name"; an absent or empty map gives an empty array rather than null.
     */
    private JSONArray buildOptionFields(ASNPInitConfig config) {
        if (config != null) {
            Map<String, String> map = config.getOptionFields();
            if (map != null && !map.isEmpty()) {
                return JsonUtil.parseMap2JsonByKeys(map, "id", "name");
            }
        }
        return JsonUtil.emptyJSONArray();
    }

    /**
     * Returns null when there is no device interface; otherwise copies device name, marks, memory,
     * disk size, ROM version and tag values, plus a said from AdUtils.
     */
    private DeviceInfoModel buildDeviceInfo(IDeviceInterface deviceInterface) {
        if (deviceInterface != null) {
            DeviceInfoModel deviceInfoModel = new DeviceInfoModel();
            deviceInfoModel.setDeviceName(deviceInterface.getDeviceName());
            deviceInfoModel.setFileMark(deviceInterface.getFileMark());
            deviceInfoModel.setPhysicalMemory(deviceInterface.getPhysicalMemory());
            deviceInfoModel.setUpdateMark(deviceInterface.getDeviceUpdateMark());
            deviceInfoModel.setHarddiskSize(deviceInterface.getHardDisk());
            deviceInfoModel.setSaid(AdUtils.getSaid(context));
            deviceInfoModel.setHoaid(deviceInterface.getHonorOAID());
            deviceInfoModel.setIsDeveloper(deviceInterface.getDeveloperTag());
            deviceInfoModel.setIsPrompt(deviceInterface.getPromptTag());
            deviceInfoModel.setRomv(deviceInterface.getOMERomVersion());
            // The OAID is sent only when config allows it and is an empty string otherwise, while
            // the custom OAID from config is set in both cases.
            if (config != null && config.canUseOAIDInfo()) {
                deviceInfoModel.setOaid(deviceInterface != null ? deviceInterface.getOAID() : "");
            } else {
                deviceInfoModel.setOaid("");
            }
            deviceInfoModel.setCoaid(config.getCustomOAID());
            return deviceInfoModel;
        }
        return null;
    }

    private final Context context;
    private AdSpec adSpec;
    private ASNPInitConfig config;
    private String requestId;
    private IDeviceInterface deviceInterface;
    private AdType adType;
}
