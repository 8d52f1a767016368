/*
 * This class holds the root and four navigation TextViews of fragment_main_navigation as final
 * fields, each set once by the constructor. getRoot returns that root.
 */
package com.star.rstar.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_main_navigation, built by app.binding.navigation.MainNavigationBindingInflater.
 */
public final class FragmentMainNavigationBinding implements ViewBinding {
    public final LinearLayout rootView;
    // main_nav_fx
    public final TextView mainNavShare;
    // main_nav_hj
    public final TextView mainNavVideoCollection;
    // main_nav_home
    public final TextView mainNavHome;
    // main_nav_my
    public final TextView mainNavUser;

    /**
     * All four tabs are TextViews matched by position, so the inflater must pass them in parameter
     * order or a tab ends up in the wrong field.
     */
    public FragmentMainNavigationBinding(LinearLayout rootView, TextView mainNavShare, TextView mainNavVideoCollection, TextView mainNavHome, TextView mainNavUser) {
        this.rootView = rootView;
        this.mainNavShare = mainNavShare;
        this.mainNavVideoCollection = mainNavVideoCollection;
        this.mainNavHome = mainNavHome;
        this.mainNavUser = mainNavUser;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
