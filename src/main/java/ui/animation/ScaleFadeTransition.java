package ui.animation;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import style.AnimationStyle;

/**
 * scale down with alpha transition in the application and out on
 * the disappearance.
 */
public final class ScaleFadeTransition extends TransitionBase
{
    /**
     * Reset the animation default state.
     */
    @Override
    public void reset()
    {
        // The view starts 5% smaller and transparent. hide() returns to these same values, so show
        // and hide mirror each other.
        view.setScaleX(0.95f);
        view.setScaleY(0.95f);
        view.setAlpha(0f);
        // The pivot depends on the measured size, so it is deferred with post to let the view be
        // measured first.
        view.post(new ScaleAnchorTask(this, 0));
    }

    /**
     * Do the animation transition.
     */
    @Override
    public void show()
    {
        // When both are queued on the same view, this runs after the pivot task posted by reset,
        // because the queue keeps posting order.
        view.post(new ScaleAnchorTask(this, 1));
    }

    /**
     * Dismiss the animation transition.
     */
    @Override
    public void hide()
    {
        if (animating) {
            return;
        }
        final ViewPropertyAnimator animator = view.animate()
            .scaleX(0.95f)
            .scaleY(0.95f)
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(new FastOutSlowInInterpolator());
        animator.setListener(new AnimatingFlagListener(this, 1));
        animator.start();
    }

    /**
     * {@inheritDoc}
     */
    public ScaleFadeTransition(final View view, final int duration, final AnimationStyle style)
    {
        super(view, duration, style);
    }
}
