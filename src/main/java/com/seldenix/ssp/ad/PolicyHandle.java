package com.seldenix.ssp.ad;

/**
 * What PolicyLoader notifies once the first policy step is done (the init callback).
 */
public interface PolicyHandle {
}
