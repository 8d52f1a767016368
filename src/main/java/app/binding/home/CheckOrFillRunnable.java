/*
 * Runnable that dispatches by kind to one of four actions. It checks a domain through
 * CacheManager, shows a share QR code, or fills the account info or VIP products on a user screen.
 * Any target that is a BindingFragment whose binding is already null is skipped, so a task that
 * runs after onDestroy does nothing.
 */
package app.binding.home;

import app.net.CacheManager;
import app.net.DomainResult;
import com.star.rstar.base.BindingFragment;
import com.star.rstar.ui.mainnavigation.shared.ShareFragment;
import com.star.rstar.ui.mainnavigation.user.UserInfoFragment;
import com.star.rstar.ui.mainnavigation.user.UserVipFragment;

/**
 * Lambda group of Runnables, picked by kind: 9 checks one domain, 11 shows the share URL and QR code, 13 fills the
 * account info, 14 the VIP products. A screen whose binding onDestroy has cleared is skipped.
 */
public final class CheckOrFillRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public CheckOrFillRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Pattern matching binds fragment only when target is a BindingFragment, so non-fragment
        // targets such as the kind 9 DomainResult pass this check.
        if (target instanceof BindingFragment<?> fragment && fragment.binding == null) {
            return;
        }
        switch (kind) {
            // Kind 9's target is a DomainResult, not a screen, and the domain check updates
            // CacheManager's shared list.
            case 9 -> CacheManager.checkDomain((DomainResult) target);
            case 11 -> ((ShareFragment) target).showQrCode();
            case 13 -> ((UserInfoFragment) target).updateInfo();
            case 14 -> ((UserVipFragment) target).bindProducts();
            default -> { }
        }
    }
}
