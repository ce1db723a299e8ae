package com.dralenex.app_p2p_api;

/**
 * Callback for a client's connection state, reported by the P2P library.
 */
public interface ClientStateListener {
    void stateListener(long clientPtr, int devState);
}
