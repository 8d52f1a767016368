package ui.animation;

import android.view.View;

import style.AnimationStyle;

/**
 * Animation transition base class.
 */
abstract public class TransitionBase
{
    /** @var Boolean The animating flag. */
    public boolean animating = false;
    public boolean enabled = false;
    /** @var Integer The animation target duration. */
    public final int duration;
    /** @var AnimationStyle The animation style. */
    public final AnimationStyle style;
    /** @var View The animation target instance. */
    public View view;

    /**
     * Reset the view to the animation's initial state.
     */
    public abstract void reset();

    /**
     * Play the show animation.
     */
    public abstract void show();

    /**
     * Play the hide animation.
     */
    public abstract void hide();

    /**
     * Animation reference initializer.
     *
     * @param view The animation target instance.
     * @param duration The animation target duration.
     * @param style The animation style.
     */
    public TransitionBase(final View view, final int duration, final AnimationStyle style)
    {
        // duration goes straight to the animators' setDuration, in milliseconds. animating is
        // written only by AnimatingFlagListener and read in hide() to skip overlapping hides.
        this.view = view;
        this.duration = duration;
        this.style = style;
    }
}
