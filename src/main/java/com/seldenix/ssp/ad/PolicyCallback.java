package com.seldenix.ssp.ad;

/**
 * Receives the policy: parsed (deliverPolicy) or as the server's text (onConfigReceived).
 */
public interface PolicyCallback {
    void deliverPolicy(PolicyConfig policyConfig, ConfigReader reader);

    void onConfigError(String message);

    void onConfigFail(String message);

    void onConfigReceived(String config);
}
