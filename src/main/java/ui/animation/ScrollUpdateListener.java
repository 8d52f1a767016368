package ui.animation;

import android.animation.ValueAnimator;

/**
 * Animation update listener implementation for scrolling.
 *
 * @inheritdoc ValueAnimator.AnimatorUpdateListener
 */
public final class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    /** @var Object The listener target reference. */
    public final Object target;
    /** @var int The listener mode. */
    public final int mode;

    /**
     * Initialize the scroll update listener instance.
     *
     * @param target The listener target reference.
     * @param mode The listener mode.
     */
    public ScrollUpdateListener(final Object target, final int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    /**
     * On animation update event.
     *
     * @param animator The animation target instance.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animator)
    {
        // Mode 0 is the show: target is a ScrollAnchorTask, alpha goes from 0 to 1, and scroll
        // moves from the start offset to 0. Other modes are the hide: target is the
        // ScrollTransition itself, and the movement runs in reverse.
        switch (mode) {
            case 0:
                // getAnimatedFraction already includes the FastOutSlowIn easing. Alpha and scroll
                // therefore follow the eased curve, not elapsed time.
                float fraction = animator.getAnimatedFraction();
                ((ScrollAnchorTask) target).transition.view.setAlpha(fraction);
                ScrollTransition transition = ((ScrollAnchorTask) target).transition;
                transition.view.scrollTo(
                    transition.evaluator.evaluate(fraction, transition.scrollX, 0),
                    transition.evaluator.evaluate(fraction, transition.scrollY, 0)
                );
                ScrollTransition.applyFraction(transition, fraction);
                return;
            default:
                fraction = animator.getAnimatedFraction();
                transition = (ScrollTransition) target;
                transition.view.setAlpha(1f - fraction);
                transition.view.scrollTo(
                    transition.evaluator.evaluate(fraction, 0, transition.scrollX),
                    transition.evaluator.evaluate(fraction, 0, transition.scrollY)
                );

                // The hide passes 1 - fraction, so applyFraction sees the show progression run
                // backwards.
                ScrollTransition.applyFraction(transition, 1f - fraction);
        }
    }
}
