// Stand-in for the Meishu ad SDK (com.meishu.sdk): the bid data of a loaded ad; its eCPM is the system property "meishu.ecpm"
// ("0" when unset).
package com.meishu.sdk.core.ad;

public class AdData {
    public String getEcpm() {
        return System.getProperty("meishu.ecpm", "0");
    }
}
