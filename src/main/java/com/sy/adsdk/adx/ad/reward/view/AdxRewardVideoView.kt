/*
 * Runs a full-screen rewarded-video ad: it inflates its layout, binds an ad's video, title, icon,
 * compliance and interaction widgets, and reacts to player state changes. setData must run first,
 * because the rewardTime it computes is shown in the countdown text and sets the length of the
 * countdown that startCountdown begins on the first Started state. After that, the countdown is
 * paused and resumed together with the player, by the close dialog, and on detach. The skip button
 * and back key close at once through reportClose when canClose is true; otherwise they pause
 * playback behind a BackTipDialog whose answer either resumes both or closes. Clicks from the open
 * button, compliance view and gestures go to the base class's tryShow or handleClick.
 */
package com.sy.adsdk.adx.ad.reward.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.adx.ui.view.AdxClickButton
import com.sy.adsdk.adx.ui.view.AdxComplianceView
import com.sy.adsdk.adx.ui.view.AdxVideoView
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.core.player.AdTextureView
import com.sy.adsdk.pkg.BackTipDialog
import com.sy.adsdk.pkg.CountdownEndListener
import com.sy.adsdk.pkg.CountdownStartListener
import com.sy.adsdk.pkg.CountdownTickListener
import com.sy.adsdk.pkg.AdClickReporter
import com.sy.adsdk.pkg.EventReporter
import com.sy.adsdk.pkg.AppConfig
import com.sy.adsdk.pkg.ImageLoader
import com.sy.adsdk.pkg.PlayerState
import com.sy.adsdk.pkg.RewardAd
import com.sy.adsdk.pkg.ScreenUtil
import com.sy.adsdk.pkg.SdkLogger
import com.sy.adsdk.pkg.SkipCountdown
import com.sy.adsdk.pkg.VideoListener
import com.sy.adsdk.ui.view.AdComplianceView
import com.sy.adsdk.ui.view.AdInteractionView

@Suppress("JoinDeclarationAndAssignment")
class AdxRewardVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AdxBaseRewardVideoView(context, attrs, defStyleAttr) {

    /**
     * Created on the first Started player state; pause and resume calls use safe calls, so they do
     * nothing before then.
     */
    private var skipCountdown: SkipCountdown? = null
    /**
     * When true, the skip button and back key close right away through reportClose. When false,
     * both show the confirmation dialog, and showCloseDialog returns early without one once this
     * is true.
     */
    var canClose: Boolean = false
    private var backDialog: BackTipDialog? = null

    /**
     * Seconds the user must watch. It is set in setData, shown in the countdown text and dialog
     * title, and used as the lower bound of the countdown length in startCountdown.
     */
    var rewardTime: Int = 0
    /**
     * Makes recordShow run only once, however many progress callbacks arrive.
     */
    private var mProgressChecked = false
    /**
     * Starts muted until setData overwrites it from the ad's voice flag; the volume icon toggles
     * it.
     */
    private var isMuted: Boolean = true
    /**
     * Separates the first Started state, which creates and starts the countdown, from later ones,
     * which only resume it.
     */
    private var mFirstPlay: Boolean = true

    lateinit var videoView: AdxVideoView
    lateinit var countdownText: TextView
    lateinit var openButton: AdxClickButton
    lateinit var volumeIcon: ImageView
    lateinit var complianceView: AdxComplianceView
    var interactionView: AdInteractionView? = null

