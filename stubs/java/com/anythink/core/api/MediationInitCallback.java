// Stand-in for the TopOn (AnyThink) SDK: the init result of a custom network.
package com.anythink.core.api;

public interface MediationInitCallback {
    void onSuccess();

    void onFail(String errorMsg);
}
