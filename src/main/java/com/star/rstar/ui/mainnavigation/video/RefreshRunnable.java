/*
 * Applies the state of a VideoCollectionFragment load to its list and LoadMoreAdapter footer,
 * chosen by an action code. loadVideos posts action 0 through TaskExecutor before it sends the
 * request. Every other code ends a load by clearing loading, which lets loadVideos start the next
 * request.
 */
package com.star.rstar.ui.mainnavigation.video;

import loadmore.LoadMoreAdapter;

public final class RefreshRunnable implements Runnable {

    public final int action;
    public final boolean refresh;
    public final VideoCollectionFragment collectionFragment;

    /**
     * action 0 marks loading complete, 1 and 2 show the finished footer, and 3 or any other value
     * shows the failed footer.
     */
    public RefreshRunnable(boolean refresh, VideoCollectionFragment collectionFragment, int action) {
        this.action = action;
        this.refresh = refresh;
        this.collectionFragment = collectionFragment;
    }

    @Override
    public final void run() {
        VideoCollectionFragment fragment = this.collectionFragment;
        switch (action) {
            case 0: {
                // On refresh, resetList empties the shared item list in place and scrolls back to
                // the top, so results from the previous filter are removed.
                if (refresh) {
                    fragment.resetList();
                }

                LoadMoreAdapter adapter = fragment.adapter;
                // bindViews triggers the first load before it assigns adapter, so adapter can
                // still be null when this runs.
                if (adapter != null) {
                    adapter.onLoadComplete();
                }
                return;
            }
            case 1: {
                if (refresh) {
                    // Zeroing totalCount on refresh drops the previous count along with the items.
                    fragment.paging.totalCount = 0;
                    fragment.resetList();
                }

                LoadMoreAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.showFinished();
                }

                fragment.loading = false;
                return;
            }
            case 2: {
                if (refresh) {
                    fragment.paging.totalCount = 0;
                    fragment.resetList();
                }

                LoadMoreAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.showFinished();
                }

                fragment.loading = false;
                return;
            }
            case 3: {
                if (refresh) {
                    fragment.resetList();
                }

                LoadMoreAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.showFailed();
                }

                fragment.loading = false;
                return;
            }
            default: {
                if (refresh) {
                    fragment.resetList();
                }

                LoadMoreAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.showFailed();
                }

                fragment.loading = false;
                return;
            }
        }
    }
}