    init {
        // Focus in touch mode lets this view receive key events, which dispatchKeyEvent needs in
        // order to catch the back key.
        isFocusableInTouchMode = true
        requestFocus()
        LayoutInflater.from(context).inflate(R.layout.syad_layout_reward_video_view, this)
        videoView = findViewById(R.id.syad_fl_video_view)
        // Must follow the videoView assignment, because setupVideoListener reads the lateinit
        // field and would throw if called earlier.
        setupVideoListener()
        countdownText = findViewById(R.id.syad_tv_countdown)
        openButton = findViewById(R.id.syad_tv_open)
        openButton.setOnClickCallback {
            tryShow()
        }
        findViewById<ImageView>(R.id.syad_tv_skip).setOnClickListener {
            if (canClose) {
                reportClose()
            } else {
                showCloseDialog()
            }
        }
        volumeIcon = findViewById(R.id.syad_iv_volume)
        volumeIcon.setOnClickListener {
            isMuted = !isMuted
            updateVolume()
        }
        complianceView = findViewById(R.id.syad_compliance_view)
        complianceView.setNeedAdIcon(false)
        // The click info is fetched at click time through this callback, so it reflects whatever
        // the base class holds then.
        complianceView.setOnGetClickInfo {
            clickInfo
        }
        complianceView.setOnClickCallback {
            tryShow()
        }
        val rlRewardBottom: RelativeLayout = findViewById(R.id.syad_rl_reward_bottom)
        interactionView = findViewById(R.id.syad_interaction_view)
        // Any failure is only logged, so a faulty interaction view cannot stop the view from being
        // built.
        try {
            setupInteractionListener()
        } catch (throwable: Throwable) {
            SdkLogger.error(throwable)
        }
    }

    override fun setData(ad: RewardAd) {
        super.setData(ad)
        try {
            // Worked values: a configured rewardTime of 10 gives 10. A value of -1, or no reward
            // setting, gives 15 with a video duration of 30, 8 with a duration of 8, and 15 with a
            // duration of 0.
            val info = adInfo
            val ecpm = info?.source
            // Without ad info the reward time is 15s; otherwise a non-positive configured value falls back to the video duration (at most 15s)
            rewardTime = if (info == null || ecpm == null) 15 else (ecpm.rewardSetting?.let { if (it.rewardTime == -1) 0 else it.rewardTime } ?: 0).takeIf { it > 0 } ?: let {
                val totalTime = ad.source.videoInfo?.duration ?: 0
                if (totalTime > 0) totalTime.coerceAtMost(15) else 15
            }

            // The reward string is formatted with the computed rewardTime, so the countdown text
            // shows that number of seconds.
            countdownText.text = resources.getString(R.string.syad_reward_will_arrived, rewardTime)
            openButton.setAdsBean(ad.source)
            videoView.setDataSource(ad.source)
            videoView.prepare(true)

            val rewardIcon = findViewById<ImageView>(R.id.syad_iv_reward_icon)
            val tvTitle = findViewById<TextView>(R.id.syad_tv_reward_title)
            val tvDesc = findViewById<TextView>(R.id.syad_tv_reward_desc)

            tvDesc.text = ad.source.description

            ImageLoader.Request().apply {
                this.target = rewardIcon
                this.url = ad.source.icon?.url
                this.defaultImageDrawable = R.drawable.syad_default_app_icon
            }.load()
            // Download ads with app info take their title from the app name and show the
            // compliance view filled from the same app fields; all other ads hide it and use the
            // ad title.
            if (ad.source.adApp != null && ad.source.isDownloadAd) {
                tvTitle.text = ad.source.adApp!!.appName
                complianceView.visibility = VISIBLE
                complianceView.setAdsBean(ad.source)
                val complianceInfo = AdComplianceView.ComplianceInfo(
                        ad.source.adApp!!.appName,
                        ad.source.adApp!!.packageName,
                        ad.source.adApp!!.appVersion,
                        ad.source.adApp!!.descUrl,
                        ad.source.adApp!!.privacyUrl,
                        ad.source.adApp!!.permissionUrl,
                        ad.source.adApp!!.developer,
                        ad.source.adApp!!.appFiling
                        )
                complianceView.setComplianceInfo(complianceInfo)
            } else {
                complianceView.visibility = GONE
                tvTitle.text = ad.source.title
            }
            // The initial mute state is the inverse of the ad's voice flag; updateVolume then sets
            // both the icon and the player to match.
            isMuted = !ad.source.isVoiceOn
            updateVolume()

            setupInteraction(ad)
        } catch (throwable: Throwable) {
            SdkLogger.error(throwable)
        }
    }

