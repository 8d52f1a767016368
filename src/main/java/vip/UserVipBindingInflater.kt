/*
 * Inflates the VIP layout and builds its binding, returning one only when the account coin text
 * and all five day-button and coin-text pairs are found. The object is itself a function of
 * inflater, parent and attach flag, so it can be passed wherever a binding factory is expected.
 * Lookups stop at the first missing child, and that child's resource name is reported through a
 * NullPointerException.
 */
package vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.star.rstar.R
import databinding.UserVipBinding

object UserVipBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> UserVipBinding {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): UserVipBinding {
        // Inflated without attaching, so the parent is only changed after inflation; with attach
        // true the parent must be non-null or the !! throws.
        val view = inflater.inflate(R.layout.fragment_vip, group, false)
        if (attach) {
            group!!.addView(view)
        }
        // Tracks the id being looked up, so a missing child can be reported by name
        var id = R.id.account_coin
        val accountCoin = ViewBindings.findChildViewById<TextView>(view, id)
        if (accountCoin != null) {
            // Each day button (day1 ... day360) and its coin text (vip_1 ... vip_360) must exist.
            val buttonIds = intArrayOf(R.id.day1, R.id.day30, R.id.day90, R.id.day180, R.id.day360)
            val coinIds = intArrayOf(R.id.vip_1, R.id.vip_30, R.id.vip_90, R.id.vip_180, R.id.vip_360)
            val buttons = ArrayList<View>()
            val coins = ArrayList<TextView>()
            for (i in buttonIds.indices) {
                id = buttonIds[i]
                // The elvis break ends the loop at the first missing view and leaves id on that
                // view's id for the error message below.
                buttons += ViewBindings.findChildViewById<View>(view, id) ?: break
                id = coinIds[i]
                coins += ViewBindings.findChildViewById<TextView>(view, id) ?: break
            }
            // A coin text is only added after its button, so five coin texts means every lookup
            // succeeded; any failure leaves this list short.
            if (coins.size == coinIds.size) {
                return UserVipBinding(
                    view as LinearLayout, accountCoin, buttons[0], coins[0], buttons[1], coins[1],
                    buttons[2], coins[2], buttons[3], coins[3], buttons[4], coins[4]
                )
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
