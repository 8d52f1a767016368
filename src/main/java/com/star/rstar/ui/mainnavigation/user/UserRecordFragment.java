/*
 * Shows two paged record lists in one screen: balance records in items and video records in
 * extraItems. Each list has its own lock string, PagingState, loading flag, item list and
 * LoadMoreAdapter. bindViews and the wrapper's load listener (type 0 or 1) call loadBalanceRecords
 * or loadVideoRecords. Each of these queues a RecordLoadTask and requests one page with a
 * UserRecordCallback. The clear methods empty a list and notify its wrapper.
 */
package com.star.rstar.ui.mainnavigation.user;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.adapter.RechargeRecordAdapter;
import app.adapter.VideoRecordAdapter;
import com.star.rstar.databinding.FragmentRecordBinding;
import app.binding.user.RecordBindingInflater;
import app.binding.user.RecordLoadTask;
import app.binding.user.UserRecordCallback;
import app.binding.user.UserRecordLoadListener;
import loadmore.LoadMoreAdapter;
import loadmore.PagingState;
import app.net.ResourceFetcher;
import kotlin.Pair;
import task.TaskExecutor;

import com.star.rstar.base.BindingFragment;

import java.util.ArrayList;

import kotlin.collections.MapsKt;

public final class UserRecordFragment extends BindingFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Each list synchronizes on its own string, so a balance load never waits on a video load.
     */
    public final String balanceQueryLocker = "balanceQueryLocker";
    public final String videoQueryLocker = "videoQueryLocker";
    public final PagingState balancePage = new PagingState(1);
    public final PagingState videoPage = new PagingState(1);
    public LoadMoreAdapter balanceAdapter;
    public LoadMoreAdapter videoAdapter;
    /**
     * The record adapters hold these lists directly, so clearing or filling them changes what is
     * shown once the LoadMoreAdapter is notified.
     */
    public final ArrayList balanceItems = new ArrayList<>();
    public final ArrayList videoItems = new ArrayList<>();
    /**
     * The load methods set these flags before sending a request and return early while they are
     * true.
     */
    public boolean balanceLoading;
    public boolean videoLoading;

    public UserRecordFragment() {
        super(RecordBindingInflater.INSTANCE, true);
    }

    @Override
    public final void bindViews(ViewBinding viewBinding) {
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can serve
        // only one RecyclerView.
        FragmentActivity activity = requireActivity();
        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        FragmentRecordBinding listBinding2 = (FragmentRecordBinding) this.binding;
        listBinding2.items.setItemAnimator(null);
        FragmentRecordBinding listBinding3 = (FragmentRecordBinding) this.binding;
        listBinding3.items.setLayoutManager(manager);
        FragmentRecordBinding listBinding4 = (FragmentRecordBinding) this.binding;
        listBinding4.items.setItemViewCacheSize(8);

        Context context = getContext();
        RechargeRecordAdapter balanceAdp = new RechargeRecordAdapter();
        balanceAdp.items = balanceItems;
        balanceAdapter = new LoadMoreAdapter(context, balanceAdp);
        balanceAdapter.setOnLoadListener(new UserRecordLoadListener(this, 0));
        FragmentRecordBinding listBinding5 = (FragmentRecordBinding) this.binding;
        listBinding5.items.setAdapter(balanceAdapter);
        // The first balance page is requested with reset true as soon as its adapter is attached.
        // The video list repeats the same steps below.
        loadBalanceRecords(true);
        FragmentActivity activity2 = requireActivity();
        LinearLayoutManager manager1 = new LinearLayoutManager(activity2, RecyclerView.VERTICAL, false);
        FragmentRecordBinding listBinding6 = (FragmentRecordBinding) this.binding;
        listBinding6.extraItems.setItemAnimator(null);
        FragmentRecordBinding listBinding7 = (FragmentRecordBinding) this.binding;
        listBinding7.extraItems.setLayoutManager(manager1);
        FragmentRecordBinding listBinding8 = (FragmentRecordBinding) this.binding;
        listBinding8.extraItems.setItemViewCacheSize(8);
        Context context2 = getContext();
        VideoRecordAdapter videoAdp = new VideoRecordAdapter();
        videoAdp.items = videoItems;
        videoAdapter = new LoadMoreAdapter(context2, videoAdp);
        videoAdapter.setOnLoadListener(new UserRecordLoadListener(this, 1));
        FragmentRecordBinding listBinding9 = (FragmentRecordBinding) this.binding;
        listBinding9.extraItems.setAdapter(videoAdapter);
        loadVideoRecords(true);
    }

    /**
     * Requests the balance (transaction) records from the server.
     *
     * @param reset If true, restarts paging from the first page.
     *              If false, fetches only if more pages are available.
     */
    public final void loadBalanceRecords(boolean reset) {
        String lock = this.balanceQueryLocker;
        // The page check, the busy check and setting balanceLoading all happen under one lock. Two
        // concurrent calls therefore cannot both pass and send the same page twice.
        synchronized (lock) {
            // Without a reset, load only when more pages remain.
            if (reset) {
                balancePage.reset();
            } else if (!reset) {
                if (!balancePage.hasMore()) {
                    return;
                }
            }

            // Abort if another balance query is already in progress.
            if (balanceLoading) {
                // A reset call that arrives while a load is running has already reset balancePage,
                // yet it sends nothing.
                return;
            }
            balanceLoading = true;
            if (reset) {
                balancePage.reset();
            }

            // RecordLoadTask is queued before the request, with the same type 0 and reset flag as
            // the callback.
            TaskExecutor.execute(new RecordLoadTask(0, this, reset));
            String pageStr = String.valueOf(balancePage.currentPage);
            String limitStr = String.valueOf(balancePage.pageSize);
            // The page values are read after any reset, so currentPage 1 and pageSize 20 give
            // page=1 and limit=20.
            Pair param1 = new Pair("page", pageStr);
            Pair param2 = new Pair("limit", limitStr);
            ResourceFetcher.requestApi("/api/apk/balanceRecord", MapsKt.mapOf(param1, param2), 0, true,
                    new UserRecordCallback(0, this, reset));
            return;
        }
    }

    /**
     * Mirrors loadBalanceRecords with the video lock, flag and page state, using type 1.
     */
    public final void loadVideoRecords(boolean reset) {
        String lock = this.videoQueryLocker;
        synchronized (lock) {
            if (reset) {
                videoPage.reset();
            } else if (!reset) {
                if (!videoPage.hasMore()) {
                    return;
                }
            }

            // Abort if another video query is already in progress.
            if (videoLoading) {
                return;
            }
            videoLoading = true;
            if (reset) {
                videoPage.reset();
            }

            TaskExecutor.execute(new RecordLoadTask(1, this, reset));
            String pageStr = String.valueOf(videoPage.currentPage);
            String limitStr = String.valueOf(videoPage.pageSize);
            Pair param1 = new Pair("page", pageStr);
            Pair param2 = new Pair("limit", limitStr);
            ResourceFetcher.requestApi("/api/apk/videoRecord", MapsKt.mapOf(param1, param2), 0, true,
                    new UserRecordCallback(1, this, reset));
            return;
        }
    }

    /**
     * Empties the list in place, keeping the reference the adapter holds. The notify is skipped
     * before bindViews has created the wrapper.
     */
    public final void clearBalanceRecords() {
        balanceItems.clear();
        RecyclerView.Adapter adapter = balanceAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does for the video list and its wrapper what clearBalanceRecords does for the balance list.
     */
    public final void clearVideoRecords() {
        videoItems.clear();
        RecyclerView.Adapter adapter = videoAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
