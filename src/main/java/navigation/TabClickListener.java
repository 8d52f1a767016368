/*
 * One instance per tab, with the index fixed at construction, so the click handler only looks up
 * the destination and asks navHostFragment's controller to go there.
 */
package navigation;

import android.view.View;

import com.star.rstar.R;
import com.star.rstar.ui.mainnavigation.MainNavigationFragment;

/**
 * A tab's click: 0 home, 1 user, 2 share, any other the video collection; navigates the main
 * screen's child navigation controller there.
 */
public final class TabClickListener implements View.OnClickListener {
    public final MainNavigationFragment fragment;
    public final int index;

    public TabClickListener(MainNavigationFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        int destination = switch (index) {
            case 0 -> R.id.homeFragment;
            case 1 -> R.id.userFragment;
            case 2 -> R.id.shareFragment;
            // Any index outside 0 to 2, for example 3 or -1, lands on the video collection.
            default -> R.id.videoCollectionFragment;
        };
        fragment.navHostFragment.getNavController().navigate(destination);
    }
}
