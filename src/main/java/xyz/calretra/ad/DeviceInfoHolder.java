/*
 * Per-context holder, built by DeviceManager, that pairs the device-info interface obtained once
 * at construction with a replaceable list of config items.
 */
package xyz.calretra.ad;

import android.content.Context;

import java.util.List;

import xyz.calretra.common.v2.dev.DeviceObtainManager;
import xyz.calretra.common.v2.dev.IDeviceInterface;

public final class DeviceInfoHolder {
    private final IDeviceInterface device;
    private List<ConfigItem> items;

    DeviceInfoHolder(Context context) {
        this.device = DeviceObtainManager.getInstance().getOrCreateImplement(context);
    }

    /**
     * Stores the list by reference; null is accepted.
     */
    public void setItems(List<ConfigItem> items) {
        this.items = items;
    }

    public List<ConfigItem> getItems() {
        return items;
    }

    public IDeviceInterface getDevice() {
        return device;
    }
}
