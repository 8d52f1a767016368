/*
 * Checks that a successful Tinker patch result does not restart the app at once but waits for the
 * screen to go off. Starting the result service with a success result must register a receiver for
 * ACTION_SCREEN_OFF and leave the process alive. Only a broadcast of that intent kills the
 * process, and the receiver is gone afterwards.
 */
package com.star.rstar.base.hotfix.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.tencent.tinker.lib.service.PatchResult;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class StarHotfixResultServiceTest {

    @Test
    public void successfulPatchRestartsTheAppOnceTheScreenGoesOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent screenOff = new Intent(Intent.ACTION_SCREEN_OFF);
        PatchResult result = new PatchResult();
        result.isSuccess = true;
        result.rawPatchFilePath = new File(app.getDataDir(), "tinker/patch-1.0.0-2.apk").getPath();
        // Tinker hands its result to the service named in the manifest.
        Robolectric.buildService(StarHotfixResultService.class,
                new Intent(app, StarHotfixResultService.class).putExtra("result_extra", result)).create().startCommand(0, 1);
        // The receiver is polled for up to 5 s rather than checked once. Until the broadcast the
        // process must still be alive, which shows the restart waits for the screen.
        assertTrue(StandIn.await(() -> shadowOf(app).hasReceiverForIntent(screenOff), 5000));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        app.sendBroadcast(screenOff);
        // The condition never holds, so this only lets up to 100 ms pass for the receiver to act
        // before the kill is checked.
        StandIn.await(() -> false, 100);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // After it has fired, no receiver for screen-off remains registered.
        assertFalse(shadowOf(app).hasReceiverForIntent(screenOff));
    }
}
