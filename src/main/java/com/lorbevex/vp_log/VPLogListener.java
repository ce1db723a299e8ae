package com.lorbevex.vp_log;

/**
 * Receives each FILE-level line that VPLogApi formats, for writing to the log file.
 */
public interface VPLogListener {

    void fileLogListener(String log);
}
