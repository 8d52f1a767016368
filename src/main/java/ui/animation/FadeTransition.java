package ui.animation;

import android.view.View;
import android.view.ViewPropertyAnimator;

import style.AnimationStyle;

/**
 * Both the application and the disappearance of the views using
 * alpha transparent scenarios.
 */
public final class FadeTransition extends TransitionBase
{
    /**
     * Reset the default state.
     */
    @Override
    public void reset()
    {
        // show() animates from here to full opacity. Without reset first, show() produces no
        // visible fade.
        view.setAlpha(0.0f);
    }

    /**
     * Do the application transition.
     */
    @Override
    public void show()
    {
        // The view's animator keeps the listener that hide() set; show() clears it, so the show
        // fade does not mark a hide as running.
        view.animate()
            .alpha(1.0f)
            .setDuration(duration)
            .withLayer()
            .setListener(null)
            .start();
    }

    /**
     * Do the hide transition.
     */
    @Override
    public void hide()
    {
        // A hide already running is not restarted, and the flag listener clears animating when the
        // fade ends. show() neither checks nor sets the flag.
        if (animating) {
            return;
        }

        final ViewPropertyAnimator animator = view.animate()
            .alpha(0f)
            .setDuration(duration)
            .withLayer();
        animator.setListener(new AnimatingFlagListener(this, 1));
        animator.start();
    }

    /**
     * {@inheritDoc}
     */
    public FadeTransition(final View view, final int duration, final AnimationStyle style)
    {
        super(view, duration, style);
    }
}
