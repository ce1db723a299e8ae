// Stand-in for the Octopus ad SDK (com.octopus.ad): the host's privacy controller.
package com.octopus.ad;

public class OctopusAdSdkController {
    public String getImei() {
        return null;
    }

    public String getOaid() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }
}
