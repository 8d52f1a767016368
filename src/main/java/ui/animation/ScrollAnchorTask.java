/*
 * Runs on a ScrollTransition's view queue in two steps. Mode 0 reads the measured size to set the
 * pivot, collapse the scale on the moving axis and store the starting scroll offsets in the
 * transition's scrollX and scrollY, then scrolls the view to them. Any other mode starts a 0 to 1
 * animator whose ScrollUpdateListener, given this task, raises alpha with the fraction and moves
 * the scroll from those stored offsets back to zero, so mode 0 must run first for the offsets to
 * be set.
 */
package ui.animation;

import android.animation.ValueAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Scroll animation anchor task.
 *
 * @inheritdoc Runnable
 */
public final class ScrollAnchorTask implements Runnable
{
    /** @var ScrollTransition The animation transition instance. */
    public final ScrollTransition transition;
    /** @var int The task runner mode. */
    public final int mode;

    /**
     * Initialize the scroll anchor task object.
     *
     * @param transition The animation transition instance.
     * @param mode The task runner mode.
     */
    public ScrollAnchorTask(final ScrollTransition transition, final int mode)
    {
        this.mode = mode;
        this.transition = transition;
    }

    /**
     * Run the scroll animation task.
     */
    @Override
    public void run()
    {
        // The mode picks setup or playback; the constructor stores it unchecked, so every value
        // other than 0 plays the animation.
        switch (mode) {
            case 0:
                // Each case assigns only the offsets it sets; an offset a case does not assign
                // keeps the value the transition already holds.
                switch (transition.style) {
                    // Example: a 300 by 200 view gets pivot (150, 0) and scrollY 200; a positive
                    // scroll moves content up, so the view starts above its bounds and slides down
                    // as the scroll returns to zero.
                    case ScrollAlphaFromTop:
                        // Integer division rounds an odd width down, so a 301-pixel width puts the
                        // pivot at 150.
                        transition.view.setPivotX(transition.view.getMeasuredWidth() / 2);
                        transition.view.setPivotY(0f);
                        transition.scrollY = transition.view.getMeasuredHeight();
                        transition.view.setScaleY(0f);
                        break;
                    // Negative offsets mirror the top case: content starts below its bounds and
                    // moves up into place.
                    case ScrollAlphaFromBottom:
                        transition.view.setPivotX(transition.view.getMeasuredWidth() / 2);
                        transition.view.setPivotY(transition.view.getMeasuredHeight());
                        transition.scrollY = -transition.view.getMeasuredHeight();
                        transition.view.setScaleY(0f);
                        break;
                    case ScrollAlphaFromLeft:
                        transition.view.setPivotX(0f);
                        transition.view.setPivotY(transition.view.getMeasuredHeight() / 2);
                        transition.scrollX = transition.view.getMeasuredWidth();
                        transition.scrollY = 0;
                        transition.view.setScaleX(0f);
                        break;
                    case ScrollAlphaFromRight:
                        transition.view.setPivotX(transition.view.getMeasuredWidth());
                        transition.view.setPivotY(transition.view.getMeasuredHeight() / 2);
                        transition.scrollX = -transition.view.getMeasuredWidth();
                        transition.view.setScaleX(0f);
                        break;
                    case ScrollAlphaFromLeftTop:
                        transition.view.setPivotX(0f);
                        transition.view.setPivotY(0f);
                        transition.scrollX = transition.view.getMeasuredWidth();
                        transition.scrollY = transition.view.getMeasuredHeight();
                        transition.view.setScaleX(0f);
                        transition.view.setScaleY(0f);
                        break;
                    case ScrollAlphaFromRightTop:
                        transition.view.setPivotX(transition.view.getMeasuredWidth());
                        transition.view.setPivotY(0f);
                        transition.scrollX = -transition.view.getMeasuredWidth();
                        transition.scrollY = transition.view.getMeasuredHeight();
                        transition.view.setScaleX(0f);
                        transition.view.setScaleY(0f);
                        break;
                    case ScrollAlphaFromLeftBottom:
                        transition.view.setPivotX(0f);
                        transition.view.setPivotY(transition.view.getMeasuredHeight());
                        transition.scrollX = transition.view.getMeasuredWidth();
                        transition.scrollY = -transition.view.getMeasuredHeight();
                        transition.view.setScaleX(0f);
                        transition.view.setScaleY(0f);
                        break;
                    case ScrollAlphaFromRightBottom:
                        transition.view.setPivotX(transition.view.getMeasuredWidth());
                        transition.view.setPivotY(transition.view.getMeasuredHeight());
                        transition.scrollX = -transition.view.getMeasuredWidth();
                        transition.scrollY = -transition.view.getMeasuredHeight();
                        transition.view.setScaleX(0f);
                        transition.view.setScaleY(0f);
                        break;
                    // Styles without a case change no pivot, scale or offset, and the scroll below
                    // uses the stored values.
                    default:
                        break;
                }
                transition.view.scrollTo(transition.scrollX, transition.scrollY);
                return;
            default:
                // The animator carries no end listener, so this show does not touch the animating
                // flag.
                final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.addUpdateListener(new ScrollUpdateListener(this, 0));
                animator.setDuration(transition.duration)
                    .setInterpolator(new FastOutSlowInInterpolator());
                animator.start();
        }
    }
}
