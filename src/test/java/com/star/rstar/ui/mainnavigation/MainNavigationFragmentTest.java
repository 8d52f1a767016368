/*
 * Clicks each bottom tab of the main screen in turn and checks three things. The matching fragment
 * must become primary in MainNavigationFragment's nav host, and the current tab id must follow.
 * Only the clicked tab may carry the marked look, white text at font_50, while the tab just left
 * goes back to lightGray at font_48. The order ends on home, so the starting tab is both left and
 * entered again.
 */
package com.star.rstar.ui.mainnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.star.rstar.R;
import com.star.rstar.ui.app.MainActivity;
import com.star.rstar.ui.mainnavigation.home.HomeFragment;
import com.star.rstar.ui.mainnavigation.shared.ShareFragment;
import com.star.rstar.ui.mainnavigation.user.UserFragment;
import com.star.rstar.ui.mainnavigation.video.VideoCollectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MainNavigationFragmentTest {

    @Test
    public void eachTabOpensItsScreenAndMarksOnlyItself() {
        StandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainNavigationFragment nav = (MainNavigationFragment) ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.app_nav)).getChildFragmentManager().getPrimaryNavigationFragment();
        // Both sizes are read from the same dimens the app uses, so the comparison holds at any
        // density; the 0.01 delta absorbs float rounding.
        float marked = main.getResources().getDimension(R.dimen.font_50);
        float plain = main.getResources().getDimension(R.dimen.font_48);
        // Each row pairs a tab view with the nav destination id it must select, and screens holds
        // the fragment class expected at the same index.
        int[][] tabs = {{R.id.main_nav_hj, R.id.videoCollectionFragment}, {R.id.main_nav_fx, R.id.shareFragment},
                {R.id.main_nav_my, R.id.userFragment}, {R.id.main_nav_home, R.id.homeFragment}};
        Class<?>[] screens = {VideoCollectionFragment.class, ShareFragment.class, UserFragment.class, HomeFragment.class};

        // Home is marked at start, so it is the first tab expected to lose its mark.
        TextView previous = main.findViewById(R.id.main_nav_home);
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = main.findViewById(tabs[i][0]);
            tab.performClick();
            // The click's navigation is posted to the main looper, so the looper is idled before
            // anything is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screens[i].isInstance(nav.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment()));
            assertEquals(tabs[i][1], nav.getCurrentTabId());
            assertEquals(Color.WHITE, tab.getCurrentTextColor());
            assertEquals(marked, tab.getTextSize(), 0.01f);
            // The tab left goes back to the panel's plain, readable look.
            assertEquals(main.getColor(R.color.lightGray), previous.getCurrentTextColor());
            assertEquals(plain, previous.getTextSize(), 0.01f);
            previous = tab;
        }
    }
}
