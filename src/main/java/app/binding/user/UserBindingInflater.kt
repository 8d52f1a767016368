/*
 * Inflates the user fragment layout into a FragmentUserBinding by looking up eleven required
 * children below the root in a fixed order. Four card views and six text views are stored, and the
 * user_logo image is only checked for presence. Each step assigns id before searching, so when any
 * lookup returns null the chain ends and that id names the missing view in the thrown exception.
 * The root is added to the parent only when attach is true, and it must be a LinearLayout.
 */
package app.binding.user

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.star.rstar.R
import com.star.rstar.databinding.FragmentUserBinding

/**
 * As a singleton implementing the function type, it can be handed directly to code that expects an
 * inflate-style factory.
 */
object UserBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): FragmentUserBinding {
        // Passing the parent with attachToRoot false applies its layout params without adding the
        // view.
        val view = inflater.inflate(R.layout.fragment_user, group, false)
        if (attach) {
            // Throws if attach is true and no parent was supplied.
            group!!.addView(view)
        }
        // Tracks the id being looked up, so a missing child can be reported by name
        var id = R.id.account_card
        val accountCard = ViewBindings.findChildViewById<MaterialCardView>(view, id)
        if (accountCard != null) {
            id = R.id.account_coin
            val accountCoin = ViewBindings.findChildViewById<TextView>(view, id)
            if (accountCoin != null) {
                id = R.id.account_exp
                val accountExp = ViewBindings.findChildViewById<TextView>(view, id)
                if (accountExp != null) {
                    id = R.id.account_login_out
                    val accountLoginOut = ViewBindings.findChildViewById<TextView>(view, id)
                    if (accountLoginOut != null) {
                        id = R.id.account_name
                        val accountName = ViewBindings.findChildViewById<TextView>(view, id)
                        if (accountName != null) {
                            id = R.id.account_recharge_card
                            val rechargeCard = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                            if (rechargeCard != null) {
                                id = R.id.account_record
                                val accountRecord = ViewBindings.findChildViewById<TextView>(view, id)
                                if (accountRecord != null) {
                                    id = R.id.account_submit_card
                                    val submitCard = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                                    if (submitCard != null) {
                                        id = R.id.account_vip_card
                                        val vipCard = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                                        if (vipCard != null) {
                                            id = R.id.user_logo
                                            // user_logo must exist, but the binding receives no
                                            // reference to it.
                                            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                                                id = R.id.version
                                                val version = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (version != null) {
                                                    // Arguments follow the lookup order with the logo
                                                    // left out. A non-LinearLayout root makes the cast
                                                    // throw.
                                                    return FragmentUserBinding(
                                                        view as LinearLayout, accountCard, accountCoin, accountExp,
                                                        accountLoginOut, accountName, rechargeCard, accountRecord,
                                                        submitCard, vipCard, version
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if account_vip_card is missing, every earlier lookup succeeded and id holds
        // R.id.account_vip_card, which the message names.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
