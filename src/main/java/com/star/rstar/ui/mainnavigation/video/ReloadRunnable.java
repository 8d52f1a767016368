/*
 * Either records a failed load on VideoCollectionFragment or asks it for the next page, depending
 * on the action code.
 */
package com.star.rstar.ui.mainnavigation.video;

import loadmore.LoadMoreAdapter;

public final class ReloadRunnable implements Runnable {

    public final int action;
    public final VideoCollectionFragment collectionFragment;

    public ReloadRunnable(VideoCollectionFragment collectionFragment, int action) {
        this.action = action;
        this.collectionFragment = collectionFragment;
    }

    @Override
    public final void run() {
        VideoCollectionFragment fragment = collectionFragment;
        switch (action) {
            case 0: {
                LoadMoreAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    // Clearing loading afterwards lets a later loadVideos call go ahead.
                    adapter.showFailed();
                }

                fragment.loading = false;
                return;
            }
            default: {
                // loadVideos(false) returns without a request when paging has no more pages or
                // another load is running.
                fragment.loadVideos(false);
                return;
            }
        }
    }
}
