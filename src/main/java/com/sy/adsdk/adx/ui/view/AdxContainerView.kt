/*
 * Hosts an ad in a FrameLayout and connects it to click handling, download notifications and event
 * reporting. initHelpers builds an AdClickHelper that is bound to each assigned AdBean2 and holds
 * the shared DownloadListener. handleClick asks that helper to perform a click and, on success,
 * runs tryShow and uploads the touch data that dispatchTouchEvent gathered into clickInfo.
 * Attaching to a window reports a load event once, and detaching unregisters the download listener
 * and releases the helper.
 */
package com.sy.adsdk.adx.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.sy.adsdk.core.download.SYDownloadListenerInner
import com.sy.adsdk.core.download.SYDownloadNotifier
import com.sy.adsdk.pkg.AdBean2
import com.sy.adsdk.pkg.AdBindCallback
import com.sy.adsdk.pkg.AdClickHelper
import com.sy.adsdk.pkg.AdView
import com.sy.adsdk.pkg.ClickCallback
import com.sy.adsdk.pkg.ClickInfo
import com.sy.adsdk.pkg.DownloadListener
import com.sy.adsdk.pkg.EventReporter
import com.sy.adsdk.pkg.SdkLogger
import com.sy.adsdk.pkg.ShakeInfoUploader

open class AdxContainerView : FrameLayout, AdView {
    var mAdClickHelper: AdClickHelper? = null
    private var downloadListener: SYDownloadListenerInner? = null
    private var attached = false
    /**
     * Counts recordShow calls; it is incremented on every call, even when no ad bean is set.
     */
    var showCount: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )

    /**
     * Each assignment rebinds the click helper to the new bean, so the helper must already exist
     * or the bind is skipped.
     */
    var adsBean: AdBean2? = null
        set(value) {
            field = value
            mAdClickHelper?.bind(field, AdBindCallback(this))
        }

    private val mClickInfo = ClickInfo()

    /**
     * Every read refreshes width and height from the last measure and returns the one shared
     * instance, which also holds the down and up coordinates from dispatchTouchEvent.
     */
    val clickInfo: ClickInfo
        get() {
            mClickInfo.width = measuredWidth
            mClickInfo.height = measuredHeight
            return mClickInfo
        }
    private var pendingShow = false

    init {
        initHelpers()
    }

    open fun onReset() {
    }

    /**
     * Does nothing without a bean; the callback's Boolean decides whether the click counts, and
     * only then do tryShow and the upload run with clickFrom, which defaults to 1.
     */
    open fun handleClick(clickFrom: Int = 1) {
        adsBean ?: return
        mAdClickHelper?.click(context) {
            if (it) {
                tryShow()
                ShakeInfoUploader.upload(adsBean, clickInfo, clickFrom)
            }
        }
    }

    override fun isAdValid(): Boolean {
        return adsBean?.valid ?: false
    }

    fun initHelpers() {
        pendingShow = false
        // The same listener instance is kept here and given to the helper so onDetachedFromWindow
        // can unregister that exact object.
        val listener = DownloadListener(this)
        downloadListener = listener
        mAdClickHelper = AdClickHelper().apply {
            downloadListener = listener
            clickCallback = ClickCallback(this@AdxContainerView)
        }
    }

    open fun tryShow() {

        if (!isAdValid()) {
            // Setting pendingShow first makes recordShow pass true to uploadShow on this path;
            // recordShow clears it afterwards.
            pendingShow = true
            recordShow()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Coordinates are taken here, before children see the event, so they are recorded even
        // when a child consumes the touch; a null event matches neither branch.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                mClickInfo.downX = event.x
                mClickInfo.downY = event.y

            }
            MotionEvent.ACTION_UP -> {
                mClickInfo.upX = event.x
                mClickInfo.upY = event.y
                SdkLogger.log("dispatchTouchEvent mClickInfo=$mClickInfo")
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    open fun reportClose() {
        // Failures while building or sending the close event are logged and never reach the
        // caller.
        try {
            adsBean?.apply {
                val params = createEventParams()
                EventReporter.getInstance().report("sdk_ad_close", params)
            }
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
    }

    open fun recordShow() {
        adsBean?.let { bean ->
            if (!isAdValid()) {
                ShakeInfoUploader.uploadShow(bean, pendingShow)
            }
        }
        // The reset and the count happen whether or not a bean exists or an upload ran.
        pendingShow = false
        showCount++
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The attached flag limits this to the view's first attach, and hasReportLoad on the bean
        // stops a second load report for the same bean.
        if (!attached) {
            adsBean?.apply {
                try {
                    if (!hasReportLoad) {
                        hasReportLoad = true
                        // loadTime is filled in only while still zero, so an earlier value is
                        // kept.
                        if (loadTime == 0L) {
                            loadTime = System.currentTimeMillis()
                        }
                        val params = createEventParams()
                        params["destroy"] = isDestroyed
                        EventReporter.getInstance().report("sdk_ad_load", params)
                    }
                } catch (e: Throwable) {
                    SdkLogger.log(e)
                }
            }
        }
        attached = true
    }

    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
            SdkLogger.log("onDetachedFromWindow")
            // Unregistering by the app's downloadKey stops the notifier from calling this view;
            // attached is not reset, so a later re-attach sends no new load event.
            downloadListener?.let { listener ->
                adsBean?.adApp?.apply {
                    downloadKey?.let {
                        SYDownloadNotifier.getInstance().unRegister(it, listener)
                    }
                }
            }
            mAdClickHelper?.release()
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
    }
}
