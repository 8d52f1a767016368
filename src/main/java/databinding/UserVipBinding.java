/*
 * Holds the views of the VIP screen as final fields: the root layout, the balance text, and five
 * plan buttons, each paired with its coin text, for 1, 30, 90, 180 and 360 days. The constructor
 * only stores what it is given and getRoot returns the root, so every view lookup happens before
 * construction.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_vip, built by vip.UserVipBindingInflater.
 */
public final class UserVipBinding implements ViewBinding {
    public final LinearLayout rootView;
    // account_coin
    public final TextView balanceText;
    // day1
    public final View day1Button;
    // vip_1
    public final TextView day1Coin;
    // day30
    public final View day30Button;
    // vip_30
    public final TextView day30Coin;
    // day90
    public final View day90Button;
    // vip_90
    public final TextView day90Coin;
    // day180
    public final View day180Button;
    // vip_180
    public final TextView day180Coin;
    // day360
    public final View day360Button;
    // vip_360
    public final TextView day360Coin;

    /**
     * Arguments come as button then coin text for each plan, in rising day order; two arguments of
     * the same type swapped still compile but bind the wrong view.
     */
    public UserVipBinding(LinearLayout rootView, TextView balanceText, View day1Button, TextView day1Coin, View day30Button, TextView day30Coin, View day90Button, TextView day90Coin, View day180Button, TextView day180Coin, View day360Button, TextView day360Coin) {
        this.rootView = rootView;
        this.balanceText = balanceText;
        this.day1Button = day1Button;
        this.day1Coin = day1Coin;
        this.day30Button = day30Button;
        this.day30Coin = day30Coin;
        this.day90Button = day90Button;
        this.day90Coin = day90Coin;
        this.day180Button = day180Button;
        this.day180Coin = day180Coin;
        this.day360Button = day360Button;
        this.day360Coin = day360Coin;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
