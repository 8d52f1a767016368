/*
 * Shows the user's R-coin balance, wires five VIP duration buttons to products from ConfigCache,
 * and asks for confirmation before an exchange. bindViews sends a refresh request, then
 * bindProducts reads the balance from ConfigRepository and the product list from ConfigCache as
 * they stand at that moment. Each matched button gets a VipProductClickListener for its product.
 * showPurchasePopup builds a ConfirmPopupView whose confirm and cancel listeners receive this
 * fragment and the product, and keeps it in confirmPopup.
 */
package com.star.rstar.ui.mainnavigation.user;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.star.rstar.base.BackgroundTask;
import com.star.rstar.base.BindingFragment;
import com.star.rstar.models.api.ProductConfig;
import com.star.rstar.util.AppConfig;

import common.ResponseCallback;

import app.config.ConfigCache;
import app.config.ConfigRepository;
import app.net.ResourceFetcher;

import databinding.UserVipBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.popup.PopupConfig;

import task.TaskExecutor;

import app.binding.user.VipProductClickListener;
import vip.UserVipBindingInflater;

public final class UserVipFragment extends BindingFragment {
    /**
     * It is assigned in the static block rather than at the declaration, so unlike DEFAULT_INDEX
     * it is not a compile-time constant and is read from the class at run time.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Passed as the third argument of ResourceFetcher.requestApi in refreshData.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Each showPurchasePopup call replaces it, so it refers only to the most recently shown popup.
     */
    public ConfirmPopupView confirmPopup;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The inflater is handed to BindingFragment, which fills this.binding; every method here casts
     * that binding to UserVipBinding.
     */
    public UserVipFragment() {
        super(UserVipBindingInflater.INSTANCE, true);
    }

    /**
     * Sends a forced data refresh first, then wires the buttons from whatever product list ConfigCache
     * holds at this moment.
     */
    @Override
    public final void bindViews(ViewBinding binding) {
        refreshData(true);
        bindProducts();
    }

    /**
     * Builds and shows a confirmation dialog that names the product and its coin price; the
     * exchange itself is left to the confirm listener.
     */
    public final void showPurchasePopup(ProductConfig product) {
        Context context = getContext();
        // Several options are set twice and only the later assignment counts. The popup therefore
        // keeps a shadow, ignores back presses and outside touches, is destroyed on dismiss,
        // requests focus and scales in from the center.
        PopupConfig popupOptions = new PopupConfig();
        popupOptions.hasShadowBg = Boolean.TRUE;
        popupOptions.dismissOnBackPressed = Boolean.TRUE;
        popupOptions.dismissOnTouchOutside = Boolean.TRUE;
        popupOptions.isDestroyOnDismiss = Boolean.FALSE;
        popupOptions.popupAnimation = null;
        popupOptions.customAnimator = null;
        popupOptions.autoDismiss = Boolean.TRUE;
        popupOptions.isRequestFocus = false;
        popupOptions.autoDismiss = Boolean.TRUE;
        popupOptions.isRequestFocus = true;
        popupOptions.hasShadowBg = Boolean.TRUE;
        popupOptions.isDestroyOnDismiss = Boolean.TRUE;
        popupOptions.dismissOnBackPressed = Boolean.FALSE;
        popupOptions.dismissOnTouchOutside = Boolean.FALSE;
        popupOptions.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;

        String title = "VIP兑换";
        // The coin price is cast to int, which truncates toward zero, so a price of 30.9 appears
        // as 30 in the question.
        String message = "是否花费" + (int) product.getCoin() + "个R币兑换" + product.getName() + "?";
        VipExchangeConfirmListener confirmListener = new VipExchangeConfirmListener(14, this, product);
        VipExchangeCancelListener cancelListener = new VipExchangeCancelListener(this, 14);
        ConfirmPopupView popupView = new ConfirmPopupView(context);
        popupView.isHideCancel = false;
        popupView.bindLayoutId = 0;
        popupView.addInnerContent();
        popupView.title = title;
        popupView.content = message;
        popupView.hint = null;
        popupView.cancelText = "取消";
        popupView.confirmText = "确定";
        popupView.cancelListener = cancelListener;
        popupView.confirmListener = confirmListener;
        popupView.isHideCancel = false;
        popupView.popupInfo = popupOptions;
        confirmPopup = popupView;

        popupView.show();
    }

