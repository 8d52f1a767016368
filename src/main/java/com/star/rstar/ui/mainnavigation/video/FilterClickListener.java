/*
 * Handles taps on VideoCollectionFragment's category and tag radio buttons. Type 0 resets the
 * category and rebuilds the tags, type 1 clears the tag filter, and any other type uses the tapped
 * button's tag as the filter.
 */
package com.star.rstar.ui.mainnavigation.video;

import android.view.View;

public final class FilterClickListener implements View.OnClickListener {

    public final int type;
    public final VideoCollectionFragment collectionFragment;

    public FilterClickListener(VideoCollectionFragment collectionFragment, int type) {
        this.type = type;
        this.collectionFragment = collectionFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoCollectionFragment fragment = collectionFragment;
        switch (type) {
            // selectCategory rebuilds the tag buttons and starts a fresh load itself.
            case 0: {
                fragment.category = "全部分类";
                fragment.searchId = "";
                fragment.selectCategory("全部分类");
                return;
            }
            case 1: {
                fragment.remark = "全部标签";
                fragment.loadVideos(true);
                return;
            }
            case 2: {
                // The tag holds the trimmed mark set by selectCategory; a view without a tag makes
                // toString throw a NullPointerException.
                fragment.remark = view.getTag().toString();
                fragment.loadVideos(true);
                return;
            }
            default: {
                fragment.remark = view.getTag().toString();
                fragment.loadVideos(true);
                return;
            }
        }
    }
}
