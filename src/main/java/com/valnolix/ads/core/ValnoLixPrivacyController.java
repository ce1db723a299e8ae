package com.valnolix.ads.core;

import java.util.List;

/**
 * What the host lets the SDK collect; every permission defaults to true and every value the host
 * supplies to none. Hosts override what they decide.
 */
public class ValnoLixPrivacyController {

    public boolean isCanUseLocation() { return true; }

    public boolean isCanUseAndroidId() { return true; }

    public boolean isCanGetOaid() { return true; }

    public boolean isCanUseWriteExternal() { return true; }

    public boolean isCanGetAppList() { return true; }

    public boolean isCanUseSimOperator() { return true; }

    public boolean isCanUseDevSpaceSize() { return true; }

    public boolean isCanUseBootMark() { return true; }

    public boolean isCanUseUpdateMark() { return true; }

    public ValnoLixLocation getLocation() { return null; }

    public String getAndroidId() { return ""; }

    public String getOaid() { return ""; }

    public String getSimOperatorCode() { return ""; }

    public String getBootMark() { return ""; }

    public String getUpdateMark() { return ""; }

    public List<String> getAppList() { return null; }
}
