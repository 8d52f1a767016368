/*
 * Runs one follow-up step on the record screen, chosen by type. Types 0 and 1 switch the balance
 * or video footer to failed and clear that list's loading flag. Type 2 calls
 * loadBalanceRecords(false), and any other type calls loadVideoRecords(false).
 */
package app.binding.user;

import com.star.rstar.ui.mainnavigation.user.UserRecordFragment;

import loadmore.LoadMoreAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class RecordRefreshTask implements Runnable {
    /**
     * Values above 2 and all negative values fall to the loadVideoRecords branch.
     */
    public final int type;

    public final UserRecordFragment fragment;

    public RecordRefreshTask(UserRecordFragment userRecordFragment, int i) {
        this.type = i;
        this.fragment = userRecordFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        UserRecordFragment userRecordFragment = this.fragment;

        switch (i) {
            case 0:

                Intrinsics.checkNotNullParameter(userRecordFragment, "this$0");
                // A null adapter skips the failed footer, but the loading flag is still reset to
                // false.
                LoadMoreAdapter loadMoreAdapter = userRecordFragment.balanceAdapter;
                if (loadMoreAdapter != null) {
                    loadMoreAdapter.showFailed();
                }
                userRecordFragment.balanceLoading = false;
                return;
            case 1:

                Intrinsics.checkNotNullParameter(userRecordFragment, "this$0");
                LoadMoreAdapter loadMoreAdapter2 = userRecordFragment.videoAdapter;
                if (loadMoreAdapter2 != null) {
                    loadMoreAdapter2.showFailed();
                }
                userRecordFragment.videoLoading = false;
                return;
            case 2:

                // Only the non-null check comes before the call; no list or footer state is
                // changed here.
                Intrinsics.checkNotNullParameter(userRecordFragment, "this$0");
                userRecordFragment.loadBalanceRecords(false);
                return;
            default:

                Intrinsics.checkNotNullParameter(userRecordFragment, "this$0");
                userRecordFragment.loadVideoRecords(false);
                return;
        }
    }
}
