package app.binding.user;

import android.view.View;

import com.star.rstar.models.api.ProductConfig;
import com.star.rstar.ui.mainnavigation.user.UserVipFragment;

/**
 * Vip product click listener.
 *
 * @inheritdoc View.OnClickListener
 */
public final class VipProductClickListener implements View.OnClickListener
{
    /** @var int The listener mode. */
    public final int mode;
    /** @var UserVipFragment The fragment implementation instance. */
    public final UserVipFragment fragment;
    /** @var ProductConfig The product configuration instance. */
    public final ProductConfig product;

    /**
     * Initialize the product click listener instance.
     *
     * @param fragment The fragment implementation instance.
     * @param product The product configuration instance.
     * @param mode The listener mode.
     */
    public VipProductClickListener(final UserVipFragment fragment, final ProductConfig product, final int mode)
    {
        // mode only selects a branch in onClick.
        this.mode = mode;
        this.fragment = fragment;
        this.product = product;
    }

    /**
     * On user vip product item click.
     *
     * @param view The clicked view.
     */
    @Override
    public void onClick(final View view)
    {
        // Every mode opens the same purchase popup for the stored product, including values
        // outside 0 to 3. The mode value does not change the outcome.
        switch (mode) {
            case 0:
                fragment.showPurchasePopup(product);
                return;
            case 1:
                fragment.showPurchasePopup(product);
                return;
            case 2:
                fragment.showPurchasePopup(product);
                return;
            case 3:
                fragment.showPurchasePopup(product);
                return;
            default:
                fragment.showPurchasePopup(product);
        }
    }
}
