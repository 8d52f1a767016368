/*
 * Handles the success and failure of a redemption request, chosen by type. Type 0 expects a CDK
 * code string and a recharge fragment: it toasts the redeemed code, then requests /api/apk/refresh
 * with CdkExchangeCallback type 1 to reload the account. Any other type expects a ProductConfig
 * and a VIP fragment; it toasts the product name and reloads the VIP data.
 */
package app.binding.user;

import com.star.rstar.base.BackgroundTask;
import com.star.rstar.base.BindingFragment;
import com.star.rstar.models.api.ProductConfig;
import com.star.rstar.ui.mainnavigation.user.UserReChargeFragment;
import com.star.rstar.ui.mainnavigation.user.UserVipFragment;
import com.star.rstar.util.ToastUtil;

import task.TaskExecutor;
import app.net.ResourceFetcher;
import app.net.ResultCallback;
import okhttp3.b0_2;

public final class ResponseHandler implements ResultCallback {
    public final int type;

    /**
     * A String for type 0 or a ProductConfig otherwise; a mismatch with the type throws
     * ClassCastException on success.
     */
    public final Object data;
    /**
     * Cast to UserReChargeFragment for type 0 and to UserVipFragment otherwise.
     */
    public final BindingFragment fragment;

    public ResponseHandler(Object obj, BindingFragment bindingFragment, int i) {
        this.type = i;
        this.data = obj;
        this.fragment = bindingFragment;
    }

    @Override // app.net.ResultCallback
    public final void onSuccess(b0_2 call, String str) {
        int i = this.type;

        BindingFragment bindingFragment = this.fragment;

        Object obj = this.data;

        switch (i) {
            case 0:

                ToastUtil.show("您已成功兑换CDK " + ((String) obj));
                UserReChargeFragment userReChargeFragment = (UserReChargeFragment) bindingFragment;
                ResourceFetcher.requestApi("/api/apk/refresh", null, 0, Boolean.TRUE, new CdkExchangeCallback(userReChargeFragment, 1));
                return;

            default:

                ToastUtil.show("您已成功兑换" + ((ProductConfig) obj).getName());
                UserVipFragment userVipFragment = (UserVipFragment) bindingFragment;
                userVipFragment.refreshData(false);
                return;
        }
    }

    @Override // app.net.ResultCallback
    public final void onError(b0_2 call, Integer num, String str) {
        int i = this.type;

        switch (i) {
            case 0:

                // A failure posts BackgroundTask 12 for type 0 or 19 otherwise, then shows the
                // server's message; nothing is refreshed.
                TaskExecutor.post(new BackgroundTask(12));
                ToastUtil.show(str);
                return;

            default:

                TaskExecutor.post(new BackgroundTask(19));
                ToastUtil.show(str);
                return;
        }
    }
}
