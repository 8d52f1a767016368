/*
 * Builds a FragmentVideoCollectionBinding from the fragment_video_collection layout and can be
 * passed anywhere a (LayoutInflater, ViewGroup?, Boolean) function is expected. It inflates the
 * layout without attaching it and adds the root to the parent only when asked. It then looks up
 * five required child views in a fixed order. The first lookup that finds nothing stops the chain,
 * and its resource name is reported in a NullPointerException.
 */
package com.star.rstar.ui.mainnavigation.video

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.hjq.shape.layout.ShapeRadioGroup
import com.star.rstar.R
import com.star.rstar.databinding.FragmentVideoCollectionBinding
import com.star.rstar.ext.FlowRadioGroup

object VideoCollectionBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentVideoCollectionBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVideoCollectionBinding {
        // The layout is inflated with attachToParent false so that the root view itself comes
        // back. When attachToParent is true, parent must be non-null or the !! throws.
        val rootView = inflater.inflate(R.layout.fragment_video_collection, parent, false)
        if (attachToParent) {
            parent!!.addView(rootView)
        }
        // id always holds the ID of the most recent lookup, so when a lookup returns null the
        // message names exactly that view.
        var id: Int
        id = R.id.category_remark_group
        val categoryRemarkGroup = ViewBindings.findChildViewById<FlowRadioGroup>(rootView, id)
        if (categoryRemarkGroup != null) {
            id = R.id.nestedScroller
            val nestedScroller = ViewBindings.findChildViewById<NestedScrollView>(rootView, id)
            if (nestedScroller != null) {
                id = R.id.search
                val search = ViewBindings.findChildViewById<EditText>(rootView, id)
                if (search != null) {
                    id = R.id.video_collection_categories_panel
                    val videoCollectionCategoriesPanel = ViewBindings.findChildViewById<ShapeRadioGroup>(rootView, id)
                    if (videoCollectionCategoriesPanel != null) {
                        id = R.id.video_collection_list
                        val videoCollectionList = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                        if (videoCollectionList != null) {
                            // The cast throws ClassCastException if the layout's root is not a
                            // LinearLayout.
                            return FragmentVideoCollectionBinding(rootView as LinearLayout, categoryRemarkGroup, nestedScroller, search, videoCollectionCategoriesPanel, videoCollectionList)
                        }
                    }
                }
            }
        }
        val missingId: String = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
