/*
 * Drives the splash screen end to end against the StandIn server. On launch it verifies or creates
 * the stored ACCOUNT config, then starts MainActivity and finishes itself. The tests cover a first
 * launch that creates an account and logs in, and a returning launch that refreshes or logs in
 * again. They also cover a server that is down, where verify is retried on the splash's handler
 * after five seconds, and maintenance, where a toast shows and no next screen starts. One test
 * checks how CategoryConfig parses null marks. launch() and nextStarted() share the polling of the
 * shadow application's started-activity queue.
 */
package com.star.rstar.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.star.rstar.R;
import com.star.rstar.models.api.AccountConfig;
import com.star.rstar.models.api.CategoryConfig;
import com.star.rstar.ui.mainnavigation.MainNavigationFragment;
import com.star.rstar.ui.mainnavigation.home.HomeFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config.ConfigRepository;
import stub.server.StandInServer;
import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The activity the splash started within the given time, or null. */
    private static Intent nextStarted(long millis) throws InterruptedException {
        // A one-element array lets the lambda hand the polled intent out. getNextStartedActivity
        // removes each intent it returns, so the same call both waits and captures.
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** Launches the splash as the launcher does and follows it to the main screen. */
    private static MainActivity launch() throws InterruptedException {
        // setup() runs create, start and resume, so the splash's account work begins here; 30 s
        // allows for its network round trips.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(30000);
        assertNotNull("the splash never left", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash must have finished itself once it handed over to the main screen.
        assertTrue(splash.isFinishing());
        // MainActivity is built from the very intent the splash sent, so any extras it carries
        // reach the main screen.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** A category config whose marks are null loads with no marks, and the others with theirs. */
    @Test
    public void categoryWithNullMarksLoadsWithNone() {
        List<CategoryConfig> configs = CategoryConfig.Companion.fromJsonArrayString(
                "[{\"id\":\"c1\",\"name\":\"动作\",\"marks\":null},{\"id\":\"c2\",\"name\":\"喜剧\",\"marks\":[\"搞笑\"]}]");
        assertEquals(2, configs.size());
        assertTrue(configs.get(0).getMarks().isEmpty());
        assertEquals(List.of("搞笑"), configs.get(1).getMarks());
    }

    @Test
    public void firstLaunchCreatesAndLogsInThenReturningLaunchRefreshes() throws Exception {
        StandIn.start();
        // An empty account object has no name or token, so the splash must create an account and
        // log in.
        ConfigRepository.saveConfig("ACCOUNT", "{}");
        MainActivity main = launch();

        AccountConfig created = ConfigRepository.getAccount();
        assertFalse(created.getUserName().isEmpty());
        assertFalse(created.getToken().isEmpty());
        // The main screen hosts MainNavigationFragment inside the app_nav NavHostFragment, and
        // that fragment's own navHostFragment holds the tab. The tab must start on home, with the
        // home tab text white.
        MainNavigationFragment nav = (MainNavigationFragment) ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.app_nav)).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(nav.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
        assertEquals(R.id.homeFragment, nav.getCurrentTabId());
        assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.main_nav_home)).getCurrentTextColor());

        // The stored account is refreshed: the server knows its token, so no new login replaces it.
        launch();
        assertEquals(created.getUserName(), ConfigRepository.getAccount().getUserName());
        assertEquals(created.getToken(), ConfigRepository.getAccount().getToken());
    }

    @Test
    public void returningLaunchWithDeadTokenLogsIn() throws Exception {
        StandIn.start();
        // The stored token is one the server does not know, so the refresh fails while the name
        // and password are still valid.
        ConfigRepository.saveConfig("ACCOUNT", "{\"userName\":\"demo\",\"password\":\"demo123\",\"token\":\"dead\"}");
        launch();

        // Refresh answered 401, so the stored name and password logged in afresh (a new token).
        AccountConfig account = ConfigRepository.getAccount();
        assertEquals("demo", account.getUserName());
        assertNotEquals("dead", account.getToken());
        // The token also differs from token-demo, the demo account's token in other tests, so a
        // fresh one was issued.
        assertNotEquals("token-demo", account.getToken());
    }

    @Test
    public void serverDownRetriesVerifyAfterFiveSeconds() throws Exception {
        // Starting and then stopping the server leaves nothing answering, so the splash's first
        // verify fails.
        StandIn.start().stop();
        ConfigRepository.saveConfig("ACCOUNT", "{}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The failed verify has scheduled its retry on the splash's handler.
        assertTrue(StandIn.await(() -> splash.handler.hasMessages(0), 30000));

        StandIn.start();
        // The server is back before the retry fires. At 4800 ms, still under five seconds, nothing
        // may start. Another 300 ms brings the total to 5100 ms, past the delay, so the retried
        // verify reaches the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4800));
        // nextStarted waits in real time, so this checks for a full second that no activity
        // started early.
        assertNull(nextStarted(1000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = nextStarted(30000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void maintenanceShowsItsMessageAndStops() throws Exception {
        StandInServer server = StandIn.start();
        server.setMaintenance(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The message comes from a worker thread through ToastUtil, shown on the main thread.
        assertTrue(StandIn.await(() -> ShadowToast.getLatestToast() != null, 30000));
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("系统正在维护,请稍后再试!", message.getText().toString());

        // Maintenance is lifted and six seconds are idled, longer than the verify retry delay, yet
        // no activity starts. After the maintenance message the splash schedules no further
        // attempt.
        server.setMaintenance(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(nextStarted(3000));
    }
}
