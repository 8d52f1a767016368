package com.lxj.easyadapter;

import android.view.View;

import com.star.rstar.models.api.CategoryConfig;
import com.star.rstar.ui.mainnavigation.video.VideoCollectionFragment;

/**
 * Click lambdas of the app. Kind 5 selects the collection category held in second.
 */
public final class d_2 implements View.OnClickListener {
    public final int kind;
    public final Object first, second;

    public d_2(int kind, Object first, Object second) {
        this.kind = kind; this.first = first; this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 5 -> {
                VideoCollectionFragment fragment = (VideoCollectionFragment) this.first;
                String name = ((CategoryConfig) this.second).getName();
                fragment.category = name;
                fragment.searchId = "";
                fragment.selectCategory(name);
            }
            default -> { }
        }
    }
}
