/*
 * Shows a rewarded video or image ad in a page built around a web container. launch stores the ad
 * and slot in AdRegistry2 under the string of the ad's hash code, picks the portrait or landscape
 * class from the material orientation and passes that key as VIDEO_ADVERT_ID. onCreate reads both
 * back into a RewardState that holds the media, views and handler for the page. closeAd tears down
 * that state, tells every registered listener about the close and finishes. Focus changes toggle
 * shake listening, report page visibility and check install state for download ads.
 */
package com.seldenix.ssp.ad.ptgapi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seldenix.ssp.ad.AdType;
import com.seldenix.ssp.ad.DialogHolder;
import com.seldenix.ssp.ad.RewardHelper;
import com.seldenix.ssp.ad.AdEncryptor;
import com.seldenix.ssp.ad.InstallEvent;
import com.seldenix.ssp.ad.UninstallCheckTask;
import com.seldenix.ssp.ad.PendingUninstall;
import com.seldenix.ssp.ad.AdMaterial;
import com.seldenix.ssp.ad.BackgroundExecutor;
import com.seldenix.ssp.ad.AdMaterial2;
import com.seldenix.ssp.ad.AdData;
import com.seldenix.ssp.ad.NativeShakeView2;
import com.seldenix.ssp.ad.AdImageInfo;
import com.seldenix.ssp.ad.RewardVideoExposeTask;
import com.seldenix.ssp.ad.EmptyTask;
import com.seldenix.ssp.ad.PreferenceUtils;
import com.seldenix.ssp.ad.VideoMaterial;
import com.seldenix.ssp.ad.PlayProgress;
import com.seldenix.ssp.ad.PlaybackState;
import com.seldenix.ssp.ad.AdRegistry2;
import com.seldenix.ssp.ad.AppDownloadEventBridge;
import com.seldenix.ssp.ad.H5LoadTimeoutTask;
import com.seldenix.ssp.ad.VideoErrorStateReporter;
import com.seldenix.ssp.ad.RewardState;
import com.seldenix.ssp.ad.AppConfig;
import com.seldenix.ssp.ad.ShakeOverlay;
import com.seldenix.ssp.ad.AdLoader;
import com.seldenix.ssp.ad.StringUtils;
import com.seldenix.ssp.ad.ThreadUtils;
import com.seldenix.ssp.ad.LogoHelper;
import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.model.AppInfo;
import com.seldenix.ssp.ad.ptgapi.component.video.PtgWebAdContainer;
import com.seldenix.ssp.ad.ptgapi.component.videoplayer2.PtgCoreVideo;
import com.seldenix.ssp.ad.ptgapi.widget.web.AdTemplateWebView;
import com.seldenix.ssp.multi.ad.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 激励视频播放Activity
 * 
 * 负责竖屏模式下激励视频广告的展示
 */
public class PtgRewardVideoPortraitActivity extends PtgBaseVideoActivity {

	/**
	 * Shared with rewardState.readyFlag, so the page state and the activity see the same flag.
	 */
	public AtomicBoolean ready = new AtomicBoolean(false);

	/**
	 * 激励视频页面状态
	 */
	public RewardState rewardState;

	public RewardHelper rewardHelper;

	public PtgRewardVideoPortraitActivity() {
		new AtomicBoolean();
	}

