/*
 * Builds a FragmentRechargeBinding from the recharge fragment layout by requiring six children in
 * order. These are two text views, an edit text, the left_view text view, a RadioGroupX and a
 * ShapeRadioButton. Only four of them go into the binding; left_view and rechargeItem are checked
 * for presence and not kept. The id of the first missing child becomes the resource name in the
 * exception.
 */
package app.binding.user

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.hjq.shape.view.ShapeRadioButton
import com.star.rstar.R
import com.star.rstar.databinding.FragmentRechargeBinding
import com.star.rstar.ext.RadioGroupX

object RechargeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentRechargeBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): FragmentRechargeBinding {
        // The parent supplies layout params only; attaching happens below when requested.
        val view = inflater.inflate(R.layout.fragment_recharge, group, false)
        if (attach) {
            // Throws if attach is true but no parent was given.
            group!!.addView(view)
        }
        // Tracks the id being looked up, so a missing child can be reported by name
        var id = R.id.btnCdkConfirm
        val btnCdkConfirm = ViewBindings.findChildViewById<TextView>(view, id)
        if (btnCdkConfirm != null) {
            id = R.id.cdkBuy
            val cdkBuy = ViewBindings.findChildViewById<TextView>(view, id)
            if (cdkBuy != null) {
                id = R.id.cdk_input
                val cdkInput = ViewBindings.findChildViewById<EditText>(view, id)
                if (cdkInput != null) {
                    id = R.id.left_view
                    // left_view must exist even though the binding keeps no reference to it.
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        id = R.id.rechargeGroup
                        val rechargeGroup = ViewBindings.findChildViewById<RadioGroupX>(view, id)
                        if (rechargeGroup != null) {
                            id = R.id.rechargeItem
                            // Like left_view, rechargeItem is required but is not passed to the
                            // binding.
                            if (ViewBindings.findChildViewById<ShapeRadioButton>(view, id) != null) {
                                return FragmentRechargeBinding(
                                    view as LinearLayout, btnCdkConfirm, cdkBuy, cdkInput, rechargeGroup
                                )
                            }
                        }
                    }
                }
            }
        }
        // Example: if cdk_input is missing, the two text views were found and id holds
        // R.id.cdk_input, which is named in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
