/*
 * Inflates the user info fragment layout and requires three text views and a button below its
 * root, returning them in a FragmentUserInfoBinding. Lookups stop at the first missing child, and
 * its id, kept in the shared variable, names it in the thrown exception.
 */
package app.binding.user

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.star.rstar.R
import com.star.rstar.databinding.FragmentUserInfoBinding

object UserInfoBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserInfoBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): FragmentUserInfoBinding {
        // The parent is passed for layout params only; attaching is handled below.
        val view = inflater.inflate(R.layout.fragment_user_info, group, false)
        if (attach) {
            // Throws on a null parent when attach is true.
            group!!.addView(view)
        }
        // Tracks the id being looked up, so a missing child can be reported by name
        var id = R.id.account_name
        val accountName = ViewBindings.findChildViewById<TextView>(view, id)
        if (accountName != null) {
            id = R.id.account_notice
            val accountNotice = ViewBindings.findChildViewById<TextView>(view, id)
            if (accountNotice != null) {
                id = R.id.account_password
                val accountPassword = ViewBindings.findChildViewById<TextView>(view, id)
                if (accountPassword != null) {
                    id = R.id.btnCopyAccount
                    val btnCopyAccount = ViewBindings.findChildViewById<Button>(view, id)
                    if (btnCopyAccount != null) {
                        // The cast requires a LinearLayout root, otherwise ClassCastException.
                        return FragmentUserInfoBinding(
                            view as LinearLayout, accountName, accountNotice, accountPassword, btnCopyAccount
                        )
                    }
                }
            }
        }
        // Example: if account_password is missing, id holds R.id.account_password here.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
