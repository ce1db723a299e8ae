package xyz.calretra.common.v2.dev;

/**
 * What the SDK reports about the device.
 */
public interface IDeviceInterface {
    String getUserAgent();

    /** 1 phone, 2 tablet. */
    int getDeviceType();

    String getManufacturer();

    String getBrand();

    String getModel();

    /** 1 for Android. */
    int getOs();

    String getAndroidRelease();

    int getScreenWidthPX();

    int getScreenHeightPX();

    int getDensityDpi();

    float getDensity();

    String getLanguage();

    String getCarrier();

    /** 0 unknown, 1 ethernet, 2 Wi-Fi, 3 cellular. */
    int getConnectType();

    /** 1 portrait, 2 landscape. */
    int getOrientation();

    /** A DeviceInfoConstants.CountryType code. */
    int getCountryCN();

    String getCountryCode();

    String getTimeZone();

    String getHmsCoreVersion();

    String getHmsStoreVersion();

    String getDeviceName();

    String getFileMark();

    String getDeviceUpdateMark();

    String getPhysicalMemory();

    String getHardDisk();

    String getOAID();

    String getHonorOAID();

    String getOMERomVersion();

    /** 1 when developer options are on. */
    int getDeveloperTag();

    /** 1 when USB debugging is on. */
    int getPromptTag();
}
