/*
 * Full-screen splash ad view that inflates its layout, binds one ad's image or video, compliance
 * panel and interaction widget, and runs a skip countdown. bindAd fills the views from a
 * SplashAdInfo. attachTo then hands the view to AdOverlayManager with recordShow as a callback and
 * adds it to the host container. The countdown starts when playback starts, or when the externally
 * set canShow and needStart flags hold and the view has focus. Focus loss pauses it, focus gain
 * resumes it, and finishing without a skip calls reportClose.
 */
package com.sy.adsdk.adx.ad.splash.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.adx.ui.view.AdxComplianceView
import com.sy.adsdk.pkg.AdBean2
import com.sy.adsdk.pkg.AdClickReporter
import com.sy.adsdk.pkg.AdOverlayManager
import com.sy.adsdk.pkg.AppConfig
import com.sy.adsdk.pkg.BlurTask
import com.sy.adsdk.pkg.EventReporter
import com.sy.adsdk.pkg.ImageLoader
import com.sy.adsdk.pkg.InteractionActionListener
import com.sy.adsdk.pkg.SdkLogger
import com.sy.adsdk.pkg.ShowSplashCallback
import com.sy.adsdk.pkg.SkipCountdown
import com.sy.adsdk.pkg.SplashAdInfo
import com.sy.adsdk.pkg.SplashImageCallback
import com.sy.adsdk.pkg.SplashLayoutHelper
import com.sy.adsdk.pkg.StatusBarHelper
import com.sy.adsdk.pkg.TaskExecutor
import com.sy.adsdk.ui.view.AdComplianceView
import com.sy.adsdk.ui.view.AdInteractionView

 open class AdxSplashView  : AdxBaseSplashView {
    private lateinit var backgroundView: ImageView
    /**
     * startCountdown replaces this on each call; it stays null until the first start, which
     * onWindowFocusChanged uses to choose between resuming and starting fresh.
     */
    private var countDownTimer: SkipCountdown? = null
    private lateinit var skipCountdownView: TextView
    private lateinit var complianceView: AdxComplianceView
    private var videoView: AdxSplashVideoView? = null
    private lateinit var containerView: FrameLayout
    private lateinit var interactionView: AdInteractionView
    /**
     * applyImage sets this from the layout helper's result; when true, applyImage schedules a
     * BlurTask on containerView.
     */
    private var blurBackground = false
    /**
     * This bitmap waits for attachment: onAttachedToWindow applies it through applyImage when
     * newStyle and canShow hold, then clears it.
     */
    var pendingBitmap: Bitmap? = null
    /**
     * bindAd reads this from the new_splash_style extra; it selects the callback-based image load
     * instead of loading straight into backgroundView.
     */
    var newStyle = false
    /**
     * True only for a video ad bound with the backup_video_ad extra; it makes onAttachedToWindow
     * re-register the video listener.
     */
    var isVideo = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        initViews(context)
    }

    private fun initViews(context: Context){
        LayoutInflater.from(context).inflate(R.layout.syad_layout_splash_ad_view, this, true)
        backgroundView = findViewById(R.id.img_adbiding_splash)
        skipCountdownView = findViewById(R.id.iv_ad_skip_countdown)
        // Skipping sets skipped first so that the countdown's onFinish will not also call
        // reportClose. It then reports sdk_ad_skip, tells the listener and pauses the timer.
        skipCountdownView.setOnClickListener {
             skipped = true
            val bean = adsBean
            if (bean != null) {
                try{
                    val params = bean.createEventParams()
                    EventReporter.getInstance().report("sdk_ad_skip", params)
                }catch (e:Throwable){
                    SdkLogger.log(e)
                }
            }
            val info = this@AdxSplashView.adInfo
            if (info != null) {
                try{
                    info.listener?.onSplashAdSkip(info)
                }catch (e:Throwable){
                    SdkLogger.log(e)
                }
            }
            val timer = countDownTimer
            try{
                timer?.pause()
            }catch (e:Throwable){
                SdkLogger.log(e)
            }
        }
        complianceView = findViewById(R.id.syad_compliance_view)
        // The compliance panel takes its click info from the inherited clickInfo and routes its
        // clicks into tryShow, the same path that reports a click.
        complianceView.setOnGetClickInfo { clickInfo }
        complianceView.setOnClickCallback { tryShow() }
        videoView = findViewById(R.id.syad_fl_video)
        videoView?.run {
            setOnPlayCompleteCallback {
                //播放完毕

            }
            // For video ads, playback start begins the countdown rather than attach or focus.
            setOnPlayStartCallback {
                //start playtime count
                startCountdown()
            }
        }
        containerView = findViewById(R.id.syad_fl_container)
        interactionView = findViewById(R.id.syad_interaction_view)
        interactionView.setOnActionListener(InteractionActionListener(this))
    }

    /**
     * Exposure settings default to 1000 ms and a 0.5 ratio, and the bean's values replace them
     * when a bean exists. If no bean is bound, the adsBean!! below throws, and the catch turns
     * that into a false return.
     */
    override fun attachTo(container: ViewGroup): Boolean {
        try{
            var adKey:String = ""
            var minPercent = 0.5f
            var delayTime = 1000L
            adsBean?.run {
                adKey = this.adCodeId
                delayTime = this.getExposureDuration(1000L)
                minPercent = this.getExposureRatio(0.5f)
            }
            // Passes the view, ad key, duration, ratio and recordShow callback to AdOverlayManager
            // before the view is moved into the container.
            AdOverlayManager.getInstance().show(this,"", adKey, delayTime, minPercent, true, {recordShow()}, null, adsBean!!.extras())

            // A view can have only one parent, so it is removed from any previous one before
            // addView.
            if (parent is ViewGroup){
                (parent as ViewGroup).removeView(this)
            }
            if (container.context is Activity){
                var activity = container.context as Activity
                var window: Window = activity.window
                val decorView = window.decorView
                val attrsflag = window.attributes.flags
                val windowFlag = window.attributes.flags
                val systemUiVisibility = decorView.systemUiVisibility
                val fullscreen = systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0
                val layoutStable = systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE != 0
                val statusbarNull = window.statusBarColor == 0
                // Any one of layout-fullscreen, layout-stable or a status bar color of 0 counts as
                // full screen, meaning content may draw under the status bar.
                val isFullScreen = fullscreen || layoutStable || statusbarNull
                SdkLogger.log("isFullScreen=$isFullScreen")
                if (isFullScreen){
                    var params = skipCountdownView.layoutParams
                    if (params is ViewGroup.MarginLayoutParams){
                        var margins = params as ViewGroup.MarginLayoutParams
                        // Pushes the skip button below the status bar by adding its height to the
                        // existing top margin.
                        margins.topMargin += StatusBarHelper.getStatusBarHeight(container.context)
                        skipCountdownView.layoutParams = margins
                    }
                }
            }
            container.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return true
        }catch (e: Throwable){
            SdkLogger.log(e)
            return false
        }

    }
    private var canShow = false
    private var needStart = false
    private var skipped = false

    /**
     * Returns false when there is no bean, when the bean has neither images nor video info, or on
     * any error; even then the view keeps the adInfo and adsBean it was given.
     */
    fun bindAd(ad: SplashAdInfo): Boolean{
        this.adInfo = ad
        this.adsBean = ad.adBean
        try{
            val bean = this.adsBean?: return false
            val images = bean.images
            if (images.isEmpty() && bean.videoInfo == null) return false
            // The extras lookup is wrapped so that a failing extras() call falls back to false
            // instead of aborting the binding.
            newStyle = try { bean.extras()["new_splash_style"]?.toString() == "true" } catch (e:Throwable){ SdkLogger.log(e); false  }
            SdkLogger.log("splsah newstyle=$newStyle")
                // Shows the starting number before any timer exists, using countDownTime, which is
                // at least 5.
                skipCountdownView.text = String.format(context.getString(R.string.syad_ad_skip_after), countDownTime)
            val videoBackupAd = try { bean.extras()["backup_video_ad"]?.toString() == "true" } catch (e:Throwable){ SdkLogger.log(e); false  }
            // Video is used only when the backup_video_ad extra is true and the bean is a video ad
            // with video info. Otherwise the video view is hidden and the first image is loaded,
            // even if video info exists.
            if (videoBackupAd && bean.isVideoAd && bean.videoInfo != null) {//视频广告
                isVideo = true
                SdkLogger.log("视频广告")
                videoView!!.visibility = View.VISIBLE
                videoView!!.setDataSource(ad.adBean)
            } else {
                videoView!!.visibility = View.GONE
                //load background
                if (images.isNotEmpty()) {
                    // The new style passes the start time and ad to ShowSplashCallback; the old
                    // style loads directly into backgroundView through SplashImageCallback.
                    if (newStyle){
                        val s = System.currentTimeMillis()
                        ImageLoader.load(backgroundView.context, images[DEFAULT_INDEX].url, 0, ShowSplashCallback(this, s, ad))
                    }else{
                        val s = System.currentTimeMillis()
                        val builder = ImageLoader.Request()
                        builder.target = backgroundView
                        builder.url = images[DEFAULT_INDEX].url
                        builder.callback = SplashImageCallback(this, s)
                        builder.load()
                    }
                }
            }
            val appInfo = bean.adApp
            // The compliance panel is filled only when compliance is enabled and app info is
            // present.
            if (bean.isComplianceEnabled && appInfo != null) {
                val complianceInfo = AdComplianceView.ComplianceInfo(
                    appInfo.appName,
                    appInfo.packageName,
                    appInfo.appVersion,
                    appInfo.descUrl,
                    appInfo.privacyUrl,
                    appInfo.permissionUrl,
                    appInfo.developer,
                    appInfo.appFiling
                )
                complianceView.setAdsBean(bean)
                complianceView.setComplianceInfo(complianceInfo)
            }
            val interactionType = bean.interactionType
            interactionView.setFrom("splash")
            interactionView.setShakeNeedVibrator(bean.isShakeNeedVibrator)
            interactionView.setShakePriorityControl(bean.requestId, 100, bean.shakePriority)
            // Reports sdk_ad_shake_start with the bean's shake settings when a shake starts;
            // reporting errors are ignored.
            interactionView.setOnShakeStartCallback { val b = bean
                try{
                    val params = b.createEventParams()
                    params.put("sensitivity", b.shakeSensitivity)
                    params.put("mode", b.shakeMode)
                    params.put("hitcount", b.shakeHitCount)
                    params.put("shakev", b.shakeValue)
                    EventReporter.getInstance().report("sdk_ad_shake_start", params)
                }catch (e: Throwable){

                }
            }
            // Raw shake data is uploaded only when the global AppConfig flag is on.
            if (AppConfig.getInstance().collectShakeInfo){
                interactionView.setOnShakeCollectInfoCallback { AdClickReporter.ShakeInfoUploader.upload(bean, it) }
            }
            interactionView.setOnGetContainerCallback { this@AdxSplashView }
            interactionView.setAllowTouchClick(bean.isAllowTouchClick)
            interactionView.setShakeParams(bean.shakeSensitivity, bean.shakeHitCount, bean.shakeMode, bean.shakeInterval, bean.shakeValue)
            interactionView.setSlideMinDistance(bean.slideMinDistance)
            interactionView.setInteractionType(interactionType, bean.isTouchable, bean.isComplianceEnabled)
            return true
        }catch (e: Throwable){
            SdkLogger.log(e)
            return false
        }
    }
    /**
     * Starts a fresh SkipCountdown of countDownTime seconds, so 5 becomes start(5000). Ticks
     * rewrite the skip label, and finishing calls reportClose unless the user skipped.
     */
    fun startCountdown(){
        try{
            val countDown = this@AdxSplashView.countDownTime
            SdkLogger.log("开屏countdown=$countDown")
            val timer = SkipCountdown()
            countDownTimer = timer
            timer.onFinish = {
                    //非跳过的情况下，自动发送关闭事件
                if (!skipped){
                    reportClose()
                }
            }
            timer.onProgress = {
                skipCountdownView.text = String.format(context.getString(R.string.syad_ad_skip_after), it.div(1000))
            }
            // The label shows whole seconds plus one, so with millisecond input 4500 reads 5;
            // below 1 it switches to the plain skip text.
            timer.onCountdown = {
                val time = it.div(1000) + 1
                if (time < 1){
                    skipCountdownView.text = "跳过"
                }else{
                    skipCountdownView.text = String.format(context.getString(R.string.syad_ad_skip_after), time)
                }
            }
            timer.start(countDown * 1000)
        }catch (e: Throwable){
            SdkLogger.log(e)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Deferred with post so that isShown and window focus are checked after attachment
        // completes.
        post {
            try{
                if (SdkLogger.enabled) {
                    SdkLogger.log("splash attached isShown=${isShown},attach=${isAttachedToWindow}, focus=${hasWindowFocus()}, isVideo=${isVideo}")
                }
                // needStart is cleared before starting so that this path begins the countdown at
                // most once; onWindowFocusChanged covers focus that arrives later.
                if (canShow && needStart && isShown && hasWindowFocus()){
                    needStart = false
                    startCountdown()
                }
                if (newStyle && canShow && pendingBitmap != null){
                    applyImage(this, adsBean, pendingBitmap)
                    pendingBitmap = null
                }
                if (isVideo){
                    videoView!!.mVideoView.setVideoListener(videoView!!.listener)
                }
            }catch (e: Throwable){
                SdkLogger.log(e)
            }
        }

    }

    /**
     * Nulls the timer and video callbacks, which are the lambdas that update the skip label, call
     * reportClose and start the countdown.
     */
    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
            countDownTimer?.run {
                onCountdown = null
                onFinish = null
                onProgress = null
            }
            videoView?.run {
                setOnPlayCompleteCallback(null)
                setOnPlayStartCallback(null)
            }
        }catch (e: Throwable){
            SdkLogger.log(e)
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        SdkLogger.log("splash onWindowFocusChanged hasWindowFocus=$hasWindowFocus, needstart=$needStart")
        super.onWindowFocusChanged(hasWindowFocus)

        try{
            // Losing focus pauses a running timer. Regaining focus resumes it or, if no timer was
            // ever created, starts one when canShow and needStart allow, without the isShown check
            // used on attach.
            if (!hasWindowFocus){
                //pause countdown
                countDownTimer?.run {
                    pause()
                }
            }else{
                //resume countdown
                countDownTimer?.run {
                    resume()
                } ?: let {
                    if (canShow && needStart){
                        needStart = false
                        startCountdown()
                    }
                }
            }
        }catch (e: Throwable){
            SdkLogger.log(e)
        }
        try{
            if (!hasWindowFocus) {
                // When focus is lost before the show is recorded, a show failure with status 1 is
                // reported. return@run leaves only this block.
                adsBean?.run {
                    if(isShown) {
                        return@run
                    }
                    try{
                        val params = createEventParams()
                        params.status = 1
                        EventReporter.getInstance().report("sdk_ad_show_fail", params)
                    }catch (e: Throwable){

                    }
                }

            }
        }catch (e: Throwable){
            SdkLogger.log(e)
        }
    }



    /**
     * Only detaches the view from its parent; the timer and bindings are left as they are.
     */
    override fun onReset() {
        try{
            (parent as? ViewGroup)?.removeView(this)
        }catch (e: Throwable){
            SdkLogger.log(e)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * These setters write private flags and return the stored value; canShow and needStart
         * gate the countdown start, and skipped suppresses the automatic close.
         */
        fun setCanShow(bind: AdxSplashView, canShow: Boolean): Boolean {
            bind.canShow = canShow
            return bind.canShow
        }

        fun setSkipped(bind: AdxSplashView, skipped: Boolean): Boolean {
            bind.skipped = skipped
            return bind.skipped
        }

        fun setNeedStart(bind: AdxSplashView, needStart: Boolean): Boolean {
            bind.needStart = needStart
            return bind.needStart
        }
        
        /**
         * Uses the bitmap's size, or the bean's imageSource size when the bitmap is missing or has
         * a zero side. The layout helper returns layout params and a blur flag; a null result just
         * sets the bitmap with the existing params.
         */
        fun applyImage(bind : AdxSplashView, adBean: AdBean2?, bitmap: Bitmap?){
            try {
                var bitmapW = bitmap?.width ?: 0
                var bitmapH = bitmap?.getHeight() ?: 0
                val imageSize = adBean?.imageSource()
                if ((bitmapW == 0 || bitmapH == 0) && imageSize != null) {
                    bitmapW = imageSize.width
                    bitmapH = imageSize.height
                }
                var pair = SplashLayoutHelper.layout("splash", bind, bitmapW, bitmapH)
                if (pair != null) {
                    val first = pair.first
                    bind.blurBackground = pair.second
                    bind.backgroundView.layoutParams = first
                    bind.backgroundView.setImageBitmap(bitmap)
                    // The blur runs through TaskExecutor and only when there is a bitmap to blur.
                    if (bind.blurBackground) {
                            val containerView = bind.containerView
                            val context = containerView.context
                            if (bitmap != null) {
                                TaskExecutor.execute(BlurTask(bitmap, containerView, context))
                            }
                    }
                } else {
                    bind.backgroundView.setImageBitmap(bitmap);
                }
            } catch (e: Throwable) {
                SdkLogger.log(e)
            }
        }
    }

    /**
     * Countdown length in seconds: -1 or a missing config gives 0, and anything below 5 is raised
     * to 5, so 3 gives 5 and 8 gives 8.
     */
    private val countDownTime: Long
        get() {
            return (adInfo?.adBean?.countdownConfig?.let {
                if (it.seconds == -1){
                    0
                }else{
                    it.seconds
                }
            }?:0).toLong().let {
                if (it < 5){
                    5L
                }else{
                    it
                }
            }
        }

}
