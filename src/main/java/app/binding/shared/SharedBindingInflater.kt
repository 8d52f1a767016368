/*
 * Inflates the shared fragment layout into a FragmentSharedBinding after confirming that one
 * shapeable image view and four text views exist below the root. Lookups run in a fixed order and
 * stop at the first missing child, whose id is still in the id variable when the method throws.
 * The inflated root is added to the given parent only when attach is true.
 */
package app.binding.shared

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.star.rstar.R
import com.star.rstar.databinding.FragmentSharedBinding

object SharedBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSharedBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): FragmentSharedBinding {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params.
        val view = inflater.inflate(R.layout.fragment_shared, group, false)
        if (attach) {
            // A null parent with attach set to true throws here.
            group!!.addView(view)
        }
        // Tracks the id being looked up, so a missing child can be reported by name
        var id = R.id.qrcode
        val qrcode = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
        if (qrcode != null) {
            id = R.id.shared_copy_btn_1
            val copyButton1 = ViewBindings.findChildViewById<TextView>(view, id)
            if (copyButton1 != null) {
                id = R.id.shared_copy_btn_2
                val copyButton2 = ViewBindings.findChildViewById<TextView>(view, id)
                if (copyButton2 != null) {
                    id = R.id.shared_copy_url_1
                    val copyUrl1 = ViewBindings.findChildViewById<TextView>(view, id)
                    if (copyUrl1 != null) {
                        id = R.id.shared_copy_url_2
                        val copyUrl2 = ViewBindings.findChildViewById<TextView>(view, id)
                        if (copyUrl2 != null) {
                            // Requires a LinearLayout root; otherwise the cast throws.
                            return FragmentSharedBinding(
                                view as LinearLayout, qrcode, copyButton1, copyButton2, copyUrl1, copyUrl2
                            )
                        }
                    }
                }
            }
        }
        // Example: if shared_copy_btn_2 is absent, copy button 1 was already found and id was
        // reset to shared_copy_btn_2, so that name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
