/*
 * Refreshes the recharge screen's list; CompleteCallback posts it to TaskExecutor after a config
 * fetch completes.
 */
package app.binding.user;

import com.star.rstar.ui.mainnavigation.user.UserReChargeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshTask implements Runnable {
    /**
     * Only carried through from CompleteCallback: case 0 and the default branch both call
     * refreshRechargeList, so every value acts the same.
     */
    public final int type;

    public final UserReChargeFragment fragment;

    public RefreshTask(UserReChargeFragment userReChargeFragment, int i) {
        this.type = i;
        this.fragment = userReChargeFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        UserReChargeFragment userReChargeFragment = this.fragment;

        switch (i) {
            case 0:
                // Fails fast on a null fragment before the refresh is attempted.
                Intrinsics.checkNotNullParameter(userReChargeFragment, "this$0");
                userReChargeFragment.refreshRechargeList();
                return;
            default:
                Intrinsics.checkNotNullParameter(userReChargeFragment, "this$0");
                userReChargeFragment.refreshRechargeList();
                return;
        }
    }
}
