package com.seldenix.ssp.multi.ad.api;

import android.content.Context;

@SDKKeepV2
public interface ISAAllianceAdManagerV2 {
    SAAllianceAdV2 createSAAllianceAdV2(Context context);
}
