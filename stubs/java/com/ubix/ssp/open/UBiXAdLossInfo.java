// Stand-in for the UBiX ad SDK (com.ubix.ssp.open): what a loss notice carries.
package com.ubix.ssp.open;

public class UBiXAdLossInfo {
    public long winPrice;
    public String lossReason;
    public String winPlatform;

    @Override
    public String toString() {
        return "winPrice=" + winPrice + " lossReason=" + lossReason + " winPlatform=" + winPlatform;
    }
}
