/*
 * Wraps an integer ValueAnimator that runs from one value to another over a fixed duration, and
 * forwards its update, start, end, cancel and repeat events to empty protected hooks that
 * subclasses override. start, pause and setRepeat control that single animator.
 */
package xyz.calretra.ad;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public class AnimatorHelper {

    private final ValueAnimator animator;

    /**
     * For example from 0, to 100 and duration 500 make update values rise from 0 to 100 over half
     * a second.
     */
    public AnimatorHelper(int from, int to, long duration) {
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        registerListeners();
    }

    private void registerListeners() {
        animator.addUpdateListener(this::onUpdate);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                onStart(animation);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                onEnd(animation);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                onCancel(animation);
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
                onRepeat(animation);
            }
        });
    }

    protected void onCancel(Animator animation) {

    }

    protected void onUpdate(ValueAnimator animation) {

    }

    protected void onEnd(Animator animation) {

    }

    protected void onRepeat(Animator animation) {

    }

    protected void onStart(Animator animation) {

    }

    public void pause() {
        if(animator != null && animator.isRunning())
            animator.pause();
    }

    /**
     * Resumes a paused animation from where it stopped rather than restarting it; a call while it
     * is already running does nothing.
     */
    public void start() {
        if(animator != null && animator.isPaused())
            animator.resume();
        else if(animator != null && !animator.isRunning())
            animator.start();
    }

    /**
     * Takes ValueAnimator repeat values, for example ValueAnimator.INFINITE with
     * ValueAnimator.REVERSE.
     */
    public void setRepeat(int repeat, int mode) {
        if(animator != null) {
            animator.setRepeatCount(repeat);
            animator.setRepeatMode(mode);
        }
    }
}
