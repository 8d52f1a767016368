/*
 * Appends a fetched page of records to one of the record screen's two lists and updates that
 * list's load-more footer. Type 0 works on the balance list and every other type on the video
 * list. Each branch may clear the list first, then appends, reports the inserted range to the
 * adapter, picks the finished or load-complete footer from the page's hasMore, and clears the
 * matching loading flag.
 */
package app.binding.user;

import androidx.recyclerview.widget.RecyclerView;

import com.star.rstar.ui.mainnavigation.user.UserRecordFragment;

import java.util.ArrayList;
import java.util.List;

import loadmore.LoadMoreAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class RecordAppendTask implements Runnable {
    public final int type;

    /**
     * When true, the target list is cleared before the new items are added, so the page replaces
     * the list instead of extending it.
     */
    public final boolean refresh;
    public final UserRecordFragment fragment;
    /**
     * The page of records to append; if it is null, run throws at the non-null check.
     */
    public final List items;

    public RecordAppendTask(boolean z, UserRecordFragment userRecordFragment, ArrayList arrayList, int i) {
        this.type = i;
        this.refresh = z;
        this.fragment = userRecordFragment;
        this.items = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        boolean z = this.refresh;
        List list = this.items;

        UserRecordFragment userRecordFragment = this.fragment;

        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(userRecordFragment, "this$0");
                Intrinsics.checkNotNullParameter(list, "$balances");
                if (z) {
                    userRecordFragment.clearBalanceRecords();
                }
                // The old size is read before addAll so the insert notice covers only the new
                // rows: 20 existing plus 10 fetched reports positions 20 through 29.
                int size2 = userRecordFragment.balanceItems.size();
                userRecordFragment.balanceItems.addAll(list);
                RecyclerView.Adapter adapter2 = userRecordFragment.balanceAdapter;
                Intrinsics.checkNotNull(adapter2);
                adapter2.notifyItemRangeInserted(size2, list.size());
                // With no further page the footer switches to finished; otherwise onLoadComplete
                // is called and more pages remain possible.
                if (!userRecordFragment.balancePage.hasMore()) {
                    LoadMoreAdapter loadMoreAdapter3 = userRecordFragment.balanceAdapter;
                    if (loadMoreAdapter3 != null) {
                        loadMoreAdapter3.showFinished();
                    }
                } else {
                    LoadMoreAdapter loadMoreAdapter4 = userRecordFragment.balanceAdapter;
                    if (loadMoreAdapter4 != null) {
                        loadMoreAdapter4.onLoadComplete();
                    }
                }
                // The loading flag is cleared only after the list and footer have been updated.
                userRecordFragment.balanceLoading = false;
                return;
            default:
                Intrinsics.checkNotNullParameter(userRecordFragment, "this$0");
                Intrinsics.checkNotNullParameter(list, "$videos");
                if (z) {
                    userRecordFragment.clearVideoRecords();
                }
                ArrayList arrayList = userRecordFragment.videoItems;
                int size = arrayList.size();
                arrayList.addAll(list);
                RecyclerView.Adapter adapter = userRecordFragment.videoAdapter;
                Intrinsics.checkNotNull(adapter);
                adapter.notifyItemRangeInserted(size, list.size());
                if (!userRecordFragment.videoPage.hasMore()) {
                    LoadMoreAdapter loadMoreAdapter = userRecordFragment.videoAdapter;
                    if (loadMoreAdapter != null) {
                        loadMoreAdapter.showFinished();
                    }
                } else {
                    LoadMoreAdapter loadMoreAdapter2 = userRecordFragment.videoAdapter;
                    if (loadMoreAdapter2 != null) {
                        loadMoreAdapter2.onLoadComplete();
                    }
                }
                userRecordFragment.videoLoading = false;
                return;
        }
    }
}
