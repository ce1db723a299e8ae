/*
 * Shows a twist prompt: a 90dp background with a phone icon flipping around its vertical axis and
 * a hint text below it. Gyroscope twists detected by a TwistDetector go straight to callback.
 * After start(), startSensorIfReady registers the gyroscope at SENSOR_DELAY_GAME and starts the
 * animation once the view is attached and visible, and attach and visibility events retry this.
 * Losing window focus or detaching cancels the animation and unregisters the sensor, and regaining
 * focus registers it again directly.
 */
package com.sy.adsdk.ui.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.pkg.ScreenUtil
import com.sy.adsdk.pkg.SdkLogger
import com.sy.adsdk.pkg.TextStyler
import com.sy.adsdk.pkg.TwistDetector

class AdTwistView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), KeepView {

    private val container: RelativeLayout
    private val phoneIcon: ImageView
    private val hintText: TextView

    private var animator: ObjectAnimator? = null
    private var twistDetector: TwistDetector? = null

    /**
     * Invoked for every twist the detector reports, with no check of visibility, focus or priority
     * in this view.
     */
    var callback: (() -> Unit)? = null
    private var started = false
    /**
     * Set when startSensorIfReady registers the sensor; only onWindowFocusChanged clears it.
     */
    private var twistStarted = false

    init {
        container = RelativeLayout(context).apply {
            id = generateViewId()
            setBackgroundResource(R.mipmap.syad_icon_shake_bottom)
        }
        LayoutParams(ScreenUtil.dpToPx(90), ScreenUtil.dpToPx(90)).apply {
            addRule(CENTER_HORIZONTAL, TRUE)
            addView(container, this)
        }
        phoneIcon = ImageView(context).apply {
            setImageResource(R.mipmap.syad_icon_rotate_phone)
        }
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT, RelativeLayout.TRUE)
            container.addView(phoneIcon, this)
        }
        hintText = TextView(context).apply {
            setTextColor(resources.getColor(R.color.syad_color_white))
            setShadowLayer(3f, 2f, 2f, resources.getColor(R.color.syad_color_gray))
            textSize = 16f
            gravity = Gravity.CENTER
        }
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_HORIZONTAL, TRUE)
            topMargin = ScreenUtil.dpToPx(10)
            addRule(BELOW, container.id)
            addView(hintText, this)
        }
        initTwistDetector()
    }

    /**
     * The detector is created outside any try, so an exception here propagates out of the
     * constructor.
     */
    private fun initTwistDetector() {
        twistDetector = TwistDetector(context).apply {
            onTwist = {
                callback?.invoke()
            }
        }
    }

    private fun startRotateAnimation() {
        if (animator?.isRunning == true) return
        // Turns the icon from 0 to 180 and back to 0 degrees around Y every 1500 ms, with no end;
        // the isRunning check above keeps a second animator from starting while one runs.
        ObjectAnimator.ofFloat(phoneIcon, View.ROTATION_Y, 0f, 180f, 0f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 1500
            start()
        }.also {
            animator = it
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSensorIfReady()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        twistDetector?.sensorManager?.unregisterListener(twistDetector)
    }

    /**
     * Fires for visibility changes of this view and of its ancestors, but startSensorIfReady
     * checks only this view's own visibility.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        startSensorIfReady()
    }

    private fun startSensorIfReady() {
        if (!started) {
            return
        }
        // After a successful start this returns until focus is regained while hidden; re-registration
        // after focus loss goes through onWindowFocusChanged.
        if (twistStarted) {
            return
        }
        if (!isAttachedToWindow) {
            return
        }
        if (visibility != VISIBLE) {
            return
        }
        twistDetector?.let {
            // The !! below runs only when the safe call found sensorManager non-null, since Kotlin
            // skips argument evaluation for a null receiver.
            it.sensorManager?.registerListener(
                it,
                it.sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                SensorManager.SENSOR_DELAY_GAME
            )
        }
        startRotateAnimation()
        twistStarted = true
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!started) {
            return
        }
        if (hasWindowFocus) {
            // Focus gain registers the gyroscope directly when attached and visible; otherwise a
            // later attach or visibility change starts it through startSensorIfReady.
            if (!isAttachedToWindow || visibility != VISIBLE) {
                twistStarted = false
                return
            }
            twistDetector?.let {
                it.sensorManager?.registerListener(
                    it,
                    it.sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                    SensorManager.SENSOR_DELAY_GAME
                )
            }
            startRotateAnimation()
        } else {
            // Focus loss keeps twistStarted set, so the sensor comes back through focus gain and
            // not through startSensorIfReady.
            animator?.cancel()
            twistDetector?.sensorManager?.unregisterListener(twistDetector)
        }
    }

    /**
     * Always styles the text with size 17 and top margin 13; this view has no setter for either.
     */
    fun setData(isDownload: Boolean) {
        val text = if (isDownload) {
            "扭动或点击\n下载第三方应用"
        } else {
            "扭动或点击\n跳转第三方应用/详情页"
        }

        TextStyler.setStyledText(
            hintText,
            text = text,
            textSize = 17,
            textMarginTop = 13
        )
    }

    /**
     * Width and height in pixels replace the 90dp default; the hint below moves with the
     * container.
     */
    fun setIconSize(width: Int, height: Int) {
        container.layoutParams.apply {
            this.width = width
            this.height = height
        }
    }

    fun setTextColor(color: Int) {
        hintText.setTextColor(color)
    }

    /**
     * Arms the view; the sensor is registered now if the view is attached and visible, otherwise
     * on a later attach or visibility change.
     */
    fun start() {
        SdkLogger.log("twist start isAttachedToWindow=${isAttachedToWindow}")
        started = true
        startSensorIfReady()
    }
}
