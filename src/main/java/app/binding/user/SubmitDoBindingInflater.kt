/*
 * Inflates the submit fragment layout into a FragmentSubmitDoBinding by checking five children in
 * order: an edit text, a RadioGroupX, a ShapeRadioButton, a button and a text view. The radio
 * button is required but not stored in the binding. A missing child stops the chain, and its id,
 * held in the shared variable, is reported through the thrown exception.
 */
package app.binding.user

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.hjq.shape.view.ShapeRadioButton
import com.star.rstar.R
import com.star.rstar.databinding.FragmentSubmitDoBinding
import com.star.rstar.ext.RadioGroupX

object SubmitDoBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSubmitDoBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): FragmentSubmitDoBinding {
        // Inflates without attaching so that the parent only contributes layout params.
        val view = inflater.inflate(R.layout.fragment_submit_do, group, false)
        if (attach) {
            // Throws when attach is true and the parent is null.
            group!!.addView(view)
        }
        // Tracks the id being looked up, so a missing child can be reported by name
        var id = R.id.advice_content
        val adviceContent = ViewBindings.findChildViewById<EditText>(view, id)
        if (adviceContent != null) {
            id = R.id.advice_group
            val adviceGroup = ViewBindings.findChildViewById<RadioGroupX>(view, id)
            if (adviceGroup != null) {
                id = R.id.advice_item
                // Presence check only; advice_item is not passed to the binding.
                if (ViewBindings.findChildViewById<ShapeRadioButton>(view, id) != null) {
                    id = R.id.btnSubmit
                    val btnSubmit = ViewBindings.findChildViewById<Button>(view, id)
                    if (btnSubmit != null) {
                        id = R.id.goto_reply_text
                        val gotoReplyText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (gotoReplyText != null) {
                            // The cast requires a LinearLayout root, otherwise ClassCastException.
                            return FragmentSubmitDoBinding(
                                view as LinearLayout, adviceContent, adviceGroup, btnSubmit, gotoReplyText
                            )
                        }
                    }
                }
            }
        }
        // Example: if btnSubmit is missing, id holds R.id.btnSubmit and the message names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
