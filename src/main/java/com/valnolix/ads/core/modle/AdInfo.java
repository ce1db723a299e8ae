package com.valnolix.ads.core.modle;

import org.json.JSONObject;

import java.util.List;

/**
 * One ad of a response group, as parsed.
 */
public final class AdInfo {
    public String id;
    public String creativeId;
    public String description;
    public String packageName;
    public String appVersion;
    public String deeplinkUrl;
    public int formatStyle;
    public String link;
    public String downloadUrl;
    public String permissionLink;
    public String privacyAgreement;
    public String publisher;
    public int price;
    public JSONObject extra;
    public int dspId;
    public AppInfo app;
    public List attrs;
    public List trackings;
}
