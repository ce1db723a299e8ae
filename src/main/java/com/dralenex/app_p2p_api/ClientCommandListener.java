package com.dralenex.app_p2p_api;

/**
 * Callback for the data a device sends back to a client.
 */
public interface ClientCommandListener {
    void commandListener(long clientPtr, byte[] buf, int len);
}
