/*
 * Adds a page of parsed videos to the list of the home, video collection or video detail screen
 * once NetworkResponseCallback has a non-empty result. Each branch clears the list if asked,
 * appends the videos, tells the adapter which rows are new, then sets the footer to finished or
 * ready according to the paging state's hasMore, and clears the loading flag. The kind must match
 * the target type: 0 home, 1 collection, any other kind detail.
 */
package app.binding.home;

import androidx.recyclerview.widget.RecyclerView;

import com.star.rstar.base.BindingFragment;
import com.star.rstar.ui.mainnavigation.home.HomeFragment;
import com.star.rstar.ui.mainnavigation.video.VideoCollectionFragment;
import com.star.rstar.ui.mainnavigation.video.VideoDetailFragment;

import java.util.ArrayList;
import java.util.List;

import loadmore.LoadMoreAdapter;

public final class VideoAppendTask implements Runnable {
    public final int kind;
    /**
     * When true the list is cleared before appending, so the page replaces the old results instead
     * of following them.
     */
    public final boolean refresh;
    public final BindingFragment target;
    /**
     * Holds the caller's list itself, as assigned in the constructor; its entries are appended as
     * they are.
     */
    public final List videos;

    public VideoAppendTask(final boolean b, final BindingFragment bindingFragment, final ArrayList list, final int kind) {
        this.kind = kind; this.refresh = b; this.target = bindingFragment; this.videos = list;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        switch (kind) {
            case 0 -> {
                final HomeFragment homeFragment = (HomeFragment) this.target;
                final int defaultIndex = HomeFragment.DEFAULT_INDEX;
                if (this.refresh) {
                    homeFragment.resetList();
                }
                final ArrayList items = homeFragment.items;
                // The size is read after the optional reset and before addAll, so it is the first
                // new position: with 20 rows and 10 new videos the adapter is told of rows 20 to
                // 29.
                final int size = items.size();
                items.addAll(this.videos);
                RecyclerView.Adapter adapter = homeFragment.adapter;
                adapter.notifyItemRangeInserted(size, this.videos.size());
                // NetworkResponseCallback updated this paging state's total and page before it
                // started this task, so the check uses the values of this reply.
                if (!homeFragment.paging.hasMore()) {
                    LoadMoreAdapter loadMoreAdapter = homeFragment.adapter;
                    if (loadMoreAdapter != null) {
                        loadMoreAdapter.showFinished();
                    }
                }
                else {
                    LoadMoreAdapter loadMoreAdapter = homeFragment.adapter;
                    if (loadMoreAdapter != null) {
                        loadMoreAdapter.onLoadComplete();
                    }
                }
                // Clearing loading last lets ScrollListener start the next request once the new
                // rows and footer are in place.
                homeFragment.loading = false;
            }
            case 1 -> {
                final VideoCollectionFragment videoCollectionFragment = (VideoCollectionFragment) this.target;
                final int defaultIndex2 = VideoCollectionFragment.DEFAULT_INDEX;
                // The collection branch repeats the home steps on its own fragment fields and the
                // same footer rules.
                if (this.refresh) {
                    videoCollectionFragment.resetList();
                }
                final ArrayList items2 = videoCollectionFragment.items;
                final int size2 = items2.size();
                items2.addAll(this.videos);
                RecyclerView.Adapter adapter2 = videoCollectionFragment.adapter;
                adapter2.notifyItemRangeInserted(size2, this.videos.size());
                if (!videoCollectionFragment.paging.hasMore()) {
                    LoadMoreAdapter loadMoreAdapter2 = videoCollectionFragment.adapter;
                    if (loadMoreAdapter2 != null) {
                        loadMoreAdapter2.showFinished();
                    }
                }
                else {
                    LoadMoreAdapter loadMoreAdapter2 = videoCollectionFragment.adapter;
                    if (loadMoreAdapter2 != null) {
                        loadMoreAdapter2.onLoadComplete();
                    }
                }
                videoCollectionFragment.loading = false;
            }
            default -> {
                final VideoDetailFragment videoDetailFragment = (VideoDetailFragment) this.target;
                final int defaultFlag = VideoDetailFragment.DEFAULT_FLAG;
                // The detail screen uses clearItems, pager and isLoading where the other two use
                // resetList, paging and loading.
                if (this.refresh) {
                    videoDetailFragment.clearItems();
                }
                final ArrayList items3 = videoDetailFragment.items;
                final int size3 = items3.size();
                items3.addAll(this.videos);
                RecyclerView.Adapter adapter3 = videoDetailFragment.adapter;
                adapter3.notifyItemRangeInserted(size3, this.videos.size());
                if (!videoDetailFragment.pager.hasMore()) {
                    LoadMoreAdapter loadMoreAdapter3 = videoDetailFragment.adapter;
                    if (loadMoreAdapter3 != null) {
                        loadMoreAdapter3.showFinished();
                    }
                }
                else {
                    LoadMoreAdapter loadMoreAdapter3 = videoDetailFragment.adapter;
                    if (loadMoreAdapter3 != null) {
                        loadMoreAdapter3.onLoadComplete();
                    }
                }
                videoDetailFragment.isLoading = false;
            }
        }
    }
}
