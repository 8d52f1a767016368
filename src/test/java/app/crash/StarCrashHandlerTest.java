/*
 * Checks the app's crash handler within the chain of default uncaught-exception handlers set up
 * while the Tinker application attaches. Crashes are produced by throwing on a fresh thread and
 * joining it, and the handlers' log lines, read back from Robolectric's log shadow, show the order
 * in which they ran. The second test writes a patch info file naming an old and a new patch
 * version and swaps in an application-like whose load intent reports the new version as loaded, so
 * consecutive crashes count against that patch.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.star.rstar.base.hotfix.app.StarApplicationLike;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.loader.TinkerUncaughtHandler;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import hotfix.HotfixUtils;

@RunWith(RobolectricTestRunner.class)
public class StarCrashHandlerTest {
    // Tinker names patch versions by the patch file's md5.
    private static final String OLD = "00000000000000000000000000000001";
    private static final String NEW = "00000000000000000000000000000002";

    @Test
    public void uncaughtExceptionPassesThroughTheCrashHandlerToThePreviousOne() throws Exception {
        // Tinker's loader sets its handler as the application attaches; the app's goes in front of it.
        assertTrue(HotfixUtils.activityCallbacks.delegate instanceof TinkerUncaughtHandler);
        crash("boom");
        List<String> trail = trail("boom");
        int crash = trail.indexOf("StarHotfixCrash: uncaughtException:boom");
        assertTrue(trail.toString(), crash >= 0);
        assertTrue(trail.toString(), trail.contains("StarHotfixCrash: tinker is not loaded"));
        // The last matching line comes from Tinker's handler, showing the exception was passed on
        // after the app's handler had logged it.
        assertTrue(trail.get(trail.size() - 1), trail.get(trail.size() - 1).startsWith("Tinker.UncaughtHandler: "));
    }

    @Test
    public void thirdFastCrashOfALoadedPatchCleansIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String patchDir = SharePatchFileUtil.getPatchDirectory(app).getPath();
        File info = SharePatchFileUtil.getPatchInfoFile(patchDir);
        File lock = SharePatchFileUtil.getPatchInfoLockFile(patchDir);
        // Written under the patch info lock file, with OLD as the old version, NEW as the new one
        // and this device's build fingerprint.
        SharePatchInfo.rewritePatchInfoFileWithLock(info, new SharePatchInfo(OLD, NEW, false, false, Build.FINGERPRINT, "odex"), lock);
        // Return code 0 with both versions set to NEW describes a start that loaded the NEW patch.
        Intent loaded = new Intent().putExtra("intent_return_code", 0)
                .putExtra("intent_patch_old_version", NEW).putExtra("intent_patch_new_version", NEW);
        ApplicationLike started = HotfixUtils.appLike;
        // Its start times are now, so the crashes below come soon after the start; the previous
        // application-like is put back in finally so later tests see the one the application
        // attached with.
        HotfixUtils.appLike = new StarApplicationLike(app, 15, true, SystemClock.elapsedRealtime(), System.currentTimeMillis(), loaded);
        try {
            crash("first");
            crash("second");
            // Two crashes leave a count of 2 under NEW in Tinker's preferences and the patch not
            // yet marked; the third crash is the one that triggers the clean.
            assertEquals(2, app.getSharedPreferences("tinker_share_config", 0).getInt(NEW, 0));
            assertFalse(SharePatchInfo.readAndCheckPropertyWithLock(info, lock).isRemoveNewVersion);
            crash("third");
            // Tinker's clean marks the new version for removal at the next start.
            assertTrue(SharePatchInfo.readAndCheckPropertyWithLock(info, lock).isRemoveNewVersion);
        } finally {
            HotfixUtils.appLike = started;
        }
    }

    /**
     * The exception escapes the thread's run method, so the JVM hands it to the default uncaught
     * handler chain; join waits until that handling has finished before the test reads logs or
     * files.
     */
    private static void crash(String message) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        thread.start();
        thread.join();
    }

    /** The log lines that name the message, as "tag: message", in order. */
    private static List<String> trail(String message) {
        // Keeps every line with the crash handler's tag plus any other tag's line that mentions
        // the message, which is how Tinker's handler line is caught.
        return ShadowLog.getLogs().stream().filter(l -> l.tag.startsWith("StarHotfixCrash") || l.msg.contains(message))
                .map(l -> l.tag + ": " + l.msg).collect(Collectors.toList());
    }
}