    /**
     * Builds the close countdown from the ad's close setting and rewardTime, wires the three
     * listeners with the same derived values, and starts it. The first Started state calls it
     * once; a SkipCountdown is created only when none exists.
     */
    fun startCountdown(view: AdxRewardVideoView) {
        if (view.skipCountdown == null) {
            view.skipCountdown = SkipCountdown()
        }
        val info = view.adInfo
        // A closeCountdown of -1, or no reward setting, counts as no close countdown (0).
        val skipTime = info?.source?.rewardSetting?.let { if (it.closeCountdown == -1) 0 else it.closeCountdown } ?: 0
        // The total length is the larger of closeCountdown and rewardTime, in milliseconds. For
        // example, closeCountdown 20 and rewardTime 15 give 20000 ms with countdown 5 and
        // hasCloseCountDown true; closeCountdown 0 and rewardTime 15 give 15000 ms, countdown 0
        // and false.
        val time = skipTime.coerceAtLeast(view.rewardTime) * 1000L
        val hasCloseCountDown = skipTime > 0
        // Seconds of the countdown that remain after the reward time has passed; this is 0 when
        // closeCountdown does not exceed rewardTime.
        val countdown = time / 1000 - view.rewardTime
        SdkLogger.debug("rewardTime=${view.rewardTime}, time=$time, hasCloseCountdown=$hasCloseCountDown")
        view.skipCountdown?.apply {
            onStartListener = CountdownStartListener(view, countdown, hasCloseCountDown, time)
            onCountdown = CountdownTickListener(view, countdown, hasCloseCountDown, time)
            onFinish = CountdownEndListener(view, countdown, hasCloseCountDown, time)
        }
        view.skipCountdown?.start(time)
    }

    private fun setupInteraction(ad: RewardAd) {
        interactionView?.apply {
            // Only interaction types 3 and 4 show the gesture overlay; any other type hides it,
            // and none of its callbacks are set.
            if (ad.source.interactionType == 3 || ad.source.interactionType == 4) {
                visibility = VISIBLE
                setFrom("reward")
                setShakeNeedVibrator(ad.source.isShakeNeedVibrator)
                val key = ad.source.requestId
                setShakePriorityControl(key, 400, ad.source.shakePriority)
                // Reports a shake-start event with the ad's shake settings; any failure is
                // swallowed so reporting never disturbs the gesture.
                setOnShakeStartCallback {
                    ad.source?.let {
                        try {
                            val params = it.createEventParams()
                            params.put("sensitivity", it.shakeSensitivity)
                            params.put("mode", it.shakeMode)
                            params.put("hitcount", it.shakeHitCount)
                            params.put("shakev", it.shakeValue)
                            EventReporter.getInstance().report("sdk_ad_shake_start", params)
                        } catch (ignored: Throwable) {

                        }
                    }
                }
                // Collected shake data is uploaded only when the app config enables it.
                if (AppConfig.getInstance().collectShakeInfo) {
                    setOnShakeCollectInfoCallback {
                        AdClickReporter.ShakeInfoUploader.upload(ad.source, it)
                    }
                }
                setOnGetContainerCallback { this@AdxRewardVideoView }
                setAllowTouchClick(ad.source.isAllowTouchClick)
                setShakeParams(ad.source.shakeSensitivity, ad.source.shakeHitCount, ad.source.shakeMode, ad.source.shakeInterval, ad.source.shakeValue)
                setSlideMinDistance(ad.source.slideMinDistance)
                setInteractionType(ad.source.interactionType, ad.source.isTouchable, ad.source.isDownloadAd)
            } else {
                visibility = GONE
            }
        }
    }

    fun setupInteractionListener() {
        // Maps each gesture to the code passed to handleClick: click 1, slide 4, shake 3.
        interactionView?.setOnActionListener(object : AdInteractionView.InteractionListenerAdapter() {
            override fun onClickAction() {
                handleClick(1)
            }

            override fun onSlideAction() {
                handleClick(4)
            }

            override fun onShakeAction() {
                handleClick(3)
            }
        })
        // Lifts the gesture overlay 135 dp from the bottom.
        interactionView?.setBottomMargin(ScreenUtil.dpToPx(135))
    }

    /**
     * Keeps the icon and the player's mute state in step with isMuted; the volume toggle and
     * setData both call it.
     */
    fun updateVolume() {
        if (isMuted) {
            volumeIcon.setImageResource(R.drawable.syad_icon_volume_off)
        } else {
            volumeIcon.setImageResource(R.drawable.syad_icon_volume_on)
        }
        videoView.setVideoMute(isMuted)
    }

