package com.seldenix.ssp.ad;

/**
 * The outcome of an action an ad started (a download, a jump to another app): code, sub-code and
 * message.
 */
public interface ResultCallback {
    void onResult(int code, int subCode, String message);
}
