/*
 * Inflates the main navigation fragment layout into a FragmentMainNavigationBinding, checking six
 * required children in order and failing on the first one that is absent. The four text views are
 * kept in the binding, while the grid panel and the fragment container are only checked for
 * presence. The shared id variable carries the failing id to the exception at the end.
 */
package app.binding.navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.star.rstar.R
import com.star.rstar.databinding.FragmentMainNavigationBinding

object MainNavigationBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMainNavigationBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): FragmentMainNavigationBinding {
        // The parent is passed only so it can supply layout params; attaching is handled
        // separately below.
        val view = inflater.inflate(R.layout.fragment_main_navigation, group, false)
        if (attach) {
            // Throws on a null parent when attach is true.
            group!!.addView(view)
        }
        // Tracks the id being looked up, so a missing child can be reported by name
        var id = R.id.main_nav_fx
        val navFx = ViewBindings.findChildViewById<TextView>(view, id)
        if (navFx != null) {
            id = R.id.main_nav_hj
            val navHj = ViewBindings.findChildViewById<TextView>(view, id)
            if (navHj != null) {
                id = R.id.main_nav_home
                val navHome = ViewBindings.findChildViewById<TextView>(view, id)
                if (navHome != null) {
                    id = R.id.main_nav_my
                    val navMy = ViewBindings.findChildViewById<TextView>(view, id)
                    if (navMy != null) {
                        id = R.id.main_nav_panel
                        // Presence check only: the binding constructor takes no argument for this
                        // panel or for the container checked next.
                        if (ViewBindings.findChildViewById<GridLayout>(view, id) != null) {
                            id = R.id.main_view_nav
                            if (ViewBindings.findChildViewById<FragmentContainerView>(view, id) != null) {
                                return FragmentMainNavigationBinding(view as LinearLayout, navFx, navHj, navHome, navMy)
                            }
                        }
                    }
                }
            }
        }
        // Reached on any null lookup. For example, if main_nav_my is missing, id stays
        // R.id.main_nav_my and the message names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
