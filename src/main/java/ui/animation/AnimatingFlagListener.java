package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animating flag listener sets a boolean animating flag.
 * Which is using to prevent animations of interfere with each other.
 *
 * @inheritdoc AnimatorListenerAdapter
 */
public final class AnimatingFlagListener extends AnimatorListenerAdapter
{
    /** @var Object The listener target instance pointer. */
    public final Object target;
    /** @var int The listener mode. */
    public final int mode;

    /**
     * Initialize the animating flag listener instance.
     *
     * @param target The listener target instance pointer.
     * @param mode The listener mode.
     */
    public AnimatingFlagListener(final Object target, final int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    /**
     * On animation start.
     *
     * @param animator The animation instance.
     */
    @Override
    public void onAnimationStart(final Animator animator)
    {
        // Both modes behave the same. target must be a TransitionBase, or the cast throws
        // ClassCastException.
        switch (mode) {
            case 0:
                super.onAnimationStart(animator);
                ((TransitionBase) target).animating = true;
                return;
            default:
                super.onAnimationStart(animator);
                ((TransitionBase) target).animating = true;
        }
    }

    /**
     * On animation end.
     *
     * @param animator The animation instance.
     */
    @Override
    public void onAnimationEnd(final Animator animator)
    {
        // Animators also call onAnimationEnd after a cancel. A cancelled hide therefore still
        // clears animating and does not leave hide() blocked.
        switch (mode) {
            case 0:
                super.onAnimationEnd(animator);
                ((TransitionBase) target).animating = false;
                return;
            default:
                super.onAnimationEnd(animator);
                ((TransitionBase) target).animating = false;
        }
    }
}
