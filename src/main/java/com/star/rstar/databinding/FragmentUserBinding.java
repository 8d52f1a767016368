/*
 * This class holds the root and ten views of fragment_user as final fields, each set once by the
 * constructor, and getRoot returns the root. Several field names do not match the layout id noted
 * above them. Follow the id, and the click kind given there, when tracing what a view does.
 */
package com.star.rstar.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of layout fragment_user, built by app.binding.user.UserBindingInflater.
 */
public final class FragmentUserBinding implements ViewBinding {
    public final LinearLayout rootView;
    // account_card: UserFragmentClickListener kind 0 opens the account info
    public final MaterialCardView rechargeButton;
    // account_coin
    public final TextView balanceText;
    // account_exp
    public final TextView vipEndTimeText;
    // account_login_out: kind 5 shows the login popup
    public final TextView submitReplyButton;
    // account_name
    public final TextView userNameText;
    // account_recharge_card: kind 2 opens recharge
    public final MaterialCardView videoRecordButton;
    // account_record: kind 4 opens the records
    public final TextView submitButton;
    // account_submit_card: kind 1 opens feedback
    public final MaterialCardView balanceRecordButton;
    // account_vip_card: kind 3 opens VIP exchange
    public final MaterialCardView userInfoButton;
    // version
    public final TextView versionText;

    /**
     * Four MaterialCardViews and six TextViews are matched by position, so swapping two of the
     * same type in the inflater's call still compiles but binds the wrong views. Keep the argument
     * order in step with this list.
     */
    public FragmentUserBinding(LinearLayout rootView, MaterialCardView rechargeButton, TextView balanceText, TextView vipEndTimeText, TextView submitReplyButton, TextView userNameText, MaterialCardView videoRecordButton, TextView submitButton, MaterialCardView balanceRecordButton, MaterialCardView userInfoButton, TextView versionText) {
        this.rootView = rootView;
        this.rechargeButton = rechargeButton;
        this.balanceText = balanceText;
        this.vipEndTimeText = vipEndTimeText;
        this.submitReplyButton = submitReplyButton;
        this.userNameText = userNameText;
        this.videoRecordButton = videoRecordButton;
        this.submitButton = submitButton;
        this.balanceRecordButton = balanceRecordButton;
        this.userInfoButton = userInfoButton;
        this.versionText = versionText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
