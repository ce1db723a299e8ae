/*
 * A custom View that draws a hand bitmap and, while rippleAlpha is above zero, a filled grey
 * circle with a grey outline placed just up and left of a point near the right edge. onSizeChanged
 * places the hand's start at the bottom-right corner and that target point at mid-height near the
 * right edge. setupAnimations builds three ValueAnimators between these points or from 0 to 1,
 * each given listener objects that receive this view. startAnimation resets the drawing fields and
 * starts the move animator, and detaching from the window calls release, which recycles the bitmap
 * and cancels the animators.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.valnolix.ads.core.ValnoLixAssets;

/**
 * 带动画效果的手型视图
 * 提供从右下角移动手型到右侧中部并在该处产生波纹效果的动画
 */
public class RippleHandView extends View {
    // 动画持续时间常量
    /** 手型移动动画持续时间（毫秒） */
    private static final long MOVE_DURATION = 600;
    /** 波纹效果动画持续时间（毫秒） */
    private static final long RIPPLE_DURATION = 300;
    /** 波纹最大半径（像素） */
    private static final float MAX_RIPPLE_RADIUS = 40f;
    
    // 位置控制相关
    /** 手型图片位置坐标 */
    PointF handPosition = new PointF();
    /** 起始位置坐标 */
    private final PointF startPosition = new PointF();
    /** 中心位置坐标 */
    private final PointF centerPosition = new PointF();
    
    // 绘制相关
    /** 填充绘制画笔 */
    private Paint ripplePaint;
    /** 描边绘制画笔 */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 手指图标位图 */
    private Bitmap handBitmap;
    
    // 动画控制相关变量
    /** 波纹当前半径 */
    float rippleRadius;
    /** 波纹描边当前半径 */
    float strokeRadius;
    /** 波纹透明度（0-255） */
    int rippleAlpha = 0;

    // 动画对象
    /** 手型移动动画 */
    ValueAnimator moveAnimator;
    /** 波纹扩散动画 */
    ValueAnimator rippleAnimator;
    /** 手型返回动画 */
    ValueAnimator returnAnimator;

    public RippleHandView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化视图
     * 
     * @param context 上下文对象
     */
    private void init(Context context) {
        // 加载手指图标
        handBitmap = ValnoLixAssets.getAsset2Bitmap(context, "valnolix/ic_hand.png");

        // 初始化波纹画笔
        ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ripplePaint.setStyle(Paint.Style.FILL);
        ripplePaint.setColor(Color.parseColor("#c0c0c0"));

        // 初始化描边画笔
        strokePaint.setStrokeWidth(3f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#c0c0c0"));

        // 设置动画
        setupAnimations();
    }

    /**
     * 重置状态到初始位置
     */
    private void resetState() {
        // 重置手型位置到起始位置
        handPosition.set(startPosition);
        // 重置波纹相关参数
        rippleRadius = 0f;
        // Alpha returns to fully opaque, so both ripple circles are drawn again, starting from
        // radius 0.
        rippleAlpha = 255;
        strokeRadius = 0f;
    }

    /**
     * 设置动画效果
     * 包括手型移动、波纹扩散和手型返回动画
     */
    private void setupAnimations() {
        // 手型移动到中心的动画
        moveAnimator = ValueAnimator.ofObject(new PointFEvaluator(),
                startPosition, centerPosition);
        // The move and return animators hold the startPosition and centerPosition objects
        // themselves; onSizeChanged fills these in place with set() instead of replacing them, and
        // before the first layout both are (0,0).
        moveAnimator.setDuration(MOVE_DURATION);
        moveAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        moveAnimator.addUpdateListener(new MoveUpdateListener(this));

        // 波纹扩散效果动画
        rippleAnimator = ValueAnimator.ofFloat(0f, 1f);
        rippleAnimator.setDuration(RIPPLE_DURATION);
        rippleAnimator.addUpdateListener(new RippleUpdateListener(this));

        // 手型返回起始位置的动画
        returnAnimator = ValueAnimator.ofObject(new PointFEvaluator(),
                centerPosition, startPosition);
        returnAnimator.setDuration(MOVE_DURATION);
        // The return uses a decelerating curve, while the forward move accelerates then
        // decelerates; both last MOVE_DURATION, 600 ms.
        returnAnimator.setInterpolator(new DecelerateInterpolator());
        returnAnimator.addUpdateListener(new ReturnUpdateListener(this));

        // 为动画设置监听器
        moveAnimator.addListener(new MoveAnimatorListener(this));
        rippleAnimator.addListener(new RippleAnimatorListener(this));
        returnAnimator.addListener(new ReturnAnimatorListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, the bitmap is recycled and the animators have lost their listeners, so
        // the hand is no longer drawn if the view is attached again.
        release();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制波纹和描边效果
        if (rippleAlpha > 0) {
            // 绘制填充波纹
            ripplePaint.setAlpha(rippleAlpha);
            // Both circles are centred 10 px left of and above centerPosition; with centerPosition
            // (250,100) they are centred at (240,90).
            canvas.drawCircle(centerPosition.x-10f, centerPosition.y-10f, rippleRadius, ripplePaint);

            // 绘制描边波纹
            strokePaint.setAlpha(rippleAlpha);
            canvas.drawCircle(centerPosition.x-10f, centerPosition.y-10f, strokeRadius, strokePaint);
        }

        // 绘制手指图标
        if (handBitmap != null && !handBitmap.isRecycled()) {
            // Drawn after the ripple so the hand stays on top, centred on handPosition.
            canvas.drawBitmap(handBitmap,
                    handPosition.x - handBitmap.getWidth() / 2f,
                    handPosition.y - handBitmap.getHeight() / 2f,
                    null);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 设置起始位置在右下角
        int halfW = handBitmap != null ? handBitmap.getWidth() / 2 : 0;
        int halfH = handBitmap != null ? handBitmap.getHeight() / 2 : 0;
        // Example: a 300x200 view with a 60x60 bitmap gives start (270,170) and target (250,100);
        // without a bitmap the start is the very corner, (300,200).
        startPosition.set(w - halfW , h - halfH);

        // 设置中心位置（右侧、垂直居中）
        centerPosition.set(w - halfW - 20, h / 2f);

        // The hand moves to the new start right away, so after a resize it rests there even before
        // startAnimation is called.
        handPosition.set(startPosition);

    }


    /**
     * 释放资源
     * 从窗口分离时会自动调用
     */
    public void release() {
        // 释放位图资源
        if (handBitmap != null) {
            // Once recycled and set to null, the bitmap is skipped by onDraw, and a second release
            // call skips this block.
            handBitmap.recycle();
            handBitmap = null;
        }

        // 取消动画
        moveAnimator.cancel();
        rippleAnimator.cancel();
        returnAnimator.cancel();

        // 移除所有动画监听器
        moveAnimator.removeAllListeners();
        rippleAnimator.removeAllListeners();
        returnAnimator.removeAllListeners();
    }

    /**
     * 开始动画效果
     * 触发手型移动和波纹动画序列
     */
    public void startAnimation() {
        // Only the move animator is checked, so a call during the ripple or return phase resets
        // the fields and starts the move again.
        if (moveAnimator.isRunning()) {
            return;
        }
        resetState();
        moveAnimator.start();
    }
}
