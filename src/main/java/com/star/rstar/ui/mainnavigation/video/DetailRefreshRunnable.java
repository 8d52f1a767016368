/*
 * Applies the outcome of a load step to a VideoDetailFragment's list, chosen by an action code, in
 * the same way RefreshRunnable does for VideoCollectionFragment. With refresh set, the list is
 * emptied first. Then the LoadMoreAdapter footer is updated, and for every code except 0,
 * isLoading is cleared so that another load can start.
 */
package com.star.rstar.ui.mainnavigation.video;

import loadmore.LoadMoreAdapter;

public final class DetailRefreshRunnable implements Runnable {
    public final int action;
    public final boolean refresh;
    public final VideoDetailFragment detailFragment;

    /**
     * action picks the branch in run: 0 marks the load complete, 1 and 2 show the finished state,
     * and 3 or any other value shows failure.
     */
    public DetailRefreshRunnable(boolean refresh, VideoDetailFragment detailFragment, int action) {
        this.action = action;
        this.refresh = refresh;
        this.detailFragment = detailFragment;
    }

    @Override
    public final void run() {
        VideoDetailFragment fragment = detailFragment;
        switch (action) {
            // Unlike every other branch, this one leaves isLoading unchanged.
            case 0: {
                if (refresh) {
                    fragment.clearItems();
                }

                LoadMoreAdapter adapter = fragment.adapter;
                // The adapter field may be null, and then only the list and the flag are updated.
                if (adapter != null) {
                    adapter.onLoadComplete();
                }

                return;
            }
            case 1: {
                if (refresh) {
                    // Resetting totalCount on refresh discards the previous result count together
                    // with the items before the finished footer is shown.
                    fragment.pager.totalCount = 0;
                    fragment.clearItems();
                }

                LoadMoreAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.showFinished();
                }

                fragment.isLoading = false;
                return;
            }
            case 2: {
                if (refresh) {
                    fragment.pager.totalCount = 0;
                    fragment.clearItems();
                }

                LoadMoreAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.showFinished();
                }

                fragment.isLoading = false;
                return;
            }
            case 3: {
                if (refresh) {
                    fragment.clearItems();
                }

                LoadMoreAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.showFailed();
                }

                fragment.isLoading = false;
                return;
            }
            default: {
                if (refresh) {
                    fragment.clearItems();
                }

                LoadMoreAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.showFailed();
                }

                fragment.isLoading = false;
                return;
            }
        }
    }
}
