/*
 * Adds scroll offsets and axis scaling to TransitionBase. reset hides the view, and both reset and
 * show post a ScrollAnchorTask to the view, so it runs later on the view's thread. hide instead
 * runs a 0 to 1 animator whose updates go to ScrollUpdateListener. applyFraction is static and
 * takes the transition as an argument.
 */
package ui.animation;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import style.AnimationStyle;

/**
 * Shows and hides the view by scrolling its content in from the style's side while it fades and
 * scales in.
 */
public final class ScrollTransition extends TransitionBase
{
    /** @var IntEvaluator Interpolates the scroll offsets. */
    public final IntEvaluator evaluator = new IntEvaluator();
    /** @var int The start scroll offsets, set by ScrollAnchorTask from the measured size. */
    public int scrollX;
    public int scrollY;

    /**
     * Scales the view along the axes its style grows on.
     */
    public static void applyFraction(final ScrollTransition transition, final float fraction)
    {
        // With fraction 0.5, ScrollAlphaFromTop sets scaleY to 0.5 and leaves scaleX as it was,
        // while a ScaleAlpha style sets both to 0.5.
        switch (transition.style) {
            case ScrollAlphaFromTop:
            case ScrollAlphaFromBottom:
                transition.view.setScaleY(fraction);
                break;
            case ScrollAlphaFromLeft:
            case ScrollAlphaFromRight:
                transition.view.setScaleX(fraction);
                break;
            default:
                transition.view.setScaleX(fraction);
                transition.view.setScaleY(fraction);
        }
    }

    @Override
    public void reset()
    {
        view.setAlpha(0f);
        view.post(new ScrollAnchorTask(this, 0));
    }

    @Override
    public void show()
    {
        view.post(new ScrollAnchorTask(this, 1));
    }

    @Override
    public void hide()
    {
        // A hide during a running animation is dropped, not queued.
        if (animating) {
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ScrollUpdateListener(this, 1));
        // AnimatingFlagListener, given this and 1, is attached before start, so it sees the
        // animation begin and end.
        animator.addListener(new AnimatingFlagListener(this, 1));
        animator.setDuration(duration).setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
    }

    public ScrollTransition(final View view, final int duration, final AnimationStyle style)
    {
        super(view, duration, style);
    }
}
