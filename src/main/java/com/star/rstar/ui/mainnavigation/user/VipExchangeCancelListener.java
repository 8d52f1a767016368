/*
 * Dispatches popup cancel behaviour by kind. Only kind 14 acts: it closes the fragment's confirm
 * popup.
 */
package com.star.rstar.ui.mainnavigation.user;

import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.interfaces.OnCancelListener;

/**
 * Lambda group of popup cancel listeners, picked by kind: 14 closes the VIP exchange popup.
 */
public final class VipExchangeCancelListener implements OnCancelListener {
    public final Object target;
    public final int kind;

    public VipExchangeCancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCancel() {
        switch (kind) {
            case 14 -> {
                // target must be a UserVipFragment.
                BasePopupView popup = ((UserVipFragment) target).confirmPopup;
                // confirmPopup is null when no popup has been built, and then the cancel does
                // nothing.
                if (popup != null) {
                    popup.dismiss();
                }
            }
            default -> { }
        }
    }
}
