/*
 * Inflates the home fragment layout and turns it into a FragmentHomeBinding by looking up eight
 * required child views below the root in a fixed order. Before each lookup the id variable is set
 * to the id being searched. When a lookup returns null, the nested ifs fall through to the end,
 * and that same id becomes the resource name in the exception. The inflated root is added to the
 * given parent only when attach is true.
 */
package app.binding.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.hjq.shape.layout.ShapeRadioGroup
import com.star.rstar.R
import com.star.rstar.databinding.FragmentHomeBinding
import com.star.rstar.ext.StickyScrollView
import com.star.rstar.indicator.HomeBannerIndicator
import com.youth.banner.Banner

/**
 * Because this is a singleton that implements the three-argument function type, it can be passed
 * anywhere a (LayoutInflater, ViewGroup?, Boolean) factory is expected.
 */
object HomeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): FragmentHomeBinding {
        // Passing the parent with attachToRoot false still lets the parent supply layout params.
        // Attaching, if any, happens separately just below.
        val view = inflater.inflate(R.layout.fragment_home, group, false)
        if (attach) {
            // When attach is true the parent must not be null; otherwise the !! throws before any
            // child lookup runs.
            group!!.addView(view)
        }
        // Tracks the id being looked up, so a missing child can be reported by name
        var id = R.id.btnUpdateOrHot
        val btnUpdateOrHot = ViewBindings.findChildViewById<TextView>(view, id)
        if (btnUpdateOrHot != null) {
            id = R.id.category_group
            val categoryGroup = ViewBindings.findChildViewById<ShapeRadioGroup>(view, id)
            if (categoryGroup != null) {
                id = R.id.home_banner
                val homeBanner = ViewBindings.findChildViewById<Banner<*, *>>(view, id)
                if (homeBanner != null) {
                    id = R.id.home_category_layout
                    val homeCategoryLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (homeCategoryLayout != null) {
                        id = R.id.homeIndicator
                        val homeIndicator = ViewBindings.findChildViewById<HomeBannerIndicator>(view, id)
                        if (homeIndicator != null) {
                            id = R.id.home_main_scroller
                            val homeMainScroller = ViewBindings.findChildViewById<StickyScrollView>(view, id)
                            if (homeMainScroller != null) {
                                id = R.id.search
                                val search = ViewBindings.findChildViewById<EditText>(view, id)
                                if (search != null) {
                                    id = R.id.video_list
                                    val videoList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                    if (videoList != null) {
                                        // The cast requires the layout's root to be a
                                        // LinearLayout; any other root type throws
                                        // ClassCastException here. Arguments follow the lookup
                                        // order.
                                        return FragmentHomeBinding(
                                            view as LinearLayout, btnUpdateOrHot, categoryGroup, homeBanner,
                                            homeCategoryLayout, homeIndicator, homeMainScroller, search, videoList
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if home_banner is missing, id still holds R.id.home_banner, so the message
        // names that entry rather than the last one found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
