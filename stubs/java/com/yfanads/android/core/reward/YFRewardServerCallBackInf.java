// Stand-in for the YFan ad SDK (com.yfanads.android): the reward server's answer for a watched video.
package com.yfanads.android.core.reward;

public class YFRewardServerCallBackInf {
}
