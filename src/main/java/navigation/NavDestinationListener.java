/*
 * Restyles the tab bar when the navigation controller reaches a new destination. The shared state
 * is fragment.tabViews, keyed by destination id, together with the fragment's current tab id.
 */
package navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.star.rstar.R;
import com.star.rstar.ui.mainnavigation.MainNavigationFragment;

/**
 * Marks the tab of the new destination (bold, white) and un-marks the previous one.
 */
public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainNavigationFragment fragment;

    public NavDestinationListener(MainNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        View tab = fragment.tabViews.get(destination.getId());
        // A destination with no tab leaves both the styling and the current tab id untouched.
        if (tab == null) {
            return;
        }
        View previous = fragment.tabViews.get(fragment.getCurrentTabId());
        // Reselecting the current tab skips the reset and only reapplies the bold white style;
        // every tab view must be a TextView or the casts throw.
        if (previous != null && previous != tab) {
            ((TextView) previous).setTextAppearance(R.style.RegFont_48);
            ((TextView) previous).setTextColor(previous.getContext().getColor(R.color.lightGray));
        }
        ((TextView) tab).setTextAppearance(R.style.BoldFont_50);
        ((TextView) tab).setTextColor(Color.WHITE);
        fragment.setCurrentTabId(destination.getId());
    }
}
