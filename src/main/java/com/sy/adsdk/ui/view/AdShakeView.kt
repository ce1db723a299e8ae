/*
 * Shows a shake prompt: a 90dp background with a rocking gesture icon and a hint text below it. It
 * turns accelerometer shakes from a ShakeDetector into a callback carrying the shake's x, y and z.
 * The host sets its options and then calls start(). tryStart registers the sensor and starts the
 * animation once the view is started, attached and visible, and window focus changes stop and
 * restart it. A shake is accepted only while the view is shown and focused, the optional
 * PriorityManager check passes and enough of the host's container view is visible. On detach the
 * detector stops and its collected info is reported once, with a shake flag added.
 */
package com.sy.adsdk.ui.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.pkg.ScreenUtil
import com.sy.adsdk.pkg.SdkLogger
import com.sy.adsdk.pkg.PriorityManager
import com.sy.adsdk.pkg.ShakeDetector
import com.sy.adsdk.pkg.ShakeInfo
import com.sy.adsdk.pkg.TextStyler

class AdShakeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), KeepView {

    /**
     * Carries the background image and holds the shake icon; the hint text is placed below it by
     * id, so resizing it moves the hint too.
     */
    private val container: FrameLayout
    private val shakeIcon: ImageView
    private val hintText: TextView

    /**
     * Kept so that stopShakeDetector can cancel the running animation and startRotateAnimation can
     * see whether it still runs.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Stays null when the ShakeDetector constructor threw in initShakeDetector; every use goes
     * through ?., so sensor, params and info calls then do nothing.
     */
    private var shakeDetector: ShakeDetector? = null
    /**
     * The cast is to a nullable type, so a null service result means vibration is skipped.
     */
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

    var callback: ((info: ShakeInfo?) -> Unit)? = null
    var onStartCallback: (() -> Unit)? = null
    /**
     * Supplies the view whose on-screen share isVisibleEnough measures; if it is unset or returns
     * null, the height check passes.
     */
    var onGetContainerView: (() -> View?)? = null
    /**
     * Receives the detector's collected map once, on the first detach.
     */
    private var onCollectShakeInfoCallback: ((shake: Map<String, String>) -> Unit)? = null

    private var textSize = 17
    private var textMargin = 13
    var from: String = ""
    var uniqueKey: String = ""
    var priority = 0
    private var needVibrator = false
    /**
     * When true, tryStart registers uniqueKey and priority with PriorityManager, stopShakeDetector
     * unregisters them, and each shake must pass checkPriority.
     */
    var enablePriority = false
    /**
     * Minimum fraction of the container view's height that must be visible for a shake to count; 0
     * or less turns the check off.
     */
    var visibleHeightThreshold = 0.0
    /**
     * Set by start() and never cleared; until then attach and focus events do not start detection.
     */
    private var started = false
    /**
     * True while the sensor listener and animation are running; it stops tryStart from registering
     * twice and makes stopShakeDetector do nothing otherwise.
     */
    private var shakeStarted = false
    /**
     * Makes onStartCallback fire only on the first successful tryStart, not on restarts after
     * focus returns.
     */
    private var hasStartedOnce = false
    /**
     * Keeps the collected info from being reported more than once if the view is detached several
     * times.
     */
    private var shakeInfoCollected = false
    /**
     * Set on any accepted shake and reported as "1" in the detach info.
     */
    private var shaken = false

