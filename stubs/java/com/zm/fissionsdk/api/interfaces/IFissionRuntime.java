// Stand-in for the Fission ad SDK (com.zm.fissionsdk): device data the host hands to the SDK.
package com.zm.fissionsdk.api.interfaces;

public interface IFissionRuntime {
    String getUid();

    String getOAid();

    String getMac();

    int getNetworkType();

    int getCarrier();

    int getDeviceType();

    double getLongitude();

    double getLatitude();

    String getImei();

    String getAndroidId();

    boolean isLogin();
}
