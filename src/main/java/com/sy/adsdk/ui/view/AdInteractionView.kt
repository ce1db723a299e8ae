package com.sy.adsdk.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.sy.adsdk.misc.AdSettings2
import com.sy.adsdk.pkg.ImageLoader
import com.sy.adsdk.pkg.ScreenUtil
import kotlin.math.abs

/**
 * The interaction layer over an ad: for interaction type 3 a shake prompt (none while the host has
 * shake off, SYAdSdk.setEnableShake), 4 a slide-up prompt, 5 a wipe-off cover. Shakes, upward
 * slides past slideMinDistance, finished wipes and (where allowed) taps reach the action listener.
 */
class AdInteractionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * onTouch: a tap on the layer where taps are allowed. This view fires neither onIdle nor onClick.
     */
    interface InteractionListener {
        fun onIdle() {}
        fun onClick() {}
        fun onShake()
        fun onTouch()
        fun onSlide()
        fun onWipeComplete() {}
    }

    /** Takes the actions by name; a tap on the layer is a click. */
    open class InteractionListenerAdapter : InteractionListener {
        open fun onClickAction() {}
        open fun onShakeAction() {}
        open fun onSlideAction() {}
        override fun onWipeComplete() {}
        override fun onShake() = onShakeAction()
        override fun onTouch() = onClickAction()
        override fun onSlide() = onSlideAction()
    }

    private var listener: InteractionListener? = null
    private var shakeView: AdShakeView? = null
    private var slideView: AdSlideUpView? = null
    private var wipeView: AdWipeOverlayView2? = null

    private var from = ""
    private var shakeEnabled = true
    private var needVibrator = false
    private var priorityKey: String? = null
    private var priority = 0
    private var sensitivity = 1.5
    private var hitCount = 0
    private var shakeMode = 0
    private var shakeInterval = 0L
    private var shakeValue = 1
    private var lastShakeAt = 0L
    private var textSize = 17
    private var textMargin = -1
    private var wipeCorners = 0
    private var wipeUrl: String? = null
    private var slideMinDistance = 0
    private var allowTouchClick = false
    private var touchable = false
    private var downY = 0f
    private var downX = 0f
    private var onShakeStart: (() -> Unit)? = null
    private var onShakeCollectInfo: ((Map<String, String>) -> Unit)? = null
    private var onGetContainer: (() -> View?)? = null

    fun setOnActionListener(listener: InteractionListener) {
        this.listener = listener
    }

    fun setFrom(from: String) {
        this.from = from
    }

    fun setEnableShake(enable: Boolean) {
        shakeEnabled = enable
    }

    fun setShakeNeedVibrator(need: Boolean) {
        needVibrator = need
    }

    /**
     * @param shakeMode the ad kind's base priority, added to the ad's own
     */
    fun setShakePriorityControl(key: String?, shakeMode: Int, priority: Int) {
        priorityKey = key
        this.priority = shakeMode + priority
    }

    fun setShakeParams(sensitivity: Double, hitCount: Int, shakeMode: Int, shakeInterval: Long, shakeValue: Int) {
        this.sensitivity = sensitivity
        this.hitCount = hitCount
        this.shakeMode = shakeMode
        this.shakeInterval = shakeInterval
        this.shakeValue = shakeValue
    }

    fun setShakeIconSize(outerW: Int, outerH: Int, innerW: Int, innerH: Int) {
        post {
            shakeView?.setBgIconSize(outerW, outerH)
            shakeView?.setShakeIconSize(innerW, innerH)
        }
    }

    fun setShakeTextSize(textSp: Int, subTextSp: Int) {
        textSize = textSp
    }

    fun setTextSizeSp(sp: Float) {
        textSize = sp.toInt()
    }

    fun setClickTextMargin(margin: Int) {
        textMargin = margin
        shakeView?.setIconTextMargin(margin)
    }

    fun setBottomMargin(margin: Int) {
        (layoutParams as? MarginLayoutParams)?.let {
            it.bottomMargin = margin
            layoutParams = it
        }
    }

    fun setWipeOverlayCorners(corners: Int) {
        wipeCorners = corners
    }

    fun setWipeOverlayUrl(url: String?) {
        wipeUrl = url
    }

    fun setSlideMinDistance(distance: Int) {
        slideMinDistance = distance
    }

    fun setAllowTouchClick(allow: Boolean) {
        allowTouchClick = allow
    }

    fun setOnShakeStartCallback(callback: () -> Unit) {
        onShakeStart = callback
    }

    fun setOnShakeCollectInfoCallback(callback: (Map<String, String>) -> Unit) {
        onShakeCollectInfo = callback
    }

    fun setOnGetContainerCallback(callback: () -> View?) {
        onGetContainer = callback
    }

    /**
     * Builds the prompt for the type. touchable: the layer takes touches (slides, taps) at all;
     * showCompliance: the ad installs an app, which the prompt's text says.
     */
    fun setInteractionType(type: Int, touchable: Boolean, showCompliance: Boolean) {
        this.touchable = touchable
        removeAllViews()
        shakeView = null
        slideView = null
        wipeView = null
        when (type) {
            3 -> if (AdSettings2.enableShake) shakeView = AdShakeView(context).also { shake ->
                shake.from = from
                priorityKey?.let {
                    shake.uniqueKey = it
                    shake.priority = priority
                    shake.enablePriority = true
                }
                shake.setNeedVibrator(needVibrator)
                shake.setTextSize(textSize)
                shake.setShakeParams(sensitivity, hitCount, shakeMode, version = shakeValue)
                shake.onStartCallback = onShakeStart
                shake.setOnCollectShakeInfoCallback(onShakeCollectInfo)
                shake.onGetContainerView = onGetContainer
                shake.callback = { onShake() }
                shake.setData(showCompliance)
                addView(shake, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                if (textMargin >= 0) shake.setIconTextMargin(textMargin)
                shake.start()
            }
            4 -> slideView = AdSlideUpView(context).also { slide ->
                slide.setData(showCompliance)
                addView(slide, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
            5 -> wipeView = AdWipeOverlayView2(context).also { wipe ->
                wipe.setCornerRadius(wipeCorners)
                wipe.setCallback { listener?.onWipeComplete() }
                wipe.setEnableWipe(true)
                addView(wipe, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                // The cover builds its mask on a size change; the image arrives after layout.
                wipeUrl?.takeIf { it.isNotEmpty() }?.let {
                    ImageLoader.load(wipe, it, object : ImageLoader.ImageLoadListener {
                        override fun onImageLoaded(bitmap: Bitmap?) = wipe.onSizeChanged(wipe.width, wipe.height, wipe.width, wipe.height)
                        override fun onImageLoadFailed(e: Throwable) {}
                    })
                }
            }
        }
    }

    /**
     * Shakes closer together than the shake interval count once.
     */
    private fun onShake() {
        if (!shakeEnabled) return
        val now = System.currentTimeMillis()
        if (shakeInterval > 0 && now - lastShakeAt < shakeInterval) return
        lastShakeAt = now
        listener?.onShake()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchable || wipeView != null) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val slide = downY - event.y
                val minSlide = if (slideMinDistance > 0) ScreenUtil.dpToPx(slideMinDistance) else ScreenUtil.dpToPx(50)
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                if (slideView != null && slide >= minSlide) {
                    listener?.onSlide()
                } else if (allowTouchClick && abs(slide) <= slop && abs(event.x - downX) <= slop) {
                    listener?.onTouch()
                }
            }
        }
        return true
    }
}
