/*
 * Dispatches popup confirm behaviour by kind. Kind 14 closes the confirm popup, posts a
 * BackgroundTask and sends the product id to the exchange endpoint. The reply goes to a
 * ResponseHandler given the product and the fragment.
 */
package com.star.rstar.ui.mainnavigation.user;

import com.lxj.xpopup.core.BasePopupView;
import com.star.rstar.base.BackgroundTask;
import com.star.rstar.models.api.ProductConfig;

import java.util.Collections;

import app.binding.user.ResponseHandler;
import app.net.ResourceFetcher;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import task.TaskExecutor;

/**
 * Lambda group of popup confirm listeners, picked by kind: 14 exchanges the VIP product (data) for
 * coins.
 */
public final class VipExchangeConfirmListener implements OnConfirmListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public VipExchangeConfirmListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 14 -> {
                // target must be a UserVipFragment, and data must be a ProductConfig.
                UserVipFragment fragment = (UserVipFragment) target;
                BasePopupView popup = fragment.confirmPopup;
                // The popup closes before the request starts, so the reply never finds it still
                // open.
                if (popup != null) {
                    popup.dismiss();
                }
                TaskExecutor.post(new BackgroundTask(18));
                // The request body has a single entry, the product id.
                ResourceFetcher.requestApi("/api/apk/exchange", Collections.singletonMap("id", ((ProductConfig) data).getId()),
                        0, true, new ResponseHandler(data, fragment, 1));
            }
            default -> { }
        }
    }
}
