/*
 * Device description model extending BaseDeviceInfo. Each field carries a JsonParseNode key naming
 * it in JSON. The class offers only setters, so callers fill the values, and nothing in the class
 * reads them back or checks them.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class DeviceInfoModel extends BaseDeviceInfo {

    /**
     * oaid编码
     */
    @JsonParseNode(key = "oaid")
    private String oaid;

    /**
     * 证书序列号签名（android特有字段）
     */
    @JsonParseNode(key = "coaid")
    private String coaid;



    /**
     * Oaid加密字段
     */
    @JsonParseNode(key = "hoaid")
    private String hoaid;

    /**
     * 物理内存
     */
    @JsonParseNode(key = "physicalMemory")
    private String physicalMemory;

    /**
     * 硬盘空间 （byte）
     */
    @JsonParseNode(key = "harddiskSize")
    private String harddiskSize;

    /**
     * Android签名验证
     */
    @JsonParseNode(key = "updateMark")
    private String updateMark;

    /**
     * dex文件签名
     */
    @JsonParseNode(key = "fileMark")
    private String fileMark;

    /**
     * 开发者模式（0：关闭；1：开启）
     */
    @JsonParseNode(key = "isDeveloper")
    private int isDeveloper;


    /**
     * Android系统类型（数据类型：String，示例值：MIUI 或 Funtouch）
     */
    @JsonParseNode(key = "romv")
    private String romv;


    /**
     * 是否有广告提示的（iOS特有字段）【"0"(默认):不显示，"1":显示】
     */
    @JsonParseNode(key = "isPrompt")
    private int isPrompt;

    /**
     * 设备名称
     */
    @JsonParseNode(key = "deviceName")
    private String deviceName;



    /**
     * This field has no description in the class; it is stored as given under the key said.
     */
    @JsonParseNode(key = "said")
    private String said;

    public void setCoaid(String coaid) {
        this.coaid = coaid;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Per the field note, 0 means off and 1 means on; the setter does no range check, so any other
     * int is stored unchanged.
     */
    public void setIsDeveloper(int isDeveloper) {
        this.isDeveloper = isDeveloper;
    }

    /**
     * The value follows the 0/1 convention of the field note and is not range-checked.
     */
    public void setIsPrompt(int isPrompt) {
        this.isPrompt = isPrompt;
    }

    public void setFileMark(String fileMark) {
        this.fileMark = fileMark;
    }

    /**
     * The byte count is taken as a string, so callers must format the number themselves.
     */
    public void setHarddiskSize(String harddiskSize) {
        this.harddiskSize = harddiskSize;
    }

    public void setHoaid(String hoaid) {
        this.hoaid = hoaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * physicalMemory is also a string, and the class states no unit for it.
     */
    public void setPhysicalMemory(String physicalMemory) {
        this.physicalMemory = physicalMemory;
    }

    public void setRomv(String romv) {
        this.romv = romv;
    }

    public void setSaid(String said) {
        this.said = said;
    }

    public void setUpdateMark(String updateMark) {
        this.updateMark = updateMark;
    }
}
