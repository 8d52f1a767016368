package com.star.rstar.ui.mainnavigation.user;

import android.content.Context;

import androidx.constraintlayout.core.state.a_2;
import androidx.media3.exoplayer.analytics.b_2;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.star.rstar.base.BaseAction;
import com.star.rstar.base.BindingFragment;
import com.star.rstar.models.api.ProductConfig;
import com.star.rstar.util.AppConfig;

import anim.PopupAnimationType;

import common.ResponseCallback;

import data.AppData;
import data.UserStore;

import databinding.UserVipBinding;

import java.util.List;

import net.ApiClient;

import okio.s_2;

import popup.PopupOptions;

import task.TaskRunner;

import vip.ProductClickListener;
import vip.UserVipBindingInflater;

/**
 * Shows the user's R-coin balance and one exchange button per supported VIP length (1, 30, 90, 180
 * and 360 days).
 */
public final class UserVipFragment extends BindingFragment {
    public static final int INIT_MARKER;
    private static final int DEFAULT_INDEX = 0;
    public ConfirmPopupView confirmPopup;

    static {
        INIT_MARKER = 0;
    }

    public UserVipFragment() {
        super(UserVipBindingInflater.INSTANCE, true);
    }

    /**
     * Sends a forced data refresh first, then wires the buttons from whatever product list AppData
     * holds at this moment.
     */
    @Override
    public final void bindViews(ViewBinding binding) {
        refreshData(true);
        bindProducts();
    }

    /**
     * Builds and shows a confirm dialog for spending the product's coins on it. The options are
     * assigned twice, so only the last value of each field counts. The effective settings are:
     * focus requested, destroyed on dismiss, back press and outside touch ignored, and a
     * scale-alpha animation from the centre.
     */
    public final void showExchangePopup(ProductConfig product) {
        Context context = getContext();
        PopupOptions popupOptions = new PopupOptions();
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
        popupOptions.popupAnimation = PopupAnimationType.ScaleAlphaFromCenter;

        String title = "VIP兑换";
        // The (int) cast drops any fraction of the coin price, so the text can show less than the
        // stored value.
        String message = "是否花费" + (int) product.getCoin() + "个R币兑换" + product.getName() + "?";
        b_2 confirmListener = new b_2(14, this, product);
        a_2 cancelListener = new a_2(this, 14);
        ConfirmPopupView popupView = new ConfirmPopupView(context);
        popupView.K = false;
        popupView.u = 0;
        popupView.p();
        popupView.C = title;
        popupView.D = message;
        popupView.E = null;
        popupView.F = "取消";
        popupView.G = "确定";
        popupView.w = cancelListener;
        popupView.x = confirmListener;
        popupView.K = false;
        popupView.c = popupOptions;
        // Kept in a public field, so the dialog stays reachable after this method returns.
        confirmPopup = popupView;

        popupView.o();
    }

    /**
     * A BaseAction(17) is posted only when force is true. The refresh request is sent in both
     * cases.
     */
    public final void refreshData(boolean force) {
        if (force) {
            TaskRunner.post(new BaseAction(17));
        }
        ApiClient.request("/api/apk/refresh", null, DEFAULT_INDEX, Boolean.TRUE, new ResponseCallback(this, 7));
    }

    /**
     * Products with a day count other than 1, 30, 90, 180 or 360 are ignored. If two products
     * share a day count, the later one in the list sets that button. With an empty list, no
     * listener is attached and the coin texts keep their layout values.
     */
    public final void bindProducts() {
        ViewBinding currentBinding = this.binding;
        s_2.f(currentBinding);
        UserVipBinding vipBinding = (UserVipBinding) currentBinding;
        AppConfig appConfig = AppData.appConfig;
        // The balance is truncated to an int for display.
        String coinText = "R币:" + (int) UserStore.getUser().getBalance();
        vipBinding.balanceText.setText(coinText);
        List products = AppData.productConfigs;
        if (!products.isEmpty()) {
            for (ProductConfig product : (List<ProductConfig>) products) {
                int days = product.getDays();
                switch (days) {
                    case 1: {
                        ViewBinding buttonBinding = this.binding;
                        s_2.f(buttonBinding);
                        ((UserVipBinding) buttonBinding).day1Button.setOnClickListener(new ProductClickListener(this, product, 0));
                        ViewBinding textBinding = this.binding;
                        s_2.f(textBinding);
                        ((UserVipBinding) textBinding).day1Coin.setText(String.valueOf((int) product.getCoin()));
                        break;
                    }
                    case 30: {
                        ViewBinding buttonBinding = this.binding;
                        s_2.f(buttonBinding);
                        ((UserVipBinding) buttonBinding).day30Button.setOnClickListener(new ProductClickListener(this, product, 1));
                        ViewBinding textBinding = this.binding;
                        s_2.f(textBinding);
                        ((UserVipBinding) textBinding).day30Coin.setText(String.valueOf((int) product.getCoin()));
                        break;
                    }
                    case 90: {
                        ViewBinding buttonBinding = this.binding;
                        s_2.f(buttonBinding);
                        ((UserVipBinding) buttonBinding).day90Button.setOnClickListener(new ProductClickListener(this, product, 2));
                        ViewBinding textBinding = this.binding;
                        s_2.f(textBinding);
                        ((UserVipBinding) textBinding).day90Coin.setText(String.valueOf((int) product.getCoin()));
                        break;
                    }
                    case 180: {
                        ViewBinding buttonBinding = this.binding;
                        s_2.f(buttonBinding);
                        ((UserVipBinding) buttonBinding).day180Button.setOnClickListener(new ProductClickListener(this, product, 3));
                        ViewBinding textBinding = this.binding;
                        s_2.f(textBinding);
                        ((UserVipBinding) textBinding).day180Coin.setText(String.valueOf((int) product.getCoin()));
                        break;
                    }
                    case 360: {
                        ViewBinding buttonBinding = this.binding;
                        s_2.f(buttonBinding);
                        ((UserVipBinding) buttonBinding).day360Button.setOnClickListener(new ProductClickListener(this, product, 4));
                        ViewBinding textBinding = this.binding;
                        s_2.f(textBinding);
                        ((UserVipBinding) textBinding).day360Coin.setText(String.valueOf((int) product.getCoin()));
                        break;
                    }
                }
            }
        }

    }
}
