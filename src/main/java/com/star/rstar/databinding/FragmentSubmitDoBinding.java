/*
 * This class holds the root, the advice input, the RadioGroupX, the submit Button and one TextView
 * of fragment_submit_do as final fields. Each is set once by the constructor, and getRoot returns
 * the root.
 */
package com.star.rstar.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.star.rstar.ext.RadioGroupX;

/**
 * View binding of layout fragment_submit_do, built by app.binding.user.SubmitDoBindingInflater.
 */
public final class FragmentSubmitDoBinding implements ViewBinding {
    public final LinearLayout rootView;
    // advice_content
    public final EditText adviceInput;
    public final RadioGroupX adviceGroup;
    // btnSubmit
    public final Button submitButton;
    // goto_reply_text: NavigationClickListener kind 8 opens the replies
    public final TextView backButton;

    /**
     * Each parameter here has a different view type, but the inflater must still pass them in this
     * exact order.
     */
    public FragmentSubmitDoBinding(LinearLayout rootView, EditText adviceInput, RadioGroupX adviceGroup, Button submitButton, TextView backButton) {
        this.rootView = rootView;
        this.adviceInput = adviceInput;
        this.adviceGroup = adviceGroup;
        this.submitButton = submitButton;
        this.backButton = backButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
