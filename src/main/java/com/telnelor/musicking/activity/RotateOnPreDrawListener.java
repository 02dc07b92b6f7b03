/*
 * Rotates GameActivity's arm view just before the next draw. It sets the pivot from the view's
 * size and animates to 22 degrees when rotated is set, or back to 0 otherwise, over 400 ms.
 */
package com.telnelor.musicking.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * On pre draw listener for pivot and rotation.
 */
final class RotateOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final GameActivity activity;

    RotateOnPreDrawListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(14)
    public final boolean onPreDraw() {
        // The listener is removed before animating, so it runs once per registration rather than
        // on every frame.
        this.activity.armView.getViewTreeObserver().removeOnPreDrawListener(this.activity.preDrawListener);
        // The integer math happens before the float conversion. A 100 px width gives 16500 / 218 =
        // 75, and a 200 px height gives 10400 / 352 = 29.
        float pivotX = this.activity.armView.getWidth() * 165 / 218;
        float pivotY = this.activity.armView.getHeight() * 52 / 352;
        this.activity.armView.setPivotX(pivotX);
        this.activity.armView.setPivotY(pivotY);
        final ObjectAnimator animator;
        if (this.activity.rotated) {
            animator = ObjectAnimator.ofFloat(this.activity.armView, View.ROTATION, 22.0f);
            animator.setInterpolator(new AccelerateInterpolator());
        } else {
            animator = ObjectAnimator.ofFloat(this.activity.armView, View.ROTATION, 0f);
            animator.setInterpolator(new DecelerateInterpolator());
        }
        animator.setDuration(400L);
        animator.start();
        return true;
    }
}
