/*
 * Shows video on a TextureView and sizes the frame with a transform matrix instead of the default
 * stretch to the view bounds. setVideoSize, setScaleType and setAlign store their values and
 * request a layout. onLayout then rebuilds the matrix from those fields and the measured size and
 * applies it with setTransform. No transform is set until both video dimensions are non-zero.
 */
package com.sy.adsdk.core.player

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView
import com.sy.adsdk.pkg.SdkLogger

class AdTextureView : TextureView {
    sealed class ScaleType {
        object CenterScale : ScaleType()
        object FitScale : ScaleType()
    }

    sealed class Align {
        object Top : Align()
        object Center : Align()
        object Bottom : Align()
    }

    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private val mMatrix = Matrix()

    private var scaleType: ScaleType = ScaleType.CenterScale

    private var align: Align = Align.Center

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(
        context, attrs, defStyleAttr
    )

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        SdkLogger.log("onLayout changed=$changed, left=$left, top=$top, right=$right, bottom=$bottom")
        try {
            // Returning early avoids dividing by a zero video height; the view keeps its previous
            // transform.
            if (videoWidth == 0 || videoHeight == 0) return
            val viewWidth: Float = measuredWidth.toFloat()
            val viewHeight: Float = measuredHeight.toFloat()
            val videoRatio = videoWidth.toFloat() / videoHeight
            val viewRatio = viewWidth / viewHeight
            SdkLogger.log("updateTransformMatrix viewWidth=$viewWidth, viewHeight=$viewHeight, mVideoWidth=$videoWidth, mVideoHeight=$videoHeight， videoRatio=$videoRatio，viewRatio=$viewRatio")
            mMatrix.reset()
            // TextureView stretches content to the view size, so this prescale undoes the stretch
            // and leaves the frame at its native pixel size; a 1080x1920 view with 720x1280 video
            // gives 0.667 on both axes.
            mMatrix.preScale(
                videoWidth / viewWidth,
                videoHeight / viewHeight
            )
            when (scaleType) {
                is ScaleType.CenterScale -> {
                    // Centers the native-size frame without scaling it: the same example
                    // translates by (180, 320), and a video larger than the view gives negative
                    // offsets that crop its edges.
                    val x = viewWidth - videoWidth
                    val y = viewHeight - videoHeight
                    mMatrix.postTranslate(x / 2, y / 2)
                }
                is ScaleType.FitScale -> {
                    applyFitTransform(viewWidth, viewHeight, videoRatio, viewRatio)
                }
            }
            setTransform(mMatrix)
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        SdkLogger.log(
            "width=$measuredWidth, height=$measuredHeight"
        )
    }

    fun setVideoSize(width: Int, height: Int) {
        SdkLogger.log("setVideoSize width=$width, height=$height")
        videoWidth = width
        videoHeight = height
        requestLayout()
    }

    fun setScaleType(type: ScaleType) {
        scaleType = type
        requestLayout()
    }

    /**
     * A null alignment is ignored and triggers no layout.
     */
    fun setAlign(align: Align?) {
        if (align != null) {
            this.align = align
            requestLayout()
        }
    }


    /**
     * Runs after the prescale, so these scales apply to the native-size frame. For 1920x1080 video
     * in a 1080x1920 view, videoRatio 1.78 exceeds viewRatio 0.5625, so the scale is 0.5625 and
     * the frame becomes 1080x607.5; dx is 0, and dy is 0 for Top, 656.25 for Center and 1312.5 for
     * Bottom.
     */
    fun applyFitTransform(
        viewWidth: Float, viewHeight: Float, videoRatio: Float, viewRatio: Float
    ) {
        val scaleX: Float
        val scaleY: Float
        if (videoRatio > viewRatio) {
            // Should be scaled to match the width
            scaleX = viewWidth / videoWidth
            scaleY = scaleX
        } else {
            // Should be scaled to match the height
            scaleX = viewHeight / videoHeight
            scaleY = scaleX
        }
        val width = scaleX * videoWidth
        val height = scaleY * videoHeight

        val dx = (viewWidth - width) / 2
        // Alignment moves the frame only vertically; horizontally dx always centers it.
        val dy = when (align) {
            Align.Top -> 0f
            Align.Center -> (viewHeight - height) / 2
            Align.Bottom -> viewHeight - height
        }

        // Set scales and translation
        mMatrix.postScale(scaleX, scaleY)
        mMatrix.postTranslate(dx, dy)
    }

}
