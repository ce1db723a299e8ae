/*
 * Holds the settings that the ad SDK is given at start-up: a debug flag, privacy switches that say
 * which device identifiers and signals may be used, caller-supplied values for those identifiers,
 * a location, a user id and the shake switch. Every setter is private, so the only way to change a
 * value is through the nested Builder. The Builder creates one instance and writes each call
 * straight into it. The public getters then return the last value written, or the field's default
 * if none was written. Once built, the object is read through its getters by the code it is passed
 * to.
 */
package com.seldenix.ssp.multi.ad.api;

/**
 * 初始化配置参数，如果不了解具体说明，请不要修改
 */
public final class SAAllianceAdInitParamsV2 {

    /**
     * Stays null until a location is supplied. No length or value check is made, and the array is
     * kept as the same reference the caller passed in.
     */
    private double[] customLocation;

    //设置debug模式
    private boolean enableDebugMode = false;

    //是否启用个性化推荐
    private boolean enablePersonalized = true;

    //设置青少年模式
    private boolean enableUnderageMode = false;

    //设置可使用ANDROID_ID 默认true使用
    private boolean enableAndroidId = true;
    //是否可使用imei 默认true使用
    private boolean enableIMEI = true;
    //是否可使用oaid 默认true使用
    private boolean enableOAID = true;
    //是否可使用MAC(mac地址) 默认true使用
    private boolean enableMac = true;
    //是否可使用CARRIER(运营商类型) 默认true使用
    private boolean enableCarrier = true;
    //是否可使用LOCATION(地理位置) 默认true使用
    private boolean enableLocation = true;
    //是否可使用WIFI_STATE(WIFI状态) 默认true使用
    private boolean enableWifiState = true;
    //是否启用微信小程序 默认false不启用
    private boolean enableWeChatMiniProgram = false;


    /**
     * The custom identifier strings start out empty, not null. Their setters store whatever they
     * receive, including null, so code reading the getters should handle both an empty string and
     * null.
     */
    private String androidId = "";
    private String imei = "";
    private String oaid = "";
    private String mac = "";
    private String carrier = "";
    /**
     * True by default. It is changed only through Builder.setCanUseInstallAppList.
     */
    private boolean canUseInstallAppList = true;

    //全局摇一摇开关，对所有广告生效
    private boolean enableShake = true;

    //客户自定义id
    private String userId = "";

    /**
     * These setters are private, but the nested Builder can still call them because Java lets a
     * nested class reach the private members of its enclosing class. This keeps every change going
     * through the Builder.
     */
    private void setEnableDebugMode(boolean debug) {
        enableDebugMode = debug;
    }

    private void setEnablePersonalized(boolean enable) {
        enablePersonalized = enable;
    }

    /**
     * 启用青少年模式
     *
     * @param useUnderageMode 是否开启青少年模式
     */
    private void setEnableUnderageMode(boolean useUnderageMode) {
        enableUnderageMode = useUnderageMode;
    }

    @Deprecated
    private void setEnableAndroidId(boolean enable) {

    }

    private void setEnableIMEI(boolean enable) {
        enableIMEI = enable;
    }

    private void setEnableOAID(boolean enable) {
        enableOAID = enable;
    }

    private void setEnableMac(boolean enable) {
        enableMac = enable;
    }

    private void setEnableCarrier(boolean enable) {
        enableCarrier = enable;
    }

    private void setEnableLocation(boolean enable) {
        enableLocation = enable;
    }

    private void setEnableWifiState(boolean enable) {
        enableWifiState = enable;
    }

    private void setEnableWeChatMiniProgram(boolean enable) {
        enableWeChatMiniProgram = enable;
    }

    /**
     * Stores the id as given, with no trimming, check for empty or check for null.
     */
    private void setUserId(String userId) {
        this.userId = userId;
    }

    private void setCustomAndroidId(String androidId) {
        this.androidId = androidId;
    }

    private void setCustomIMEI(String imei) {
        this.imei = imei;
    }

    private void setCustomOAID(String oaid) {
        this.oaid = oaid;
    }

    private void setCustomMac(String mac) {
        this.mac = mac;
    }

