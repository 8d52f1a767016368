/*
 * Builds the recharge screen: one radio button per cached product, an extra doubled-price button
 * after the last product, a CDK purchase button and a back button. bindViews requests the CDK-BUY
 * and PRODUCTS config groups, then builds the screen from whatever ConfigCache holds now.
 * refreshRechargeList rebuilds everything from scratch each time it runs. showConfirmDialog opens
 * a confirmation popup for a chosen amount and keeps it in confirmPopup.
 */
package com.star.rstar.ui.mainnavigation.user;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.adapter.MaintenanceClickListener;
import com.star.rstar.databinding.FragmentRechargeBinding;
import app.binding.user.PayConfirmCallback;
import app.binding.user.ProductClickListener;
import app.binding.user.RechargeBindingInflater;
import app.binding.user.CompleteCallback;
import app.config.ConfigCache;
import app.config.ConfigComparator;
import app.easyadapter.ItemClickListener;
import app.navigation.NavigationClickListener;
import app.popup.PopupConfig;
import app.state.DialogCancelListener;

import com.hjq.shape.view.ShapeRadioButton;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.star.rstar.R;
import com.star.rstar.base.BindingFragment;
import com.star.rstar.models.api.CdkBuyConfig;
import com.star.rstar.models.api.ProductConfig;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UserReChargeFragment extends BindingFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds the latest popup built by showConfirmDialog; null until the first call.
     */
    public ConfirmPopupView confirmPopup;

    public UserReChargeFragment() {
        super(RechargeBindingInflater.INSTANCE,true);
    }

    @Override
    public final void bindViews(ViewBinding viewBinding) {
        fetchConfig(Arrays.asList("CDK-BUY","PRODUCTS"),true,new CompleteCallback(this, 0));

        refreshRechargeList();
    }

    /**
     * Several PopupConfig fields are assigned twice, and the later value stands. The popup closes
     * on back press but not on an outside touch and is not auto-dismissed. It has a blurred and
     * shadowed background, is destroyed on dismiss and scales in from the centre.
     */
    public final void showConfirmDialog(double amount) {
        ConfirmPopupView pop = new ConfirmPopupView(getContext());
        PopupConfig c = new PopupConfig();
        c.dismissOnBackPressed = true;
        c.dismissOnTouchOutside = true;
        c.autoDismiss = true;
        c.hasBlurBg = false;
        c.popupAnimation = null;
        c.customAnimator = null;
        c.hasShadowBg = true;
        c.isDestroyOnDismiss = false;
        c.hasShadowBg = true;
        c.isDestroyOnDismiss = true;
        c.dismissOnBackPressed = true;
        c.hasBlurBg = true;
        c.dismissOnTouchOutside = false;
        c.autoDismiss = false;
        c.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
        // The text truncates the amount, so 30.5 shows as ￥30, while PayConfirmCallback receives
        // the full double.
        String str="确认充值￥"+((int)amount)+"?";
        PayConfirmCallback positive=new PayConfirmCallback(this, amount);
        DialogCancelListener negative=new DialogCancelListener(this, 13);
        pop.isHideCancel = false;
        pop.bindLayoutId = 0;
        pop.addInnerContent();
        pop.title = "充值";
        pop.content = str;
        pop.hint = null;
        pop.cancelText = "取消";
        pop.confirmText = "确定";
        pop.cancelListener=negative;
        pop.confirmListener=positive;
        pop.isHideCancel = false;
        pop.popupInfo=c;
        confirmPopup=pop;
        pop.show();
    }

    /**
     * Refreshes the recharge product list by clearing the existing layout
     * and dynamically building RadioButton items for every product in the cache.
     * Each button displays the product's price and responds to selection.
     */
    public final void refreshRechargeList() {
        // Clear all existing product radio buttons from the layout.
        FragmentRechargeBinding binding = (FragmentRechargeBinding) this.binding;
        // Clearing first keeps repeated calls from piling up duplicate buttons. When the product
        // cache is empty, the group stays empty.
        binding.rechargeGroup.removeAllViews();

        List products = ConfigCache.productConfigs;
        if (!products.isEmpty()) {
            // Sort products with the config comparator.
            List sortedList = CollectionsKt.sortedWith(products, new ConfigComparator(3));
            int index = 0;
            for (Object listItem : sortedList) {
                int current = index + 1;
                // index goes negative only after int overflow, which is the case this check
                // rejects.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                ProductConfig product = (ProductConfig) listItem;

                // Inflate a radio button view for this product.
                View view2 = LayoutInflater.from(getContext())
                        .inflate(R.layout.fragment_recharge_radio, ((FragmentRechargeBinding) this.binding).rechargeGroup);

                // Create the radio button that shows the product price.
                ShapeRadioButton rechargeBtn = view2.findViewById(R.id.rechargeItem);
                // Inflating with the group as root attaches the new button and returns the group,
                // so findViewById searches the whole group. It finds this new button only because
                // every earlier button has already been given its name-hash id here. That
                // renumbering must happen before the next inflate.
                rechargeBtn.setId(product.getName().hashCode());
                rechargeBtn.setText("￥" + ((int) product.getCoin()));
                rechargeBtn.setTag(product);
                rechargeBtn.setOnClickListener(new ProductClickListener(this, product, 0));

                // Last product gets a second button denoted by doubling the coin value.
                if (current == products.size()) {
                    View extraView = LayoutInflater.from(getContext())
                            .inflate(R.layout.fragment_recharge_radio, ((FragmentRechargeBinding) this.binding).rechargeGroup);
                    ShapeRadioButton extraBtn = extraView.findViewById(R.id.rechargeItem);
                    extraBtn.setId((product.getName() + product.getName()).hashCode());
                    extraBtn.setText("￥" + ((int) product.getCoin()) * 2);
                    extraBtn.setTag(product);
                    extraBtn.setOnClickListener(new ProductClickListener(this, product, 1));
                }
                index = current;
            }
            // Force layout invalidation to render the dynamically added views.
            FragmentRechargeBinding binding2 = (FragmentRechargeBinding) this.binding;
            binding2.rechargeGroup.invalidate();
        }

        // Setup the CDK purchase button using the first CDK config.
        if (ConfigCache.cdkBuyConfigs.isEmpty()) {
            FragmentRechargeBinding binding8 = (FragmentRechargeBinding) this.binding;
            binding8.cdkBuyButton.setOnClickListener(new MaintenanceClickListener(1));
        } else {
            CdkBuyConfig cdkConfig = (CdkBuyConfig) ConfigCache.cdkBuyConfigs.get(0);
            FragmentRechargeBinding binding7 = (FragmentRechargeBinding) this.binding;
            binding7.cdkBuyButton.setOnClickListener(new ItemClickListener(3, this, cdkConfig));
        }

        FragmentRechargeBinding binding3 = (FragmentRechargeBinding) this.binding;
        // The back listener is set again on every rebuild, replacing the previous one.
        binding3.backButton.setOnClickListener(new NavigationClickListener(this, 7));
    }
}
