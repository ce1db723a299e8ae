/*
 * Callback that receives a device's did and its IP string.
 */
package com.dralenex.app_p2p_api;

public interface ClientIpsListener {
    void ipsListener(String did, String ips);
}
