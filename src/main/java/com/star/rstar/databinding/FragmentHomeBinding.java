/*
 * This class holds final references to the views of fragment_home so callers reach them without
 * findViewById; it has no logic of its own. The comment above a field gives the layout id that
 * view comes from, and it often differs from the field name. Search by that id when tracing a
 * field back to the layout.
 */
package com.star.rstar.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeRadioGroup;
import com.star.rstar.ext.StickyScrollView;
import com.star.rstar.indicator.HomeBannerIndicator;
import com.youth.banner.Banner;

/**
 * View binding of layout fragment_home, built by app.binding.home.HomeBindingInflater.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final LinearLayout backgroundLayout;
    // btnUpdateOrHot
    public final TextView resetButton;
    public final ShapeRadioGroup categoryGroup;
    // home_banner
    public final Banner banner;
    // home_category_layout
    public final LinearLayout topBar;
    // homeIndicator
    public final HomeBannerIndicator indicator;
    // home_main_scroller
    public final StickyScrollView scrollView;
    // search
    public final EditText searchEdit;
    // video_list
    public final RecyclerView recyclerView;

    /**
     * Arguments are matched by position and several share a type. For example, swapping the two
     * LinearLayouts in the inflater's call would still compile but bind the wrong views.
     */
    public FragmentHomeBinding(LinearLayout backgroundLayout, TextView resetButton, ShapeRadioGroup categoryGroup, Banner banner, LinearLayout topBar, HomeBannerIndicator indicator, StickyScrollView scrollView, EditText searchEdit, RecyclerView recyclerView) {
        this.backgroundLayout = backgroundLayout;
        this.resetButton = resetButton;
        this.categoryGroup = categoryGroup;
        this.banner = banner;
        this.topBar = topBar;
        this.indicator = indicator;
        this.scrollView = scrollView;
        this.searchEdit = searchEdit;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return backgroundLayout;
    }
}
