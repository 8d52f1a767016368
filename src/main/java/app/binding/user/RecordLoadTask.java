/*
 * Updates the record screen's balance or video footer at the start and end of a load, choosing the
 * list and outcome by type. Types 0 and 1 start a load: they may clear the list and then show the
 * loading footer. Types 2 and 3 (balance) and 6 and 7 (video) end a load with onLoadComplete.
 * Types 4 and 5 (balance), and 8 and any higher type (video), end it with the finished footer.
 * Every ending type clears the matching loading flag, while the starting types leave it as it is.
 */
package app.binding.user;

import com.star.rstar.ui.mainnavigation.user.UserRecordFragment;

import loadmore.LoadMoreAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class RecordLoadTask implements Runnable {
    /**
     * Type codes run from 0 to 8; any value above 8, or any negative value, takes the
     * video-finished default branch.
     */
    public final int type;

    /**
     * When true, the list is cleared first; the ending types 2, 3, 6 and 7 also reset the page's
     * known total to 0.
     */
    public final boolean refresh;
    public final UserRecordFragment fragment;

    public RecordLoadTask(int i, UserRecordFragment userRecordFragment, boolean z) {
        this.type = i;
        this.refresh = z;
        this.fragment = userRecordFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        boolean z = this.refresh;

        UserRecordFragment userRecordFragment = this.fragment;

        switch (i) {
            // Start of a balance load; balanceLoading is left unchanged here.
            case 0:

                Intrinsics.checkNotNullParameter(userRecordFragment, "this$0");
                if (z) {
                    userRecordFragment.clearBalanceRecords();
                }
                // The adapter may be null, in which case only the optional clear happens.
                LoadMoreAdapter loadMoreAdapter = userRecordFragment.balanceAdapter;
                if (loadMoreAdapter != null) {
                    loadMoreAdapter.showLoading();
                }
                return;
            // The same start-of-load steps as type 0, applied to the video list.
            case 1:

                Intrinsics.checkNotNullParameter(userRecordFragment, "this$0");
                if (z) {
                    userRecordFragment.clearVideoRecords();
                }
                LoadMoreAdapter loadMoreAdapter2 = userRecordFragment.videoAdapter;
                if (loadMoreAdapter2 != null) {
                    loadMoreAdapter2.showLoading();
                }
                return;
            // Type 3 runs exactly these steps too.
            case 2:

                Intrinsics.checkNotNullParameter(userRecordFragment, "this$0");
                if (z) {
                    // On refresh the known total goes back to 0 before the list is cleared, so no
                    // further page is asked for until the next refresh.
                    userRecordFragment.balancePage.totalCount = 0;
                    userRecordFragment.clearBalanceRecords();
                }
                // This uses onLoadComplete, not showFinished, so the footer does not mark the list
                // as ended.
                LoadMoreAdapter loadMoreAdapter3 = userRecordFragment.balanceAdapter;
                if (loadMoreAdapter3 != null) {
                    loadMoreAdapter3.onLoadComplete();
                }
                // Each ending branch clears its loading flag after the footer change, on every
                // path, including when the adapter is null.
                userRecordFragment.balanceLoading = false;
                return;
            case 3:

                Intrinsics.checkNotNullParameter(userRecordFragment, "this$0");
                if (z) {
                    userRecordFragment.balancePage.totalCount = 0;
                    userRecordFragment.clearBalanceRecords();
                }
                LoadMoreAdapter loadMoreAdapter4 = userRecordFragment.balanceAdapter;
                if (loadMoreAdapter4 != null) {
                    loadMoreAdapter4.onLoadComplete();
                }
                userRecordFragment.balanceLoading = false;
                return;
            // Types 4 and 5 are identical: the list is cleared on refresh but its page total is
            // kept, and the footer shows finished.
            case 4:

                Intrinsics.checkNotNullParameter(userRecordFragment, "this$0");
                if (z) {
                    userRecordFragment.clearBalanceRecords();
                }
                LoadMoreAdapter loadMoreAdapter5 = userRecordFragment.balanceAdapter;
                if (loadMoreAdapter5 != null) {
                    loadMoreAdapter5.showFinished();
                }
                userRecordFragment.balanceLoading = false;
                return;
            case 5:

                Intrinsics.checkNotNullParameter(userRecordFragment, "this$0");
                if (z) {
                    userRecordFragment.clearBalanceRecords();
                }
                LoadMoreAdapter loadMoreAdapter6 = userRecordFragment.balanceAdapter;
                if (loadMoreAdapter6 != null) {
                    loadMoreAdapter6.showFinished();
                }
                userRecordFragment.balanceLoading = false;
                return;
            // Types 6 and 7 repeat types 2 and 3 for the video list, resetting videoPage's total
            // on refresh.
            case 6:

                Intrinsics.checkNotNullParameter(userRecordFragment, "this$0");
                if (z) {
                    userRecordFragment.videoPage.totalCount = 0;
                    userRecordFragment.clearVideoRecords();
                }
                LoadMoreAdapter loadMoreAdapter7 = userRecordFragment.videoAdapter;
                if (loadMoreAdapter7 != null) {
                    loadMoreAdapter7.onLoadComplete();
                }
                userRecordFragment.videoLoading = false;
                return;
            case 7:

                Intrinsics.checkNotNullParameter(userRecordFragment, "this$0");
                if (z) {
                    userRecordFragment.videoPage.totalCount = 0;
                    userRecordFragment.clearVideoRecords();
                }
                LoadMoreAdapter loadMoreAdapter8 = userRecordFragment.videoAdapter;
                if (loadMoreAdapter8 != null) {
                    loadMoreAdapter8.onLoadComplete();
                }
                userRecordFragment.videoLoading = false;
                return;
            // Type 8 and the default branch are identical and mirror types 4 and 5 for the video
            // list.
            case 8:

                Intrinsics.checkNotNullParameter(userRecordFragment, "this$0");
                if (z) {
                    userRecordFragment.clearVideoRecords();
                }
                LoadMoreAdapter loadMoreAdapter9 = userRecordFragment.videoAdapter;
                if (loadMoreAdapter9 != null) {
                    loadMoreAdapter9.showFinished();
                }
                userRecordFragment.videoLoading = false;
                return;
            default:

                Intrinsics.checkNotNullParameter(userRecordFragment, "this$0");
                if (z) {
                    userRecordFragment.clearVideoRecords();
                }
                LoadMoreAdapter loadMoreAdapter10 = userRecordFragment.videoAdapter;
                if (loadMoreAdapter10 != null) {
                    loadMoreAdapter10.showFinished();
                }
                userRecordFragment.videoLoading = false;
                return;
        }
    }
}
