/*
 * Requests a token from MobVerify with an empty OperationCallback. Any Throwable, including a
 * linkage error when the class is missing, is caught and logged at debug level.
 */
package sms.verify;

import com.mob.mobverify.MobVerify;
import com.mob.mobverify.OperationCallback;
import com.mob.mobverify.datatype.VerifyResult;

import j.Logger;

public class TokenHelper {
    public static void fetchToken(TokenCallback<VerifyResult2> tokenCallback) {
        try {
            MobVerify.getToken(new OperationCallback<VerifyResult>() {});
        } catch (Throwable throwable) {
            Logger.getInstance().d("[SMSSDK] %s", "invoke mobverify component error");
        }
    }
}
