/*
 * Click listener for a CommonTextView where sideState tags the clicked part; states 0, 1, 2 and
 * every other value each break at once, so no click changes the view.
 */
package app.ui.listeners;

import android.view.View;

import com.allen.library.CommonTextView;

public final class CommonTextViewClickListener implements View.OnClickListener
{
    /**
     * Read only to pick among these empty cases.
     */
    public final int sideState;
    public final CommonTextView textView;

    public CommonTextViewClickListener(final CommonTextView textView, int sideState) {
        this.sideState = sideState;
        this.textView = textView;
    }

    // Clicks on any side of the view need no further handling.
    @Override
    public final void onClick(final View view) {
    	int currentState = this.sideState;
        switch(currentState) {
            case 0: {
                break;
            }

            case 1: {
                break;
            }

            case 2: {
                break;
            }
            
            default: {
            	break;
            }
            
        }
    }
}