    private void setCustomCarrierType(String carrier) {
        this.carrier = carrier;
    }

    /**
     * Keeps the caller's array itself rather than a copy. Later changes the caller makes to that
     * array show up through getCustomLocation.
     */
    private void setCustomLocation(double[] location) {
        customLocation = location;
    }

    private void setCanUseInstallAppList(boolean canUse) {
        canUseInstallAppList = canUse;
    }

    private void setGlobalEnableShake(boolean enable) {
        enableShake = enable;
    }

    /**
     * Each getter returns the field unchanged: the last value set through the Builder, or the
     * default from the field declaration.
     */
    public boolean isEnableDebugMode() {
        return enableDebugMode;
    }

    public boolean isEnablePersonalized() {
        return enablePersonalized;
    }

    public boolean isEnableUnderageMode() {
        return enableUnderageMode;
    }

    public boolean isEnableAndroidId() {
        return enableAndroidId;
    }

    public boolean isEnableIMEI() {
        return enableIMEI;
    }

    public boolean isEnableOAID() {
        return enableOAID;
    }

    public boolean isEnableMac() {
        return enableMac;
    }

    public boolean isEnableCarrier() {
        return enableCarrier;
    }

    public boolean isEnableLocation() {
        return enableLocation;
    }

    public boolean isEnableWifiState() {
        return enableWifiState;
    }

    public boolean isEnableWeChatMiniProgram() {
        return enableWeChatMiniProgram;
    }

    public String getUserId() {
        return userId;
    }

    public String getCustomAndroidId() {
        return androidId;
    }

    public String getCustomIMEI() {
        return imei;
    }

    public String getCustomOAID() {
        return oaid;
    }

    public String getCustomMac() {
        return mac;
    }

    public String getCustomCarrierType() {
        return carrier;
    }

    /**
     * Returns the stored array reference, which is null when no location was set. A change made
     * through this reference alters the value the object holds.
     */
    public double[] getCustomLocation() {
        return customLocation;
    }

    public boolean isCanUseInstallAppList() {
        return canUseInstallAppList;
    }

    public boolean isEnableShake() {
        return enableShake;
    }

    /**
     * Fluent builder. Each setter writes straight into one wrapped instance and returns this, so
     * calls can be chained, for example new Builder().setDebug(true).setCanUseMac(false).build().
     */
    public static class Builder {

        /**
         * The single instance that every builder call changes. It is created once, in the
         * constructor, and never replaced.
         */
        private SAAllianceAdInitParamsV2 initParams;

        public Builder() {
            this.initParams = new SAAllianceAdInitParamsV2();
        }

        /**
         * Returns the same instance each time, not a copy. Calling build() twice gives the same
         * object, and builder calls made after build() still change the object already handed out.
         */
        public SAAllianceAdInitParamsV2 build() {
            return this.initParams;
        }

        /**
         * 设置debug模式
         *
         * @param debug 是否开启debug模式
         * @return {@link Builder}
         */
        public Builder setDebug(boolean debug) {
            // The public name setDebug maps to the private field enableDebugMode.
            this.initParams.setEnableDebugMode(debug);
            return this;
        }

        /**
         * 是否启用个性化推荐
         *
         * @param enablePersonalized 是否启用个性化推荐，true:开启，false：不开启
         * @return {@link Builder}
         */
        public Builder setEnablePersonalized(boolean enablePersonalized) {
            this.initParams.setEnablePersonalized(enablePersonalized);
            return this;
        }

        /**
         * 启用青少年模式
         *
         * @param useUnderageMode 是否开启青少年模式
         * @return {@link Builder}
         */
        public Builder enableUnderageMode(boolean useUnderageMode) {
            // This method has no "set" prefix, unlike the others, but it still writes
            // enableUnderageMode and returns the builder for chaining.
            this.initParams.setEnableUnderageMode(useUnderageMode);
            return this;
        }

        /**
         * @param canUseIMEI 是否可以使用IMEI，默认可以
         * @return {@link Builder}
         */
        public Builder setCanUseIMei(boolean canUseIMEI) {
            // Builder names do not match the field names: setCanUseIMei writes enableIMEI. The
            // same pattern holds for the OAID, MAC, carrier, location and Wi-Fi switches below.
            this.initParams.setEnableIMEI(canUseIMEI);
            return this;
        }

