/*
 * Dispatches clicks by kind. Kind 5 stores the clicked category's name on the collection fragment,
 * clears its search id and asks it to select that category.
 */
package com.star.rstar.ui.mainnavigation.video;

import android.view.View;

import com.star.rstar.models.api.CategoryConfig;

/**
 * Click lambdas of the app. Kind 5 selects the collection category held in second.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first, second;

    public CategoryClickListener(int kind, Object first, Object second) {
        this.kind = kind; this.first = first; this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 5 -> {
                // first must be a VideoCollectionFragment, and second a CategoryConfig.
                VideoCollectionFragment fragment = (VideoCollectionFragment) this.first;
                String name = ((CategoryConfig) this.second).getName();
                fragment.category = name;
                fragment.searchId = "";
                // The fields are set before this call, so selectCategory sees the new category and
                // the cleared search.
                fragment.selectCategory(name);
            }
            default -> { }
        }
    }
}
