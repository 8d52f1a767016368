package app.ui.listeners;

import android.view.View;

import com.allen.library.SuperTextView;

public final class SuperTextViewFocusListener implements View.OnFocusChangeListener
{
    public final SuperTextView textView;

    public SuperTextViewFocusListener(final SuperTextView textView) {
        this.textView = textView;
    }

    /**
     * Handle focus change events by switching the paint color between the focused and unfocused colors.
     */
    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
    	SuperTextView container = this.textView;
        // invalidate follows each color change so the view is redrawn; setting the paint color
        // alone does not trigger a redraw.
        if (hasFocus) {
            container.b2.setColor(container.z1);
            container.invalidate();
        }
        else {
        	container.b2.setColor(container.Z0);
            container.invalidate();
        }
    }
}
