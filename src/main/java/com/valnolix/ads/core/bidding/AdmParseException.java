package com.valnolix.ads.core.bidding;

import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.AdErrorCode;

/**
 * An ADM that could not be turned into an ad; carries the error code and what went wrong.
 */
public final class AdmParseException extends Exception {
    public final AdErrorCode errorCode;

    public AdmParseException(AdErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public AdError toAdError() {
        return new AdError(errorCode.code, getMessage());
    }
}
