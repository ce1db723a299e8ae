/*
 * Wraps an integer ValueAnimator so subclasses only override hooks. Every frame goes to onUpdate,
 * and the start, end, cancel and repeat callbacks go to onAnim methods that do nothing by default.
 * The animator is built and wired once in the constructor, before any start.
 */
package ads;

import android.animation.Animator;
import android.animation.ValueAnimator;

public abstract class AnimatorBase {

    private final ValueAnimator animator;

    /**
     * Values run from start to end over duration milliseconds; for example, 0, 100 and 300 give
     * frames whose values climb from 0 to 100 within 300 ms.
     */
    public AnimatorBase(int start, int end, long duration) {
        this.animator = ValueAnimator.ofInt(start, end);
        this.animator.setDuration(duration);
        setupListeners();
    }

    protected abstract void onUpdate(ValueAnimator animation);

    protected void onAnimStart(Animator animation) {
        // Default implementation (do nothing)
    }

    protected void onAnimEnd(Animator animation) {
        // Default implementation (do nothing)
    }

    protected void onAnimCancel(Animator animation) {
        // Default implementation (do nothing)
    }

    protected void onAnimRepeat(Animator animation) {
        // Default implementation (do nothing)
    }

    private void setupListeners() {
        // The method reference dispatches virtually, so a subclass override receives every frame.
        this.animator.addUpdateListener(this::onUpdate);
        // Each lifecycle callback is forwarded to the matching overridable hook, so subclasses
        // never register listeners themselves.
        this.animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                AnimatorBase.this.onAnimStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatorBase.this.onAnimEnd(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                AnimatorBase.this.onAnimCancel(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                AnimatorBase.this.onAnimRepeat(animation);
            }
        });
    }

    /**
     * Both values go straight to ValueAnimator; a count of 2 plays the animation three times in
     * total, and mode picks restart or reverse.
     */
    public void setRepeat(int count, int mode) {
        if (animator != null) {
            animator.setRepeatCount(count);
            animator.setRepeatMode(mode);
        }
    }

    public void start() {
        // Calling start again while running is skipped, so the animation is not restarted from its
        // first value.
        if (animator != null && !animator.isRunning()) animator.start();
    }

    public void pause() {
        // Only a running animator is paused.
        if (animator != null && animator.isRunning()) animator.pause();
    }
}
