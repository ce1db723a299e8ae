package com.dralenex.app_p2p_api;

/**
 * Callback telling that the P2P library is done with a retained client.
 */
public interface ClientReleaseListener {
    void releaseListener(long clientPtr);
}
