package com.seldenix.ssp.multi.ad.event;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

/**
 * Kind of ad creative. UNKNOW covers anything not listed.
 */
@SDKKeepV2
public enum MaterialTypeV2 {
    VIDEO,//视频
    SINGLE_IMG,//单图
    GROUP_IMG,//组图
    UNKNOW//未知
}
