package com.lorbevex.vp_log;

/**
 * Listener for the P2P library's log; VPLogApi only hands it to the native side.
 */
public interface P2PLogListener {
}
