/*
 * Compound-button listener that keeps a RadioGroupX to a single checked button when sideState is
 * anything but 0 or 1; in those states the target ViewGroup is cast to RadioGroupX.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.star.rstar.ext.RadioGroupX;

import kotlin.jvm.internal.Intrinsics;

public final class CheckableGroupListener implements CompoundButton.OnCheckedChangeListener
{
    public final int sideState;
    public final ViewGroup target;

    public CheckableGroupListener(ViewGroup container, int sideState) {
        this.sideState = sideState;
        this.target = container;
    }
    
    /**
     * States 0 and 1 belong to SuperTextView switches and need no handling. Any other state
     * unchecks the previously checked button of the RadioGroupX and selects the given one.
     */
    @java.lang.Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	int currentState = this.sideState;
    	ViewGroup container = this.target;
        switch(currentState) {
            case 0: {
                break;
            }

            case 1: {
                break;
            }

            default: {
            	Intrinsics.checkNotNullParameter(buttonView, "buttonView");
                // setChecked(false) below fires the old button's own change listener; while
                // protectFromCheckedChange is true, that nested call skips this block.
                if (!((RadioGroupX) container).protectFromCheckedChange) {
                    ((RadioGroupX) container).protectFromCheckedChange = true;
                    // Example: with button A checked and B tapped, A is unchecked under the guard,
                    // the guard is cleared, and B's id becomes the checked id; -1 means no button
                    // was checked.
                    if (((RadioGroupX) container).getMCheckedId() != -1) {
                        View view = ((RadioGroupX) container).findViewById(((RadioGroupX) container).getMCheckedId());
                        if (view != null && view instanceof RadioButton) {
                            ((RadioButton) view).setChecked(false);
                        }
                    } 
                    ((RadioGroupX) container).protectFromCheckedChange = false;
                    RadioGroupX.updateCheckedId((RadioGroupX) container, buttonView.getId());
                }
                break;
            }
            
        }
    }
}
