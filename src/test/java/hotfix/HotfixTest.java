/*
 * Polls for hotfixes through `HotfixUtils.baseHelper` and follows what happens to each result. A
 * patch, "h1", goes to Tinker's patch service, whose result reaches `StarHotfixResultService`. A
 * full update, "h2", shows a popup on the main screen: confirming it downloads the APK and starts
 * the installer, and cancelling it stops it coming back. The shared preference flags "h1",
 * "h2_ignore" and "h2_installer" record this progress, and `setUp` clears them so each test starts
 * with nothing applied or ignored.
 */
package hotfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.star.rstar.base.hotfix.service.StarHotfixResultService;
import com.star.rstar.ui.app.MainActivity;
import com.tencent.tinker.lib.service.TinkerPatchService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.config.ConfigCache;
import app.net.ResourceFetcher;
import task.TaskExecutor;
import testsupport.StandIn;

/** The hotfix poll against the stand-in hotfix data: h1 is a patch (hotfix true), h2 a full update. */
@RunWith(RobolectricTestRunner.class)
public class HotfixTest {
    private Application app;
    private SharedPreferences shared;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // The start-up poll is still queued in the JVM's first test; each test polls once itself.
        HotfixUtils.handler.removeCallbacks(HotfixUtils.baseHelper);
        app = RuntimeEnvironment.getApplication();
        // A poll started by an earlier test may still be on its way; let it land first.
        StandIn.await(() -> ResourceFetcher.downloadQueues.isEmpty() && TaskExecutor.executor.getActiveCount() == 0, 5000);
        shared = ConfigCache.sharedStore.preferences;
        // `commit` writes synchronously, so the poll that follows sees the cleared flags.
        shared.edit().remove("h1").remove("h2_ignore").remove("h2_installer").commit();
    }

    @Test
    public void patchGoesToTinkerWhoseResultReachesTheServiceAndIsNotFetchedAgain() throws Exception {
        // With the full update ignored, the patch is the only thing left for the poll to act on.
        shared.edit().putBoolean("h2_ignore", true).commit();
        HotfixUtils.baseHelper.run();
        Intent patch = awaitService(TinkerPatchService.class);
        File file = new File(patch.getStringExtra("patch_path_extra"));
        // Both sides are compared in canonical form so relative or linked paths still match.
        assertEquals(new File(HotfixUtils.appLike.getApplication().getDataDir(), "tinker/patch-1.0.0-2.apk").getCanonicalFile(), file);
        // The downloaded patch must hold the same bytes as the served file.
        assertEquals(new String(Files.readAllBytes(new File("stubs/server/data/media/patch-1.0.0-2.apk").toPath())),
                new String(Files.readAllBytes(file.toPath())));
        assertTrue(StandIn.await(() -> shared.getBoolean("h1", false), 5000));

        // The system runs Tinker's patch service, which rejects the stand-in and hands its result on.
        Robolectric.buildService(TinkerPatchService.class, patch).create().startCommand(0, 1);
        Intent result = awaitService(StarHotfixResultService.class);
        Robolectric.buildService(StarHotfixResultService.class, result).create().startCommand(0, 1);
        // Exactly one log line naming the patch path shows the result arrived once.
        assertTrue(StandIn.await(() -> logs("StarHotfixResultService", "rawPatchFilePath:" + file.getPath()) == 1, 5000));

        // A second poll must log that the patch is already applied. The 500 ms wait then leaves
        // time for any wrongly started service to appear.
        HotfixUtils.baseHelper.run();
        assertTrue(StandIn.await(() -> logs("StarHotfixManager", "hotfix already applied h1") >= 1, 5000));
        StandIn.await(() -> false, 500);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void fullUpdateConfirmDownloadsTheApkAndStartsTheInstaller() throws Exception {
        Activity main = showUpdatePopup();
        assertNotNull(findText(main, "新版本"));
        findText(main, "更新").performClick();
        // A null lookup shows the popup has been dismissed.
        assertNull(findText(main, "更新"));

        Intent install = awaitInstaller(5000);
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer is given a content URI for the downloaded APK, with read permission
        // granted, rather than a file path.
        assertEquals("content://com.star.rstar.fileprovider/star_apk/rstar-1.0.1.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(new File(app.getDataDir(), "star_apk/rstar-1.0.1.apk").isFile());
        assertTrue(StandIn.await(() -> shared.getBoolean("h2_installer", false), 5000));
    }

    @Test
    public void fullUpdateCancelStopsItComingBack() throws Exception {
        Activity main = showUpdatePopup();
        findText(main, "取消").performClick();
        assertNull(findText(main, "更新"));
        // The ignore flag is read right after the click, so it must be written synchronously.
        assertTrue(shared.getBoolean("h2_ignore", false));

        HotfixUtils.baseHelper.run();
        // The poll in `showUpdatePopup` already logged "already applied h1" once because it set
        // that flag, so this second poll brings the count to at least 2.
        assertTrue(StandIn.await(() -> logs("StarHotfixManager", "hotfix already applied h1") >= 2, 5000));
        assertNull(awaitInstaller(300));
        assertNull(findText(main, "更新"));
    }

    /** The main screen is up when the poll brings the full update. */
    private Activity showUpdatePopup() throws InterruptedException {
        // Marking the patch as applied leaves only the full update for the poll.
        shared.edit().putBoolean("h1", true).commit();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HotfixUtils.baseHelper.run();
        assertTrue(StandIn.await(() -> findText(main, "更新") != null, 5000));
        return main;
    }

    private Intent awaitInstaller(long millis) throws InterruptedException {
        Intent[] found = new Intent[1];
        StandIn.await(() -> {
            // Drains started activities until one is an `ACTION_VIEW`. Intents without that action
            // are consumed and dropped.
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) found[0] = i;
            }
            return found[0] != null;
        }, millis);
        return found[0];
    }

    private Intent awaitService(Class<?> service) throws InterruptedException {
        Intent[] found = new Intent[1];
        StandIn.await(() -> {
            // Drains started services until one's component is the given class. Non-matching
            // intents are consumed and dropped.
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (i.getComponent().getClassName().equals(service.getName())) found[0] = i;
            }
            return found[0] != null;
        }, 5000);
        // On a miss, the message names the service that never started.
        assertNotNull(service.getName(), found[0]);
        return found[0];
    }

    private static long logs(String tag, String text) {
        // Counts the lines for this tag whose message contains the text.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    private static TextView findText(Activity activity, String text) {
        return findText(activity.findViewById(android.R.id.content), text);
    }

    private static TextView findText(View view, String text) {
        // Depth-first search that returns the first exact text match, or null when none exists.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
