/*
 * Turns an ADM string into a parsed AdResponse by decrypting it and parsing the result, reporting
 * every failure as an AdmParseException with the bidding ADM parse code.
 */
package com.valnolix.ads.core.bidding;

import com.valnolix.ads.common.cryptor.Cryptor;
import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.utils.JsonUtils;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdErrorCode;
import com.valnolix.ads.core.modle.AdResponse;

/**
 * Bidding ADM解析器
 */
public final class BiddingAdmParser {

    public static AdResponse parseAdm(String adm, ValnoLixAdSlot slot) throws AdmParseException {
        if (JsonUtils.isBlankOrNull(adm)) {
            throw new AdmParseException(AdErrorCode.BIDDING_ADM_PARSE_ERROR, "adm is empty");
        }

        try {
            String decodeStr = Cryptor.decrypt(adm);
            if (JsonUtils.isBlankOrNull(decodeStr)) {
                throw new AdmParseException(AdErrorCode.BIDDING_ADM_PARSE_ERROR, "AES decrypt failed");
            }
            Logger.info("adm decode => " + decodeStr);

            AdResponse adResponse = new AdResponse(slot);
            int result = adResponse.parse(decodeStr);
            // parse returns 1 when ads were found, 2 for no ad and 3 when the text is not a
            // response; only 1 yields a result.
            if (result != 1) {
                String msg = (result == 2) ? "no ad in adm response" : "parse adm failed";
                throw new AdmParseException(AdErrorCode.BIDDING_ADM_PARSE_ERROR, msg);
            }
            return adResponse;
        } catch (AdmParseException e) {
            // Rethrown as is so the specific message above is not replaced by the generic wrapper
            // below.
            throw e;
        } catch (Exception e) {
            Logger.error("BiddingAdmParser", "parseAdm error");
            throw new AdmParseException(AdErrorCode.BIDDING_ADM_PARSE_ERROR, e.getMessage());
        }
    }
}
