/*
 * Runs when the user confirms a recharge amount. It dismisses the confirm popup, checks that a
 * payment channel is configured, and requests pay creation with CdkExchangeCallback type 0, which
 * opens the returned payment URL.
 */
package app.binding.user;

import com.lxj.xpopup.core.BasePopupView;
import com.star.rstar.models.api.Base;
import com.star.rstar.models.api.PayConfig;
import com.star.rstar.ui.mainnavigation.user.UserReChargeFragment;
import com.star.rstar.util.ToastUtil;

import task.TaskExecutor;
import app.config.ConfigCache;
import app.net.ResourceFetcher;
import com.star.rstar.base.BackgroundTask;
import kotlin.Pair;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class PayConfirmCallback implements OnConfirmListener {
    public final UserReChargeFragment fragment;
    public final double amount;

    public PayConfirmCallback(UserReChargeFragment userReChargeFragment, double d) {
        this.fragment = userReChargeFragment;
        this.amount = d;
    }

    @Override // com.lxj.xpopup.interfaces.OnConfirmListener
    public final void onConfirm() {
        UserReChargeFragment this$0 = fragment;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BasePopupView basePopupView = this$0.confirmPopup;
        if (basePopupView != null) {
            basePopupView.dismiss();
        }
        // If there are no pay configs, or the first config's id is empty, only the toast asking
        // the user to recharge by CDK exchange is shown and no request is sent.
        if (ConfigCache.payConfigs.isEmpty()) {
            ToastUtil.show("支付系统维护中,请通过CDK兑换充值");
            return;
        }
        // Only the first configured channel is used, and its id becomes the pid parameter.
        Base base = (PayConfig) CollectionsKt.first(ConfigCache.payConfigs);
        if (base.getId().length() == 0) {
            ToastUtil.show("支付系统维护中,请通过CDK兑换充值");
            return;
        }
        TaskExecutor.post(new BackgroundTask(11));
        // The amount is truncated, not rounded, before it is sent as money: 19.9 becomes "19".
        String valueOf = String.valueOf((int) amount);
        CdkExchangeCallback cdkExchangeCallback = new CdkExchangeCallback(this$0, 0);
        ResourceFetcher.requestPay("/pay/create", MapsKt.mapOf(new Pair("money", valueOf), new Pair("pid", base.getId())), 0, Boolean.TRUE, cdkExchangeCallback);
    }
}
