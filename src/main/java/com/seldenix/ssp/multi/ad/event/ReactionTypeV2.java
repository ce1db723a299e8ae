/*
 * Lists an ad's action kinds: open H5, download app, launch deeplink, or unknown.
 */
package com.seldenix.ssp.multi.ad.event;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public enum ReactionTypeV2 {
    H5,//打开H5
    DOWNLOAD,//下载APP
    DEEPLINK,//直接拉起DEEPLINK
    UNKNOW
}
