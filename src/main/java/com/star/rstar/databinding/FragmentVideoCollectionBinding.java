/*
 * This class holds the root and five views of fragment_video_collection as final fields, each set
 * once by the constructor. getRoot returns the root. remarkGroup is a FlowRadioGroup, so its
 * buttons wrap into rows instead of one line.
 */
package com.star.rstar.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeRadioGroup;
import com.star.rstar.ext.FlowRadioGroup;

/**
 * View binding of layout fragment_video_collection, built by com.star.rstar.ui.mainnavigation.video.VideoCollectionBindingInflater.
 */
public final class FragmentVideoCollectionBinding implements ViewBinding {
    public final LinearLayout rootView;
    // category_remark_group
    public final FlowRadioGroup remarkGroup;
    // nestedScroller
    public final NestedScrollView scrollView;
    // search
    public final EditText searchEdit;
    // video_collection_categories_panel
    public final ShapeRadioGroup categoryGroup;
    // video_collection_list
    public final RecyclerView videoList;

    /**
     * The constructor only stores references, and each field keeps the view it was given for the
     * binding's whole life.
     */
    public FragmentVideoCollectionBinding(LinearLayout rootView, FlowRadioGroup remarkGroup, NestedScrollView scrollView, EditText searchEdit, ShapeRadioGroup categoryGroup, RecyclerView videoList) {
        this.rootView = rootView;
        this.remarkGroup = remarkGroup;
        this.scrollView = scrollView;
        this.searchEdit = searchEdit;
        this.categoryGroup = categoryGroup;
        this.videoList = videoList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
