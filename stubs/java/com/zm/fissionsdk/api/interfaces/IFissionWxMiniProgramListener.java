// Stand-in for the Fission ad SDK (com.zm.fissionsdk): WeChat mini-program launches handed to the host.
package com.zm.fissionsdk.api.interfaces;

public interface IFissionWxMiniProgramListener {
    void onLaunchWechatMinProgram(String username, String path, String ext);

    void onLaunchWxOpenBusinessView(String businessType, String extraData);
}