	/**
	 * 设置页面布局
	 * 默认为竖屏模式
	 */
	public void setupLayout() {
		// 设置为竖屏模式
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 设置布局文件，使用激励视频Web页面布局
		setContentView(R.layout.hx_activity_reward_video_web);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取启动Intent
		Intent intent = getIntent();
		// 检查Intent数据有效性
		if (savedInstanceState != null || intent == null || StringUtils.isEmpty(intent.getStringExtra("VIDEO_ADVERT_ID"))) {
			// A restored instance, a missing intent or an empty advert id each end the page before
			// any layout is set, so a recreated activity is never rebuilt from saved state.
			finish();
			return;
		}

		// 初始化布局
		setupLayout();

		// 初始化页面状态
		rewardState = new RewardState();
		// The state keeps only a weak reference to the activity, and closeAd clears it.
		WeakReference<Activity> activityRef = new WeakReference<Activity>(this);
		rewardState.activityRef = activityRef;
		rewardState.readyFlag = ready;
		boolean initialized = false;
		Activity activity = activityRef.get();
		if (activity != null) {
			rewardState.advertId = activity.getIntent().getStringExtra("VIDEO_ADVERT_ID");
			AdRegistry2 registry = AdRegistry2.getInstance();
			// The key is the hash-code string written by launch. For example, an ad whose hashCode
			// is 12345 is read from ads and slots under "12345".
			rewardState.adData = rewardState.advertId == null ? null : (AdData) registry.ads.get(rewardState.advertId);
			rewardState.adSlot = rewardState.advertId == null ? null : (AdSlot) registry.slots.get(rewardState.advertId);
			rewardState.playProgress = new PlayProgress();
			AdData adData = rewardState.adData;
			if (adData != null) {
				AdMaterial material = adData.material;
				if (material != null) {
					rewardState.material = material;
					// isVideo decides whether the size and URL come from the creative's video or
					// from its first image.
					rewardState.isVideo = adData.isVideoAd();
					AdMaterial2 creative = rewardState.adData.creative;
					if (rewardState.isVideo) {
						// 视频素材
						VideoMaterial video = creative != null ? creative.video : null;
						if (video != null) {
							rewardState.mediaWidth = video.width;
							rewardState.mediaHeight = video.height;
							rewardState.mediaUrl = video.url;
							// altUrl is kept apart from url and is preferred over it when the
							// video source is set.
							rewardState.preferredUrl = video.altUrl;
						}
					} else {
						// 图片素材，取第一张
						List images = creative != null ? creative.images : null;
						AdImageInfo image = images != null && !images.isEmpty() ? (AdImageInfo) images.get(0) : null;
						if (image != null) {
							rewardState.mediaWidth = image.width;
							rewardState.mediaHeight = image.height;
							rewardState.mediaUrl = image.url;
						}
					}
					// Initialization succeeds only when a media URL was found. An ad with material
					// but no usable video or image URL takes the error path.
					if (!StringUtils.isEmpty(rewardState.mediaUrl)) {
						// 下载类广告注册下载事件桥
						AdData ad = rewardState.adData;
						// For actionType 0, the state's bridge is stored under AdEncryptor.encrypt
						// of the download URL, replacing any earlier bridge for that URL. closeAd
						// removes it with the same key.
						if (ad != null && ad.actionType == 0) {
							String downloadUrl = ad.downloadUrl;
							AppDownloadEventBridge bridge = rewardState.downloadBridge;
							HashMap bridges = PendingUninstall.downloadBridges;
							if (!TextUtils.isEmpty(downloadUrl) && bridge != null) {
								String key = AdEncryptor.encrypt(downloadUrl);
								if (bridges.containsKey(key)) {
									bridges.remove(key);
								}
								bridges.put(key, bridge);
							}
						}
						initialized = true;
					}
				}
			}
		}
		// On failure, error 10016 is reported through dispatchRenderError before closeAd runs. The
		// expose task and reward helper at the end are still started on this path.
		if (!initialized) {
			AdErrorImpl error = new AdErrorImpl();
			error.code = 10016;
			error.message = "\u6570\u636e\u521d\u59cb\u5316\u5931\u8d25";
			AdRegistry2.getInstance().dispatchRenderError(rewardState.advertId, error);
			closeAd();
		} else {
			rewardState.videoContainer = findViewById(R.id.ptg_video_reward_container);
			rewardState.rootLayout = findViewById(R.id.ptg_reward_root);
			rewardState.loadingView = findViewById(R.id.ptg_reward_playable_loading);

			// 设置广告Logo
			LogoHelper.setLogo((ImageView) findViewById(R.id.ptg_sdk_ad_logo_iv));
			// 初始化摇一摇组件
			NativeShakeView2 shakeView = new NativeShakeView2(rewardState.adData, rewardState.interactionListener);
			rewardState.shakeView = shakeView;
			FrameLayout rootLayout = rewardState.rootLayout;
			shakeView.container = rootLayout;
			shakeView.anchorView = rootLayout;
			// The overlay is attached only when AppConfig has an instance.
			if (AppConfig.instance != null) {
				ShakeOverlay.attach(rootLayout, rootLayout, null);
			}
			if (rewardState.loadingView != null) {
				rewardState.loadingView.setVisibility(View.VISIBLE);
			}

			// 构造播放状态
			PlaybackState playbackState = new PlaybackState();
			// 注入信息
			playbackState.position = rewardState.material.orientation;
			// Field names are reused here: position carries the orientation, duration the media
			// width, volume the height, flag the video marker and label the media URL.
			playbackState.duration = rewardState.mediaWidth;
			playbackState.volume = rewardState.mediaHeight;
			playbackState.flag = rewardState.isVideo;
			playbackState.label = rewardState.mediaUrl;
			rewardState.webContainer = new PtgWebAdContainer(this, playbackState);
			// Container errors are reported through a VideoErrorStateReporter built on the same
			// state.
			rewardState.webContainer.setContainerListener(new VideoErrorStateReporter(rewardState));

			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
			);
			rewardState.videoContainer.addView(rewardState.webContainer, layoutParams);

			if (rewardState.isVideo) {
				PtgWebAdContainer localWebContainer = rewardState.webContainer;
				String url = rewardState.mediaUrl;
				String preBidFromH5 = rewardState.preferredUrl;
				localWebContainer.setAdType(AdType.VIDEO);
				localWebContainer.initVideo();
				// The alternate URL wins whenever it is non-empty, and url is only the fallback.
				localWebContainer.setVideoUrl(StringUtils.isEmpty(preBidFromH5) ? url : preBidFromH5);
				localWebContainer.initWebView();
				if (rewardState.webContainer != null) {
					String html = rewardState.buildHtml();
					rewardState.webContainer.webView.loadDataWithBaseURL(
							null, html, "text/html", "UTF-8", null
					);
				}
				// Sound is muted when the material's voiceMode is 0.
				rewardState.webContainer.setMute(rewardState.material.voiceMode == 0);
			} else {
				// An image ad gets no player setup; the built HTML is loaded through loadHtml
				// instead.
				String html = rewardState.buildHtml();
				rewardState.webContainer.loadHtml(html);
			}
			// 启动 H5 超时检测任务
			rewardState.handler.postDelayed(new H5LoadTimeoutTask(rewardState), 5000L);
		}
		// Exposure reporting is posted to the background executor together with the launching
		// intent.
		BackgroundExecutor.handler.post(new RewardVideoExposeTask(this, intent));
		rewardHelper = new RewardHelper();
		rewardHelper.attach(this, new EmptyTask());
	}

	/**
	 * 关闭广告并释放相关资源
	 * 包括关闭对话框、停止视频播放、清理资源等操作
	 */
	@Override
	public final void closeAd() {
		// The dialog is held statically, so it is dismissed here unless its own activity is
		// already finishing. The static field is cleared in finally even if dismissing throws.
		Dialog dialog = DialogHolder.dialog;
		if (dialog != null) {
			try {
				if (dialog.isShowing()) {
					Context context = DialogHolder.dialog.getContext();
					if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
						DialogHolder.dialog.dismiss();
					}
				}
			} catch (Exception ignore) {
				// ignore
			} finally {
				DialogHolder.dialog = null;
			}
		}

		RewardState state = rewardState;
		if (state != null) {
			PtgWebAdContainer container = state.webContainer;
			if (container != null) {
				// The container is marked released and its progress task removed before its
				// player, listener, web view and cover image are released and dropped.
				container.released = true;
				container.handler.removeCallbacks(container.progressTask);
				PtgCoreVideo videoPlayer = container.videoPlayer;
				if (videoPlayer != null) {
					videoPlayer.release(false);
					container.videoPlayer = null;
				}
				if (container.containerListener != null) {
					container.containerListener = null;
				}
				AdTemplateWebView webView = container.webView;
				if (webView != null) {
					webView.destroy();
					container.webView = null;
				}
				ImageView coverView = container.coverView;
				if (coverView != null) {
					coverView.setImageBitmap(null);
					container.coverView = null;
				}
				container.playbackState = null;
				state.webContainer = null;
			}
			Handler handler = state.handler;
			if (handler != null) {
				// Passing null removes every pending callback and message, including the H5 load
				// timeout.
				handler.removeCallbacksAndMessages(null);
				state.handler = null;
			}
			NativeShakeView2 shakeView = state.shakeView;
			if (shakeView != null) {
				shakeView.stop();
				shakeView.container = null;
				shakeView.anchorView = null;
				shakeView.callback = null;
				state.shakeView = null;
			}
			Reference reference = state.activityRef;
			if (reference != null) {
				reference.clear();
				state.activityRef = null;
			}
			// 移除下载事件桥
			AdData adData = state.adData;
			if (adData != null && adData.actionType == 0) {
				String downloadUrl = adData.downloadUrl;
				HashMap bridges = PendingUninstall.downloadBridges;
				if (!TextUtils.isEmpty(downloadUrl)) {
					bridges.remove(AdEncryptor.encrypt(downloadUrl));
				}
			}
			// 通知关闭回调
			String advertId = state.advertId;
			// Each listener registered for this advert gets onAdClose before all of them are
			// removed from the registry.
			if (advertId != null) {
				List list = (List) AdRegistry2.getInstance().rewardListeners.get(advertId);
				if (list != null && !list.isEmpty()) {
					for (PtgRewardVideoAd.RewardAdInteractionListener listener : (List<PtgRewardVideoAd.RewardAdInteractionListener>) list) {
						listener.onAdClose();
					}
				}
			}
			AdRegistry2.getInstance().removeListeners(state.advertId);
			// With rewardState null, a second closeAd call only handles the dialog and finishing,
			// and onWindowFocusChanged no longer does anything.
			rewardState = null;
		}
		if (!isFinishing()) {
			finish();
		}
	}

	/**
	 * 处理返回按键
	 * 禁用返回按键功能，防止用户通过返回键退出视频播放
	 */
	@Override
	public final void onBackPressed() {
	}


	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Once closeAd has run, there is no state left to update.
		if (rewardState == null) {
			return;
		}

		if (hasFocus) {
			NativeShakeView2 shakeView = rewardState.shakeView;
			if (shakeView != null) {
				shakeView.startListening(rewardState.shakeCallback);
			}
			rewardState.dispatchEvent("onPageVisibilityChanged", RewardState.mapOf(new Object[][]{{"hidden", Boolean.FALSE}}));
			Context context = PtgAdSdk.getContext();
			AdData adData = rewardState.adData;
			HashMap bridges = PendingUninstall.downloadBridges;
			// A non-empty uninstall_apk_path preference takes priority. The shared check task is
			// removed and re-posted, so a single run happens 3000 ms after focus returns. A null
			// SDK context counts as an empty path.
			if (!TextUtils.isEmpty(context == null ? "" : PreferenceUtils.getString(context, "uninstall_apk_path"))) {
				// 存在待检查的卸载包，延迟检查
				Handler handler = PendingUninstall.handler;
				UninstallCheckTask checkTask = PendingUninstall.checkTask;
				handler.removeCallbacks(checkTask);
				handler.postDelayed(checkTask, 3000L);
			} else if (adData != null && adData.actionType == 0) {
				AppInfo info = adData.appInfo;
				if (info != null) {
					String packageName = info.getPackage_name();
					if (!TextUtils.isEmpty(packageName)) {
						boolean installed = false;
						PackageManager packageManager = context.getPackageManager();
						try {
							// NameNotFoundException means the package is not installed.
							PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
							if (packageInfo != null) {
								ApplicationInfo applicationInfo = packageInfo.applicationInfo;
								if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_INSTALLED) != 0
										&& packageInfo.versionCode > 0) {
									installed = true;
								}
							}
						} catch (PackageManager.NameNotFoundException ignore) {
							// not installed
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (installed) {
							ThreadUtils.execute(new InstallEvent(adData.downloadUrl, adData.getAdId()));
						}
					}
				}
			}
		} else {
			NativeShakeView2 shakeView = rewardState.shakeView;
			if (shakeView != null) {
				// Losing focus stops the shake sensor listener and reports the page as hidden.
				AdLoader.stopListening(shakeView.sensorListener);
			}
			rewardState.dispatchEvent("onPageVisibilityChanged", RewardState.mapOf(new Object[][]{{"hidden", Boolean.TRUE}}));
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	/**
	 * Activity销毁时释放激励辅助组件
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Detaches the helper attached at the end of onCreate.
		if (this.rewardHelper != null) {
			this.rewardHelper.detach();
		}
	}

	/**
	 * 启动激励视频Activity
	 * 
	 * @param context 应用上下文
	 * @param ad      广告数据
	 * @param slot    广告位
	 */
	public static void launch(Context context, AdData ad, AdSlot slot) {
		// Any null argument makes the call a no-op.
		if (context == null || ad == null || slot == null) return;
		
		// The orientation defaults to 0, which is portrait, when the ad has no material.
		int orientation = 0;
		AdMaterial material = ad.material;
		if (material != null) {
			orientation = material.orientation;
		}
		
		// 注册到全局注册表
		AdRegistry2 registry = AdRegistry2.getInstance();
		synchronized (registry.ads) {
			// The key is the ad's hash code as a string, so launching the same ad object again
			// overwrites its earlier registry entries.
			registry.ads.put(String.valueOf(ad.hashCode()), ad);
		}
		synchronized (registry.ads) {
			registry.slots.put(String.valueOf(ad.hashCode()), slot);
		}
		
		Intent intent;
		if (orientation == 0) {
			intent = new Intent(context, PtgRewardVideoPortraitActivity.class);
		} else {
			intent = new Intent(context, PtgRewardVideoLandscapeActivity.class);
		}
		
		intent.putExtra("VIDEO_ADVERT_ID", String.valueOf(ad.hashCode()));
		// Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
		// not an Activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
