/*
 * Passes a config-fetch completion back to the recharge screen by posting a RefreshTask with the
 * same type to TaskExecutor. Both RefreshTask types call refreshRechargeList, so the type is only
 * carried through.
 */
package app.binding.user;

import com.star.rstar.base.CompletionCallback;
import com.star.rstar.ui.mainnavigation.user.UserReChargeFragment;

import task.TaskExecutor;

public final class CompleteCallback implements CompletionCallback {
    public final int type;
    public final UserReChargeFragment fragment;

    public CompleteCallback(UserReChargeFragment userReChargeFragment, int i) {
        this.type = i;
        this.fragment = userReChargeFragment;
    }

    @Override // com.star.rstar.base.CompletionCallback
    public final void complete() {
        int i = this.type;
        UserReChargeFragment userReChargeFragment = this.fragment;

        switch (i) {
            case 0:
                // Posting instead of calling directly makes the list refresh run as a separate
                // task on the executor.
                TaskExecutor.post(new RefreshTask(userReChargeFragment, 0));
                return;
            default:
                TaskExecutor.post(new RefreshTask(userReChargeFragment, 1));
                return;
        }
    }
}
