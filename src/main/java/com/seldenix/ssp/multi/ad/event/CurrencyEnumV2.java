package com.seldenix.ssp.multi.ad.event;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

/**
 * Currency of a bidding notice price.
 */
@SDKKeepV2
public enum CurrencyEnumV2 {
    CNY
}
