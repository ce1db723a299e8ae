package com.valnolix.ads.common.oaid;

public final class OaidException extends Exception {
    public OaidException(String message) {
        super(message);
    }
}
