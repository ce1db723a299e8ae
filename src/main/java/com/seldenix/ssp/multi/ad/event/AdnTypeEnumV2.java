package com.seldenix.ssp.multi.ad.event;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

/**
 * Kind of ad network on the other side of a bidding notice.
 */
@SDKKeepV2
public enum AdnTypeEnumV2 {
    OTHER,
    OTHER_ADN,
    YT_BIDDING,
    YT_NON_BIDDING,
    DIRECT_ADVERTISER
}