        /**
         * @param canUseOaid 是否可以使用OAID，默认可以
         * @return {@link Builder}
         */
        public Builder setCanUseOaid(boolean canUseOaid) {
            this.initParams.setEnableOAID(canUseOaid);
            return this;
        }

        /**
         * @param canUseMac 是否可以使用Mac，默认可以
         * @return {@link Builder}
         */
        public Builder setCanUseMac(boolean canUseMac) {
            this.initParams.setEnableMac(canUseMac);
            return this;
        }

        /**
         * @param canUseCarrier 是否可以使用canUseCarrier，默认可以
         * @return {@link Builder}
         */
        public Builder setCanUseCarrier(boolean canUseCarrier) {
            this.initParams.setEnableCarrier(canUseCarrier);
            return this;
        }

        /**
         * @param enabled 是否可以使用位置信息，默认可以
         * @return {@link Builder}
         */
        public Builder setCanUseLocation(boolean enabled) {
            this.initParams.setEnableLocation(enabled);
            return this;
        }

        /**
         * @param enabled 是否可以使用WIFI状态，默认可以
         * @return {@link Builder}
         */
        public Builder setCanUseWifiState(boolean enabled) {
            this.initParams.setEnableWifiState(enabled);
            return this;
        }

        /**
         * @param enabled 是否启用微信小程序，默认不启用
         * @return {@link Builder}
         */
        public Builder setEnableWeChatMiniProgram(boolean enabled) {
            this.initParams.setEnableWeChatMiniProgram(enabled);
            return this;
        }

        /**
         * 自定义 oaid
         *
         * @param oaid 设备oaid
         * @return {@link Builder}
         */
        public Builder setCustomOaid(String oaid) {
            // The custom identifier setters only store their strings. Nothing here checks the
            // format or relates them to the matching enable switch.
            this.initParams.setCustomOAID(oaid);
            return this;
        }

        /**
         * 自定义 imei
         *
         * @param imei 设备imei
         * @return {@link Builder}
         */
        public Builder setCustomImei(String imei) {
            this.initParams.setCustomIMEI(imei);
            return this;
        }

        /**
         * 自定义定位参数，由接入方获取定位信息之后传递给SDK
         *
         * @param location 定位参数
         * @return {@link Builder}
         */
        public Builder setCustomLocation(double[] location) {
            // The array is passed through with no check on its length or on null. A null argument
            // leaves customLocation null.
            this.initParams.setCustomLocation(location);
            return this;
        }

        /**
         * 自定义用户id
         *
         * @param userId 用于唯一标志某用户
         * @return {@link Builder}
         */
        public Builder setCustomUserId(String userId) {
            this.initParams.setUserId(userId);
            return this;
        }


        /**
         * 自定义设备MAC地址参数，由接入方获取后自行传递给SDK
         *
         * @param mac 设备MAC地址
         * @return {@link Builder}
         */
        public Builder setCustomMacAddress(String mac) {
            this.initParams.setCustomMac(mac);
            return this;
        }


        /**
         * 自定义运营商信息，由接入方自行获取后传递
         *
         * @param carrier 设备运营商信息
         * @return {@link Builder}
         */
        public Builder setCustomCarrier(String carrier) {
            // Writes the carrier field through the private setter setCustomCarrierType, whose name
            // differs from this builder method's.
            this.initParams.setCustomCarrierType(carrier);
            return this;
        }

        /**
         * 是否可以使用应用安装列表权限，默认可以
         * @param enable 是否可以使用
         * @return {@link Builder}
         */
        public Builder setCanUseInstallAppList(boolean enable) {
            this.initParams.setCanUseInstallAppList(enable);
            return this;
        }

        /**
         * 是否启用摇一摇，默认启用
         * @param enable 是否启用
         * @return {@link Builder}
         */
        public Builder setGlobalEnableShake(boolean enable) {
            // Writes enableShake. The field comment says this switch applies to all ads.
            this.initParams.setGlobalEnableShake(enable);
            return this;
        }

    }
}
