/*
 * Reuses the portrait reward video page and only changes setupLayout to landscape with the same
 * layout. launch picks this class when the material orientation is not 0.
 */
package com.seldenix.ssp.ad.ptgapi.activity;

import android.content.pm.ActivityInfo;

import com.seldenix.ssp.multi.ad.R;

/**
 * 激励视频横屏播放Activity
 * 
 * 该类继承自PtgRewardVideoPortraitActivity，专门用于处理横屏模式下的激励视频播放
 */
public class PtgRewardVideoLandscapeActivity extends PtgRewardVideoPortraitActivity {

	@Override
	public final void setupLayout() {
		// 设置为横屏模式
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// 设置横屏布局，使用相同的激励视频Web页面布局资源
		setContentView(R.layout.hx_activity_reward_video_web);
	}

}
