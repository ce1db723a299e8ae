package com.seldenix.ssp.multi.ad.event;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

/**
 * Why a bid lost.
 */
@SDKKeepV2
public enum LoseReasonEnumV2 {
    OTHER,
    PRICE_LOW,
    LOAD_TIMEOUT
}
