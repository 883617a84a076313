/*
 * Slides a view group vertically by animating its Y translation between its full height and zero
 * over half a second, and records on the instance whether it was last sent up. The flag is set
 * when an animation starts, so a second call in the same direction is ignored even while the first
 * is still running. slideUp and slideDown both route through the private slide method and report
 * the end of the motion through an optional callback.
 */
package com.ellenor.ellenor.gui.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.sellevex.toolkit.callbacks.CompletionEmpty;

public class AnimationHelper {

    /**
     * Starts false, so a first slideDown call returns at once; a slideUp has to come first.
     */
    private boolean mIsUp = false;

    private void slide(final ViewGroup viewToAnimate, int viewHeight, final boolean shouldBeUp,
                       final CompletionEmpty callbackEmpty) {
        // Nothing to do when the view is already in the requested position
        if ((mIsUp && shouldBeUp) || (!mIsUp && !shouldBeUp)) {
            return;
        }
        // Up runs from viewHeight to 0 and down from 0 to viewHeight; with a height of 300,
        // sliding up moves translationY from 300 to 0.
        ValueAnimator anim = ValueAnimator
                .ofInt(shouldBeUp ? viewHeight : 0, shouldBeUp ? 0 : viewHeight);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                viewToAnimate.setTranslationY(val);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mIsUp = shouldBeUp;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the listeners once finished lets the animator release this adapter and
                // the callback it holds.
                animation.removeAllListeners();
                if (callbackEmpty != null) {
                    callbackEmpty.onComplete();
                }
            }
        });
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(500);
        anim.start();
    }

    public void slideUp(ViewGroup view, int height, CompletionEmpty callbackEmpty) {
        slide(view, height, true, callbackEmpty);
    }

    public void slideDown(ViewGroup view, int height, CompletionEmpty callbackEmpty) {
        slide(view, height, false, callbackEmpty);
    }

    /**
     * Reports the requested position, which changes when the animation starts rather than when it
     * ends.
     */
    public boolean isUp() {
        return mIsUp;
    }

}
