/*
 * Inflates the reply list fragment layout and returns a FragmentSubmitReplayBinding holding a text
 * view and a RecyclerView. It throws with the resource name of whichever child is missing first.
 */
package app.binding.user

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.star.rstar.R
import com.star.rstar.databinding.FragmentSubmitReplayBinding

object SubmitReplayBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSubmitReplayBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): FragmentSubmitReplayBinding {
        // The parent supplies layout params only; attaching is done below.
        val view = inflater.inflate(R.layout.fragment_submit_replay, group, false)
        if (attach) {
            // A null parent with attach set to true throws.
            group!!.addView(view)
        }
        // Tracks the id being looked up, so a missing child can be reported by name
        var id = R.id.goto_submit_text
        val gotoSubmitText = ViewBindings.findChildViewById<TextView>(view, id)
        if (gotoSubmitText != null) {
            id = R.id.replay_list
            val replayList = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (replayList != null) {
                // The root must be a LinearLayout for this cast to succeed.
                return FragmentSubmitReplayBinding(view as LinearLayout, gotoSubmitText, replayList)
            }
        }
        // Example: if goto_submit_text is present but replay_list is not, id is R.id.replay_list.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
