/*
 * This class holds the root, three TextViews and one Button of fragment_user_info as final fields,
 * each set once by the constructor. getRoot returns the root.
 */
package com.star.rstar.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_user_info, built by app.binding.user.UserInfoBindingInflater.
 */
public final class FragmentUserInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    // account_name
    public final TextView userNameText;
    // account_notice
    public final TextView noticeText;
    // account_password
    public final TextView passwordText;
    // btnCopyAccount: NavigationClickListener kind 6 copies the account
    public final Button backButton;

    /**
     * userNameText, noticeText and passwordText are all TextViews taken by position, so the
     * inflater's order decides which text each field shows.
     */
    public FragmentUserInfoBinding(LinearLayout rootView, TextView userNameText, TextView noticeText, TextView passwordText, Button backButton) {
        this.rootView = rootView;
        this.userNameText = userNameText;
        this.noticeText = noticeText;
        this.passwordText = passwordText;
        this.backButton = backButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
