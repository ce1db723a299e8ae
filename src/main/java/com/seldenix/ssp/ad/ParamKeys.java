/*
 * Maps the codes "1" to "8" to Base64-encoded request parameter names and decodes a name on demand
 * through AdEncryptor.base64Decode. AdRequestHelper uses these codes to name its eight request
 * parameters.
 */
package com.seldenix.ssp.ad;

import java.util.HashMap;

/**
 * Lookup table of encoded request parameter names.
 */
public abstract class ParamKeys {

    public static final HashMap encodedParamNames = new HashMap();
    static {
        encodedParamNames.put("1", "dXNlcl9pZA==");
        encodedParamNames.put("2", "dHJhbnNfaWQ=");
        encodedParamNames.put("3", "cmV3YXJkX25hbWU=");
        encodedParamNames.put("4", "cmV3YXJkX2Ftb3VudA==");
        encodedParamNames.put("5", "ZXh0cmE=");
        encodedParamNames.put("6", "c2lnbg==");
        encodedParamNames.put("7", "YXBwX2lk");
        encodedParamNames.put("8", "c2xvdF9pZA==");
    }

    /**
     * A code outside the table makes get return null, and that null is passed on to base64Decode.
     */
    public static String decodeParamName(String code) {
        return AdEncryptor.base64Decode((String) encodedParamNames.get(code));
    }
}
