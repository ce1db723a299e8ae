// Stand-in for MobTech's MobVerify phone-number verification SDK (com.mob.mobverify; not served).
// No carrier gateway is here: getToken keeps each request's callback until the host takes it.
package com.mob.mobverify;

import com.mob.mobverify.datatype.VerifyResult;

import java.util.ArrayList;
import java.util.List;

public class MobVerify {
    private static final List<OperationCallback<VerifyResult>> requests = new ArrayList<>();

    public static synchronized void getToken(OperationCallback<VerifyResult> callback) {
        requests.add(callback);
    }

    /** Host side: the token requests made since the last call, oldest first. */
    public static synchronized List<OperationCallback<VerifyResult>> takeRequests() {
        List<OperationCallback<VerifyResult>> taken = new ArrayList<>(requests);
        requests.clear();
        return taken;
    }
}
