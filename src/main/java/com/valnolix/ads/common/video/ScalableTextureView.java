/*
 * An opaque TextureView that sizes itself to the video's aspect ratio according to a numeric scale
 * type. setVideoSize stores the size and type and requests a layout. onMeasure then derives the
 * measured size from the container's measure-spec sizes. Until both video dimensions are positive,
 * it falls back to the default measure. Rotation changes also trigger a new layout.
 */
package com.valnolix.ads.common.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnolix.ads.common.log.Logger;

// 可缩放的 TextureView
public final class ScalableTextureView extends TextureView {

    /**
     * videoWidth and videoHeight stay 0 until setVideoSize is called, which keeps onMeasure on the
     * default path.
     */
    public int videoWidth;
    public int videoHeight;
    public int scaleType;

    public ScalableTextureView(
            @NonNull Context context) {
        super(context);
        initialize();
    }

    public ScalableTextureView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public final void initialize() {
        setOpaque(true);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.debug("JTTextureView onMeasure - container: " +
                MeasureSpec.getSize(widthMeasureSpec) + "" +
                MeasureSpec.getSize(heightMeasureSpec) +
                ", video: " + videoWidth + "" + videoHeight +
                ", displayType: " + scaleType);

        if (videoWidth > 0 && videoHeight > 0) {
            int containerWidth = MeasureSpec.getSize(widthMeasureSpec);
            int containerHeight = MeasureSpec.getSize(heightMeasureSpec);

            float videoRatio = (float) videoWidth / videoHeight;
            float containerRatio = (float) containerWidth / containerHeight;

            Logger.debug("measureWithVideoSize - container: " +
                    containerWidth + "" +
                    containerHeight +
                    ", video: " + videoWidth + "" + videoHeight +
                    ", videoRatio=" + videoRatio +
                    ", containerRatio=" + containerRatio +
                    ", scaleType=" + scaleType);

            int width;
            int height;
            switch (scaleType) {
                case 0: // FIT_XY 拉伸填满
                    width = containerWidth;
                    height = containerHeight;
                    Logger.debug("SCALE_TYPE_FIT_XY - 拉伸填满");
                    break;

                case 1: // FIT_CENTER
                case 4: // FIT_START
                case 5: // FIT_END
                    // 完整显示
                    if (videoRatio > containerRatio) {
                        width = containerWidth;
                        height = (int) (width / videoRatio);
                    } else {
                        height = containerHeight;
                        width = (int) (height * videoRatio);
                    }
                    Logger.debug("SCALE_TYPE_FIT_CENTER/START/END - 完整显示");
                    break;

                case 2: // CENTER_CROP 填满裁剪
                    // Fills the container and overflows on one axis: the same 1920x1080 video in a
                    // 1080x1920 container takes height 1920 and width 1920*1.78, truncated to
                    // 3413.
                    if (videoRatio < containerRatio) {
                        width = containerWidth;
                        height = (int) (width / videoRatio);
                    } else {
                        height = containerHeight;
                        width = (int) (height * videoRatio);
                    }
                    Logger.debug("SCALE_TYPE_CENTER_CROP - 填满裁剪");
                    break;

                case 3: // CENTER 原始尺寸居中
                    // 显示原始尺寸，不超过容器
                    width = Math.min(videoWidth, containerWidth);
                    height = Math.min(videoHeight, containerHeight);
                    Logger.debug("SCALE_TYPE_CENTER - 原始尺寸居中");
                    break;

                // Unknown types fill the container, as type 0 does.
                default:
                    width = containerWidth;
                    height = containerHeight;
                    Logger.info("Unknown scale type: " + scaleType);
                    break;
            }

            Logger.debug("Final measured size: " + width + "" + height);
            setMeasuredDimension(width, height);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setRotation(float rotation) {
        // A layout is requested only when the rotation actually changes, so onMeasure runs again.
        if (getRotation() != rotation) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    public final void setVideoSize(int videoWidth, int videoHeight, int scaleType) {
        // An unchanged size returns early, so a new scale type passed with the same size is not
        // stored.
        if (videoWidth == this.videoWidth && videoHeight == this.videoHeight) {
            return;
        }
        String message = "setSize: " + videoWidth + "" + videoHeight;
        Logger.debug("JTTextureView", message);
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.scaleType = scaleType;
        requestLayout();
    }
}
