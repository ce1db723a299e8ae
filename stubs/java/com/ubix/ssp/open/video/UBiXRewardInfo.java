// Stand-in for the UBiX ad SDK (com.ubix.ssp.open): the reward of a watched video.
package com.ubix.ssp.open.video;

public class UBiXRewardInfo {
}
