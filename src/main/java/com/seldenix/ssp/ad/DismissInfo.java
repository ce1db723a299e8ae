package com.seldenix.ssp.ad;

/**
 * Why a splash closed: 1 = skipped, 2 = timed out.
 */
public final class DismissInfo {
    public final int code;

    public DismissInfo(int code) {
        this.code = code;
    }
}
