/*
 * Inflates the record fragment layout and requires two RecyclerViews below its LinearLayout root.
 * It returns them in a FragmentRecordBinding, or throws with the name of the first one that is
 * missing.
 */
package app.binding.user

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.star.rstar.R
import com.star.rstar.databinding.FragmentRecordBinding

object RecordBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentRecordBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): FragmentRecordBinding {
        // The parent is used for layout params only; attaching is separate.
        val view = inflater.inflate(R.layout.fragment_record, group, false)
        if (attach) {
            // A null parent with attach set to true throws.
            group!!.addView(view)
        }
        // Tracks the id being looked up, so a missing child can be reported by name
        var id = R.id.balanceView
        val balanceView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (balanceView != null) {
            id = R.id.videoView
            val videoView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (videoView != null) {
                return FragmentRecordBinding(view as LinearLayout, balanceView, videoView)
            }
        }
        // Example: if balanceView is found but videoView is not, id is R.id.videoView here.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