    fun setupVideoListener() {
        // 设置视频监听
        videoView.setVideoListener(object : VideoListener {
            override fun onReady() {
            }

            override fun onStateChanged(state: PlayerState) {
                try {
                    when (state) {
                        PlayerState.Started -> {
                            SdkLogger.debug("start player mFirstPlay=$mFirstPlay")
                            // The first start creates and starts the countdown; later starts, such
                            // as after the dialog or a pause, only resume it.
                            if (mFirstPlay) {
                                startCountdown(this@AdxRewardVideoView)
                            } else {
                                skipCountdown?.resume()
                            }
                            mFirstPlay = false
                        }
                        // Pausing the player also freezes the countdown, so the reward time only
                        // counts while the video plays.
                        PlayerState.Paused -> {
                            skipCountdown?.pause()
                        }
                        // A player error is passed to the ad's interaction listener as a video
                        // player error; a failing listener is only logged.
                        PlayerState.Error -> {
                            val error = AdError(AdError.ERROR_VIDEO_PLAYER_ERROR)
                            try {
                                val currentAd = adInfo
                                if (currentAd != null) {
                                    currentAd.adInteractionListener?.onVideoError(currentAd, error)
                                }
                            } catch (throwable: Throwable) {
                                SdkLogger.error(throwable)
                            }
                        }
                        PlayerState.Completed -> {
                            try {
                                adInfo?.adInteractionListener?.onVideoComplete()
                            } catch (throwable: Throwable) {
                                SdkLogger.error(throwable)
                            }
                        }
                        else -> {}
                    }
                } catch (throwable: Throwable) {
                    SdkLogger.error(throwable)
                }
            }

            override fun onPrepare() {
            }

            override fun onProgress(currentTime: Long, currentDuration: Long) {
                // Once the progress value reaches 1000, the show is recorded a single time,
                // guarded by mProgressChecked.
                if (currentDuration >= 1000) {
                    if (!mProgressChecked) {
                        recordShow()
                        mProgressChecked = true
                    }
                }
            }

            override fun onError(errorCode: Int, errorMessage: String) {
            }
        })
        videoView.setTextureViewAlign(AdTextureView.Align.Top)
    }

    /**
     * Cleanup on detach pauses the countdown rather than cancelling it, releases the player, and
     * dismisses a dialog that is still showing. Each failure is logged, not thrown.
     */
    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
            skipCountdown?.pause()
            try {
                videoView.player?.release()
            } catch (throwable: Throwable) {
                SdkLogger.error(throwable)
            }
            val dialog = backDialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (throwable: Throwable) {
            SdkLogger.error(throwable)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // While closing is not yet allowed, the back key opens the confirmation dialog and the
        // event is consumed. Once canClose is true, it goes to the default handling.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (canClose) {
            } else {
                showCloseDialog()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun showCloseDialog() {
        try {
            // A dialog that is already showing is cancelled first, so repeated taps or back
            // presses never stack dialogs.
            if (backDialog != null && backDialog!!.isShowing) {
                backDialog?.cancel()
            }
            // No dialog is shown over an Activity that is finishing.
            if (context is Activity && (context as Activity).isFinishing) {
                return
            }
            if (canClose) {
                return
            }
            val dialog = BackTipDialog(context)
            // A true result continues watching by resuming the player and countdown; false closes
            // the ad through reportClose.
            dialog.onResult = {
                if (it) {
                    try {
                        videoView.player?.resume()
                    } catch (throwable: Throwable) {
                        SdkLogger.error(throwable)
                    }
                    skipCountdown?.resume()
                } else {
                    reportClose()
                }
            }
            backDialog = dialog
            // Playback and the countdown are paused before the dialog appears, so time does not
            // run while the user decides.
            skipCountdown?.pause()
            try {
                videoView.player?.pause()
            } catch (throwable: Throwable) {
                SdkLogger.error(throwable)
            }
            backDialog?.apply {
                // The dialog title is filled after show with the current rewardTime.
                val mRewardTime = this@AdxRewardVideoView.rewardTime
                show()
                val title = context.getString(R.string.syad_reward_back_tip, mRewardTime)
                this.mTvTitle.text = title
            }
        } catch (throwable: Throwable) {
            SdkLogger.error(throwable)
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
