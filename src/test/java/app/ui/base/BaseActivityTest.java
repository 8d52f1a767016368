/*
 * Tests MainActivity's back handling and loading overlay with the StandIn server running. Two
 * helpers find the screen on top: current reads the primary fragment of the activity's nav host,
 * and inner reads it from the nav host inside the main navigation screen. Back presses are
 * simulated both through finishAfterTransition and through the back dispatcher, and the main
 * looper is idled after each so fragment transactions finish before the next check. Toasts are
 * read from Robolectric's toast shadow.
 */
package app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.star.rstar.R;
import com.star.rstar.ext.LoadingPopup;
import com.star.rstar.ui.app.MainActivity;
import com.star.rstar.ui.mainnavigation.MainNavigationFragment;
import com.star.rstar.ui.mainnavigation.home.HomeFragment;
import com.star.rstar.ui.mainnavigation.user.UserFragment;
import com.star.rstar.ui.mainnavigation.user.UserInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * A nav host's primary navigation fragment is the destination on top of its back stack.
     */
    public static Fragment current(MainActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.app_nav))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static Fragment inner(MainNavigationFragment mainScreen) {
        return mainScreen.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** finishAfterTransition is what the platform calls on a back press that no back callback took. */
    @Test
    public void backPopsElseSecondPressWithinTwoSecondsLeaves() throws InterruptedException {
        StandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An open video detail is popped first, and the press is used up.
        Bundle args = new Bundle();
        // The detail destination takes its video as a JSON string argument.
        args.putString("video", "{\"id\":\"v1\",\"title\":\"动作片01\",\"tags\":[\"武侠\"],\"coverUrl\":\"cover-green.png\"}");
        Navigation.findNavController(main, R.id.app_nav).navigate(R.id.videoDetailFragment, args);
        // Navigation commits its fragment transactions on the main looper, so it is idled before
        // the top fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(current(main) instanceof MainNavigationFragment);
        // Called directly as an unhandled back press would be; here it pops the detail instead of
        // finishing.
        main.finishAfterTransition();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(main) instanceof MainNavigationFragment);
        assertFalse(ShadowToast.showedToast("再按一次退出"));

        // A 我的 sub-screen goes back to 我的, then the tab history back to home, each press used up.
        MainNavigationFragment mainScreen = (MainNavigationFragment) current(main);
        // Switches to the 我的 tab, whose account card then opens the info sub-screen inside the
        // inner nav host.
        main.findViewById(R.id.main_nav_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.account_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inner(mainScreen) instanceof UserInfoFragment);
        // This press goes through the back dispatcher, showing the same stack handling whichever
        // path the press takes.
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inner(mainScreen) instanceof UserFragment);
        main.finishAfterTransition();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inner(mainScreen) instanceof HomeFragment);
        assertFalse(ShadowToast.showedToast("再按一次退出"));

        // At the home tab with nothing left to pop, the press only shows the exit toast, and it
        // shows at once without idling.
        main.finishAfterTransition();
        assertTrue(ShadowToast.showedToast("再按一次退出"));
        // Past 2 s the press only warns again; within 2 s it leaves.
        Thread.sleep(2100);
        // Cleared so the next check sees only the toast from the press after the 2.1 s wait.
        ShadowToast.reset();
        main.finishAfterTransition();
        assertTrue(ShadowToast.showedToast("再按一次退出"));
        assertFalse(main.isFinishing());
        // This press comes well within 2 s of the one before, so the activity finishes.
        main.finishAfterTransition();
        assertTrue(main.isFinishing());
    }

    @Test
    public void loadingOverlayShowsOverTheScreenAndDismisses() {
        StandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The overlay is added straight to the activity's content frame and removed on dismiss, so
        // its parent tells whether it is showing.
        main.showLoading();
        LoadingPopup popup = main.loadingPopup;
        assertSame(content, popup.getParent());
        assertNotNull(popup.findViewById(R.id.spin_kit));
        main.dismissLoading();
        assertNull(popup.getParent());
    }
}
