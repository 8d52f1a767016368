/*
 * This class holds the root, two TextViews, the CDK input and the RadioGroupX of fragment_recharge
 * as final fields, each set once by the constructor. getRoot returns the root.
 */
package com.star.rstar.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.star.rstar.ext.RadioGroupX;

/**
 * View binding of layout fragment_recharge, built by app.binding.user.RechargeBindingInflater.
 */
public final class FragmentRechargeBinding implements ViewBinding {
    public final LinearLayout rootView;
    // btnCdkConfirm: NavigationClickListener kind 7 redeems the CDK
    public final TextView backButton;
    // cdkBuy
    public final TextView cdkBuyButton;
    // cdk_input
    public final EditText cdkInput;
    public final RadioGroupX rechargeGroup;

    /**
     * backButton and cdkBuyButton are both TextViews, so their order in the inflater's call
     * decides which view each field receives.
     */
    public FragmentRechargeBinding(LinearLayout rootView, TextView backButton, TextView cdkBuyButton, EditText cdkInput, RadioGroupX rechargeGroup) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.cdkBuyButton = cdkBuyButton;
        this.cdkInput = cdkInput;
        this.rechargeGroup = rechargeGroup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
