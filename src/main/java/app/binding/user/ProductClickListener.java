/*
 * Opens the recharge confirm dialog for a product when its view is clicked. Type 0 asks for the
 * product's coin value, and any other type asks for twice that value.
 */
package app.binding.user;

import android.view.View;

import com.star.rstar.models.api.ProductConfig;
import com.star.rstar.ui.mainnavigation.user.UserReChargeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ProductClickListener implements View.OnClickListener {
    /**
     * Chooses the amount passed to showConfirmDialog: 0 gives the plain coin value, and anything
     * else gives double.
     */
    public final int type;

    public final UserReChargeFragment fragment;
    public final ProductConfig product;

    public ProductClickListener(UserReChargeFragment userReChargeFragment, ProductConfig productConfig, int i) {
        this.type = i;
        this.fragment = userReChargeFragment;
        this.product = productConfig;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;

        UserReChargeFragment userReChargeFragment = this.fragment;

        ProductConfig productConfig = this.product;

        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(userReChargeFragment, "this$0");
                Intrinsics.checkNotNullParameter(productConfig, "$product");
                userReChargeFragment.showConfirmDialog(productConfig.getCoin());
                return;
            default:
                Intrinsics.checkNotNullParameter(userReChargeFragment, "this$0");
                Intrinsics.checkNotNullParameter(productConfig, "$product");
                // Example: a product with 50 coins opens the dialog with 100 when this listener's
                // type is non-zero.
                userReChargeFragment.showConfirmDialog(productConfig.getCoin() * 2);
                return;
        }
    }
}