    /**
     * A BackgroundTask(17) is posted only when force is true. The refresh request is sent in both
     * cases.
     */
    public final void refreshData(boolean force) {
        if (force) {
            TaskExecutor.post(new BackgroundTask(17));
        }
        // No parameter map is passed, and the response goes to a ResponseCallback built with this
        // fragment.
        ResourceFetcher.requestApi("/api/apk/refresh", null, DEFAULT_INDEX, Boolean.TRUE, new ResponseCallback(this, 7));
    }

    /**
     * Fills the balance label and binds each product in ConfigCache.productConfigs to the button
     * for its day count. Intrinsics.checkNotNull throws if binding is null, so this may only run
     * while the view exists.
     */
    public final void bindProducts() {
        ViewBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        UserVipBinding vipBinding = (UserVipBinding) currentBinding;
        AppConfig appConfig = ConfigCache.appConfig;
        // The balance is truncated to int, so 12.7 shows as "R币:12".
        String coinText = "R币:" + (int) ConfigRepository.getAccount().getBalance();
        vipBinding.balanceText.setText(coinText);
        List products = ConfigCache.productConfigs;
        // An empty list leaves every button without a listener and every price label at its layout
        // text.
        if (!products.isEmpty()) {
            for (ProductConfig product : (List<ProductConfig>) products) {
                int days = product.getDays();
                // Only 1, 30, 90, 180 and 360 days have a button, and products with other day
                // counts are skipped. If two products share a day count, the later one in the list
                // replaces the earlier one's listener and price. The third VipProductClickListener
                // argument runs from 0 to 4 in the same order as the buttons.
                switch (days) {
                    case 1: {
                        ViewBinding buttonBinding = this.binding;
                        Intrinsics.checkNotNull(buttonBinding);
                        ((UserVipBinding) buttonBinding).day1Button.setOnClickListener(new VipProductClickListener(this, product, 0));
                        ViewBinding textBinding = this.binding;
                        Intrinsics.checkNotNull(textBinding);
                        ((UserVipBinding) textBinding).day1Coin.setText(String.valueOf((int) product.getCoin()));
                        break;
                    }
                    case 30: {
                        ViewBinding buttonBinding = this.binding;
                        Intrinsics.checkNotNull(buttonBinding);
                        ((UserVipBinding) buttonBinding).day30Button.setOnClickListener(new VipProductClickListener(this, product, 1));
                        ViewBinding textBinding = this.binding;
                        Intrinsics.checkNotNull(textBinding);
                        ((UserVipBinding) textBinding).day30Coin.setText(String.valueOf((int) product.getCoin()));
                        break;
                    }
                    case 90: {
                        ViewBinding buttonBinding = this.binding;
                        Intrinsics.checkNotNull(buttonBinding);
                        ((UserVipBinding) buttonBinding).day90Button.setOnClickListener(new VipProductClickListener(this, product, 2));
                        ViewBinding textBinding = this.binding;
                        Intrinsics.checkNotNull(textBinding);
                        ((UserVipBinding) textBinding).day90Coin.setText(String.valueOf((int) product.getCoin()));
                        break;
                    }
                    case 180: {
                        ViewBinding buttonBinding = this.binding;
                        Intrinsics.checkNotNull(buttonBinding);
                        ((UserVipBinding) buttonBinding).day180Button.setOnClickListener(new VipProductClickListener(this, product, 3));
                        ViewBinding textBinding = this.binding;
                        Intrinsics.checkNotNull(textBinding);
                        ((UserVipBinding) textBinding).day180Coin.setText(String.valueOf((int) product.getCoin()));
                        break;
                    }
                    case 360: {
                        ViewBinding buttonBinding = this.binding;
                        Intrinsics.checkNotNull(buttonBinding);
                        ((UserVipBinding) buttonBinding).day360Button.setOnClickListener(new VipProductClickListener(this, product, 4));
                        ViewBinding textBinding = this.binding;
                        Intrinsics.checkNotNull(textBinding);
                        ((UserVipBinding) textBinding).day360Coin.setText(String.valueOf((int) product.getCoin()));
                        break;
                    }
                }
            }
        }

    }
}
