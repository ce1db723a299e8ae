/*
 * Restarts the given animator each time an animation ends, so it loops until a cancel clears the
 * reference.
 */
package xyz.calretra.ad;

import android.animation.Animator;

import androidx.annotation.NonNull;

public class LoopAnimatorListener implements Animator.AnimatorListener {

    private Animator animator;

    public LoopAnimatorListener(Animator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {

    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        // Once the reference is cleared, later ends no longer restart anything.
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animation) {
        // Android calls onAnimationEnd right after onAnimationCancel, so clearing here stops the
        // restart.
        animator = null;
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {

    }
}
