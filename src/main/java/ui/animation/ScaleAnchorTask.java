/*
 * Runs on a ScaleFadeTransition's view queue: mode 0, posted by reset, places the scale pivot
 * according to the transition style, and any other mode, posted by show, animates the view back to
 * full size and opacity. Both read the view's measured size, which is zero until the view has been
 * measured.
 */
package ui.animation;

import android.view.animation.OvershootInterpolator;

/**
 * Scale animation anchor task.
 *
 * @inheritdoc Runnable
 */
public final class ScaleAnchorTask implements Runnable
{
    /** @var ScaleFadeTransition The animation transition instance. */
    public final ScaleFadeTransition transition;
    /** @var int The task runner mode. */
    public final int mode;

    /**
     * Initialize the scale anchor task.
     *
     * @param transition The animation transition instance.
     * @param mode The task runner mode.
     */
    public ScaleAnchorTask(final ScaleFadeTransition transition, final int mode)
    {
        this.mode = mode;
        this.transition = transition;
    }

    /**
     * Run the scale animation.
     */
    @Override
    public void run()
    {
        switch (mode) {
            case 0:
                switch (transition.style) {
                    // Pivot at the centre: a 200 by 100 view gets pivot (100, 50), so the 0.95
                    // scale set by reset shrinks evenly toward the middle.
                    case ScaleAlphaFromCenter:
                        transition.view.setPivotX(transition.view.getMeasuredWidth() / 2f);
                        transition.view.setPivotY(transition.view.getMeasuredHeight() / 2f);
                        return;
                    case ScaleAlphaFromLeftTop:
                        transition.view.setPivotX(0f);
                        transition.view.setPivotY(0f);
                        return;
                    case ScaleAlphaFromRightTop:
                        transition.view.setPivotX(transition.view.getMeasuredWidth());
                        transition.view.setPivotY(0f);
                        return;
                    case ScaleAlphaFromLeftBottom:
                        transition.view.setPivotX(0f);
                        transition.view.setPivotY(transition.view.getMeasuredHeight());
                        return;
                    case ScaleAlphaFromRightBottom:
                        transition.view.setPivotX(transition.view.getMeasuredWidth());
                        transition.view.setPivotY(transition.view.getMeasuredHeight());
                }
                // Styles without a case here leave the pivot unchanged.
                return;
        default:
            // Animates away from reset's 0.95 scale and zero alpha; clearing the listener drops
            // any AnimatingFlagListener that hide left on the view's shared animator, so this show
            // neither sets nor clears the animating flag.
            transition.view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(transition.duration)
                .setInterpolator(new OvershootInterpolator(1f))
                .setListener(null)
                .start();
        }
    }
}
