package com.seldenix.ssp.ad;

/**
 * A source of the policy.
 */
public interface PolicyLoaderSource {
    void loadPolicy(PolicyCallback callback);

    void requestPolicy(PolicyCallback callback);
}
