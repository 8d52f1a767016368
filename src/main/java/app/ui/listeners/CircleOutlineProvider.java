/*
 * Outline provider for a CircleImageView: the view's d rectangle is rounded outward to whole
 * pixels and used as a rounded rectangle whose corner radius is half its width, giving a circle
 * when the rectangle is square.
 */
package app.ui.listeners;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.allen.library.CircleImageView;

public final class CircleOutlineProvider extends ViewOutlineProvider
{
    public final CircleImageView circleView;

    public CircleOutlineProvider(CircleImageView circleImageView) {
        this.circleView = circleImageView;
    }

    @Override
    public final void getOutline(final View view, final Outline outline) {
        final Rect rect = new Rect();
        this.circleView.d.roundOut(rect);
        outline.setRoundRect(rect, rect.width() / 2.0f);
    }
}
