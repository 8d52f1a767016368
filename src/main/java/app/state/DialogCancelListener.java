/*
 * A listener is built with a target and a kind, and onCancel switches on kind. Any kind other than
 * 13 does nothing.
 */
package app.state;

import com.lxj.xpopup.core.BasePopupView;
import com.star.rstar.ui.mainnavigation.user.UserReChargeFragment;

import com.lxj.xpopup.interfaces.OnCancelListener;

/**
 * Popup cancel listeners, picked by kind: 13 closes the recharge confirm popup.
 */
public final class DialogCancelListener implements OnCancelListener {
    public final Object target;
    public final int kind;

    public DialogCancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCancel() {
        switch (kind) {
            case 13 -> {
                // For kind 13, target must be a UserReChargeFragment or this cast throws. A null
                // confirmPopup means there is nothing to dismiss.
                BasePopupView popup = ((UserReChargeFragment) target).confirmPopup;
                if (popup != null) {
                    popup.dismiss();
                }
            }
            default -> { }
        }
    }
}
