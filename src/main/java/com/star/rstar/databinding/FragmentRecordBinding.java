/*
 * This class carries the root and two RecyclerViews of fragment_record as final fields and has no
 * logic.
 */
package com.star.rstar.databinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_record, built by app.binding.user.RecordBindingInflater.
 */
public final class FragmentRecordBinding implements ViewBinding {
    public final LinearLayout rootView;
    // balanceView
    public final RecyclerView items;
    // videoView
    public final RecyclerView extraItems;

    /**
     * Both lists share the RecyclerView type: the first RecyclerView argument becomes items and
     * the second becomes extraItems.
     */
    public FragmentRecordBinding(LinearLayout rootView, RecyclerView items, RecyclerView extraItems) {
        this.rootView = rootView;
        this.items = items;
        this.extraItems = extraItems;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
