/*
 * Forwards each frame of a ValueAnimator to one of two static CarouselView steps, chosen once by
 * the kind stored in view: 0 runs animateSnapBack and any other value runs animateSlideIn, each
 * given the panel, startValue, delayMs and the animator.
 */
package app.filetree.ui2;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // selects which animation step runs
    public final int view;
    public final CarouselView bankPanel;
    public final float startValue;
    public final float delayMs;

    public AnimationUpdateListener(CarouselView bankStatementItemsPanel, float startValue, float delayMs, int kind) {
        this.view = kind;
        this.bankPanel = bankStatementItemsPanel;
        this.startValue = startValue;
        this.delayMs = delayMs;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.view) {
            case 0:
                CarouselView.animateSnapBack(this.bankPanel, this.startValue, this.delayMs, animation);
                break;
            default:
                CarouselView.animateSlideIn(this.bankPanel, this.startValue, this.delayMs, animation);
                break;
        }
    }
}
