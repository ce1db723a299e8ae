package xyz.calretra.common.v2.dev;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

import android.Manifest;

import xyz.calretra.common.v2.dev.info.PermissionUtil;
import xyz.calretra.common.v2.dev.oaid.OAIDHelper;

/**
 * Reads the device's values from the platform each time they are asked for.
 */
class DeviceObtainImpl implements IDeviceInterface {

    private final Context mContext;

    DeviceObtainImpl(Context context) {
        mContext = context.getApplicationContext();
    }

    private DisplayMetrics metrics() {
        return mContext.getResources().getDisplayMetrics();
    }

    private String packageVersion(String packageName) {
        try {
            return mContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    private int globalSetting(String name) {
        return Settings.Global.getInt(mContext.getContentResolver(), name, 0);
    }

    @Override
    public String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    @Override
    public int getDeviceType() {
        int size = mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public int getOs() {
        return 1;
    }

    @Override
    public String getAndroidRelease() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public int getScreenWidthPX() {
        return metrics().widthPixels;
    }

    @Override
    public int getScreenHeightPX() {
        return metrics().heightPixels;
    }

    @Override
    public int getDensityDpi() {
        return metrics().densityDpi;
    }

    @Override
    public float getDensity() {
        return metrics().density;
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getCarrier() {
        TelephonyManager telephony = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? "" : telephony.getNetworkOperatorName();
    }

    @Override
    public int getConnectType() {
        if (!PermissionUtil.isPermissionGranted(mContext, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return 0;
        }
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivity == null ? null
                : connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        if (capabilities == null) {
            return 0;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return 1;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return 2;
        }
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? 3 : 0;
    }

    @Override
    public int getOrientation() {
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
    }

    @Override
    public int getCountryCN() {
        return "CN".equalsIgnoreCase(getCountryCode()) ? DeviceInfoConstants.CountryType.COUNTRY_CHINA_TYPE.getCode()
                : DeviceInfoConstants.CountryType.COUNTRY_OVERSEA_TYPE.getCode();
    }

    @Override
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    @Override
    public String getHmsCoreVersion() {
        return packageVersion("com.huawei.hwid");
    }

    @Override
    public String getHmsStoreVersion() {
        return packageVersion("com.huawei.appmarket");
    }

    @Override
    public String getDeviceName() {
        String name = Settings.Global.getString(mContext.getContentResolver(), Settings.Global.DEVICE_NAME);
        return name != null ? name : Build.DEVICE;
    }

    /**
     * When the data partition was last changed, in ms.
     */
    @Override
    public String getFileMark() {
        return String.valueOf(Environment.getDataDirectory().lastModified());
    }

    /**
     * When the system build was made, in ms.
     */
    @Override
    public String getDeviceUpdateMark() {
        return String.valueOf(Build.TIME);
    }

    @Override
    public String getPhysicalMemory() {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return "";
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return String.valueOf(info.totalMem);
    }

    @Override
    public String getHardDisk() {
        try {
            return String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes());
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    @Override
    public String getOAID() {
        return OAIDHelper.getInstance().getOAID(mContext);
    }

    /**
     * No Honor id service is bundled.
     */
    @Override
    public String getHonorOAID() {
        return "";
    }

    @Override
    public String getOMERomVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    @Override
    public int getDeveloperTag() {
        return globalSetting(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED) == 1 ? 1 : 0;
    }

    @Override
    public int getPromptTag() {
        return globalSetting(Settings.Global.ADB_ENABLED) == 1 ? 1 : 0;
    }
}
