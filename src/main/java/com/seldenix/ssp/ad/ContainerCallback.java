package com.seldenix.ssp.ad;

/**
 * The callback a reward page's container keeps bound to itself.
 */
public interface ContainerCallback {
}