    init {
        container = FrameLayout(context).apply {
            id = generateViewId()
            setBackgroundResource(R.mipmap.syad_icon_shake_bottom)
        }
        LayoutParams(ScreenUtil.dpToPx(90), ScreenUtil.dpToPx(90)).apply {
            this.addRule(CENTER_HORIZONTAL, TRUE)
            addView(container, this)
        }
        shakeIcon = ImageView(context).apply {
            setImageResource(R.mipmap.syad_icon_shake_gesture)
            scaleX = -1f
            id = generateViewId()
        }
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
            container.addView(shakeIcon, this)
        }
        hintText = TextView(context).apply {
            setTextColor(resources.getColor(R.color.syad_color_white))
            textSize = 16f
            gravity = Gravity.CENTER
            setShadowLayer(3f, 2f, 2f, resources.getColor(R.color.syad_color_gray))
        }
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.addRule(CENTER_HORIZONTAL, TRUE)
            topMargin = ScreenUtil.dpToPx(10)
            // Needs the container's generated id, which is set above, to place the hint under the
            // icon background.
            this.addRule(BELOW, container.id)
            addView(hintText, this)
        }
        // Runs last in init, so the detector exists before any setter such as setShakeParams is
        // called on the new view.
        initShakeDetector()
    }

    private fun startRotateAnimation() {
        // After cancel() isRunning is false, so a new animator replaces the old one; while one
        // runs, repeated tryStart calls do not stack animators.
        if (animator?.isRunning == true) return
        // Rocks the icon from 15 to -15 and back to 15 degrees every 800 ms, with no end, until
        // stopShakeDetector cancels it.
        ObjectAnimator.ofFloat(shakeIcon, View.ROTATION, 15f, -15f, 15f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 800
            start()
        }.also {
            animator = it
        }
    }

    private fun stopShakeDetector() {
        try {
            // Does nothing unless tryStart completed, so the animation, listener and priority
            // entry are undone only when they were set up.
            if (!shakeStarted) {
                return
            }
            animator?.cancel()
            shakeDetector?.sensorManager?.unregisterListener(shakeDetector)
            shakeStarted = false
            if (enablePriority) {
                PriorityManager.unregister(context, uniqueKey)
            }
            SdkLogger.log("$from stop shake detector")
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
    }

    /**
     * Also sets the detector's collectEnabled to whether a callback was given, so passing null
     * turns collection off.
     */
    fun setOnCollectShakeInfoCallback(collectCallback: ((shake: Map<String, String>) -> Unit)?) {
        onCollectShakeInfoCallback = collectCallback
        shakeDetector?.collectEnabled = collectCallback != null
    }

    private fun initShakeDetector() {
        try {
            shakeDetector = ShakeDetector(context).apply {
                // The lambda returns onShakeCall's Boolean result.
                onShake = {
                    onShakeCall()
                }
            }
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
    }

    // Called by the shake detector; returns whether the shake was accepted.
    private fun onShakeCall(): Boolean {
        try {
            // Without enablePriority the priority check always passes.
            val meetPriority = if (enablePriority) {
                PriorityManager.checkPriority(context, priority, uniqueKey)
            } else {
                true
            }
            val meetVisibleHeight = isVisibleEnough()
            SdkLogger.log("$from shake call hasWindowFocus=${hasWindowFocus()}, isShow=${isShown}, isattach=${isAttachedToWindow}, key=$uniqueKey, priority=$priority, enablePriority=$enablePriority, meetPriority=$meetPriority, shakeVHeight=$visibleHeightThreshold, meetVisibleHeight=$meetVisibleHeight")
            // isShown also requires every ancestor to be visible, so a hidden parent blocks the
            // shake even though tryStart checks only this view's own visibility.
            if (isShown) {
                if (hasWindowFocus()) {
                    if (meetPriority && meetVisibleHeight) {
                        // The callback runs before shaken is set; if it throws, the catch below
                        // returns false and shaken stays false.
                        callback?.invoke(getShakeInfo())
                        shaken = true
                        if (needVibrator) {
                            vibrator?.let { vib ->
                                if (vib.hasVibrator()) {
                                    // Vibrates for 1000 ms, only after setNeedVibrator(true) and
                                    // only if the device reports a vibrator.
                                    vib.vibrate(1000)
                                }
                            }
                        }
                        return true
                    }
                }
            }
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
        return false
    }

    /**
     * Copies the detector's last shake axes into a new ShakeInfo, or returns null when no detector
     * was created.
     */
    private fun getShakeInfo(): ShakeInfo? {
        return shakeDetector?.let {
            ShakeInfo().apply {
                this.x = it.shakeX
                this.y = it.shakeY
                this.z = it.shakeZ
            }
        }
    }

    /**
     * Starts detection here only if start() was already called; otherwise tryStart returns at its
     * first check.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SdkLogger.log("$from onAttachedToWindow")
        tryStart("onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops first, so the sensor listener and priority entry are released before the info is
        // reported.
        stopShakeDetector()
        try {
            if (!shakeInfoCollected) {
                shakeDetector?.let {
                    // Set before the callback runs, so a throwing or null callback still counts as
                    // reported.
                    shakeInfoCollected = true
                    onCollectShakeInfoCallback?.invoke(
                        it.collectInfo().apply {
                            // Adds the key shake to the detector's map: "1" if any shake was
                            // accepted during this view's life, else "0".
                            this["shake"] = if (shaken) "1" else "0"
                        }
                    )
                }
            }
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Focus events matter only after start(); losing focus stops the sensor and animation, and
        // regaining it runs tryStart's checks again.
        if (!started) {
            return
        }
        if (hasWindowFocus) {
            tryStart("hasWindowFocus")
        } else {
            stopShakeDetector()
        }
    }

    fun setNeedVibrator(needVibrator: Boolean) {
        this.needVibrator = needVibrator
    }

    /**
     * Picks one of two fixed hint texts by isDownload and styles it with the current textSize and
     * textMargin.
     */
    fun setData(isDownload: Boolean) {
        val text = if (isDownload) {
            "摇一摇或点击\n下载第三方应用"
        } else {
            "摇一摇或点击\n跳转第三方应用/详情页"
        }

        TextStyler.setStyledText(
            hintText,
            text = text,
            textSize = textSize,
            textMarginTop = textMargin
        )
    }

    /**
     * The margin goes straight into topMargin, which is in pixels.
     */
    fun setIconTextMargin(margin: Int) {
        if (hintText.layoutParams is MarginLayoutParams) {
            (hintText.layoutParams as MarginLayoutParams).topMargin = margin
        }
    }

    /**
     * Width and height in pixels replace the 90dp default by changing the existing layout params.
     */
    fun setBgIconSize(width: Int, height: Int) {
        try {
            container.layoutParams.apply {
                this.width = width
                this.height = height
            }
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
    }

    fun setShakeIconSize(width: Int, height: Int) {
        try {
            shakeIcon.layoutParams.apply {
                this.width = width
                this.height = height
            }
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
    }

    /**
     * shakeVHeight is stored even without a detector; the other values apply only to an existing
     * one. A mode of 0 or less falls back to defaultMode, and a hitcount of 0 or less becomes 3.
     */
    fun setShakeParams(
        sensitivity: Double,
        hitcount: Int,
        mode: Int,
        shakeVHeight: Double = 0.0,
        version: Int
    ) {
        this.visibleHeightThreshold = shakeVHeight
        shakeDetector?.let {
            it.sensitivity = sensitivity
            it.version = version
            it.mode = if (mode > 0) {
                mode
            } else {
                it.defaultMode
            }
            it.hitCount = if (hitcount > 0) {
                hitcount
            } else {
                3
            }
            if (SdkLogger.enabled) {
                SdkLogger.log("shake params Sensitivity=$sensitivity, mode=${it.mode}, hitcount=$hitcount, version=$version, collect=${it.collectEnabled}")
            }
        }
    }

    fun setTextColor(color: Int) {
        hintText.setTextColor(color)
    }

    /**
     * Only stores the values; they take effect on the next setData call.
     */
    fun setTextSize(textSize: Int = 17, textMargin: Int = 13) {
        this.textSize = textSize
        this.textMargin = textMargin
    }

    /**
     * Arms the view; detection may begin now or later, on attach or on focus gain.
     */
    fun start() {
        SdkLogger.log("$from shake start isAttachedToWindow=${isAttachedToWindow}")
        started = true
        tryStart("start")
    }

    /**
     * The parameter shadows the from property, so the log uses this.from for the property and from
     * for the caller's reason.
     */
    private fun tryStart(from: String) {
        try {
            SdkLogger.log("${this.from} tryStart mStarted=$started, mShakeStarted=$shakeStarted, isAttachedToWindow=${isAttachedToWindow}, from=$from, key=$uniqueKey, priority=$priority, enable=$enablePriority")
            // Checks in order: started, not already running, attached, and this view's own
            // visibility is VISIBLE; if any check fails, the state is left unchanged for a later
            // attempt.
            if (!started) {
                return
            }
            if (shakeStarted) {
                return
            }
            if (!isAttachedToWindow) {
                return
            }
            if (visibility != VISIBLE) {
                return
            }
            SdkLogger.log("${this.from} start shake detector")
            // Registered before the sensor and kept even if sensor registration fails, until
            // stopShakeDetector removes it.
            if (enablePriority) {
                PriorityManager.register(context, priority, uniqueKey)
            }
            try {
                // Listens to the default accelerometer at SENSOR_DELAY_UI; the result is only
                // logged, and the view counts as started below even when nothing was registered.
                shakeDetector?.sensorManager?.let {
                    val result = it.registerListener(
                        shakeDetector,
                        it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_UI
                    )
                    SdkLogger.log("shake detector start result=$result")
                }
            } catch (e: Throwable) {
                // a failed sensor registration is ignored
            }
            startRotateAnimation()
            shakeStarted = true
            if (!hasStartedOnce) {
                onStartCallback?.invoke()
            }
            hasStartedOnce = true
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
    }

    // Checks that enough of the container view is visible on screen.
    private fun isVisibleEnough(): Boolean {
        try {
            // The method returns true when the threshold is 0 or less, when there is no container
            // supplier, when the supplier returns null, or when an exception is caught.
            if (visibleHeightThreshold > 0) {
                onGetContainerView?.invoke()?.let {
                    val rect = Rect()
                    // Fills rect with the part of the view not clipped by its parents, in the
                    // view's own coordinates, and returns false when no part is visible.
                    val visible = it.getLocalVisibleRect(rect)
                    val visibleHeight = rect.height().toFloat()
                    val viewHeight = it.measuredHeight
                    SdkLogger.log("visibleHeight=$visibleHeight, viewHeight=${viewHeight}, visible=$visible")
                    return if (visible) {
                        // For example, 120 of 200 px visible is 0.6, which meets a threshold of
                        // 0.5, while 80 of 200 px is 0.4 and fails.
                        visibleHeight / viewHeight >= visibleHeightThreshold
                    } else {
                        false
                    }
                }
            }
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
        return true
    }
}
