/*
 * Writes one debug line under the tag Navigation per destination change, reading only the
 * destination and changing no state.
 */
package navigation;

import android.os.Bundle;
import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * Logs each destination the controller moves to.
 */
public final class NavDestinationLogger implements NavController.OnDestinationChangedListener {
    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        Log.d("Navigation", "destination " + destination.getDisplayName());
    }
}
