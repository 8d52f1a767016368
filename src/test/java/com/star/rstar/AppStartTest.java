package com.star.rstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.star.rstar.base.hotfix.app.StarApplication;
import com.star.rstar.ui.app.SplashActivity;
import com.tencent.tinker.lib.tinker.Tinker;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hotfix.HotfixUtils;
import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationAttachesThroughTinkerAndSplashCyclesLoadingText() {
        // The start-up hotfix poll loads the network layer, which reads its hosts once per JVM.
        StandIn.start();
        // The manifest's Application is the Tinker one, whose loader hands attach to the app's like.
        assertTrue(RuntimeEnvironment.getApplication() instanceof StarApplication);
        assertSame(RuntimeEnvironment.getApplication(), HotfixUtils.getApplication());
        // Installed once per JVM: later test applications put Tinker's loader handler in front of it.
        assertNotNull(HotfixUtils.activityCallbacks);
        assertTrue(Tinker.isTinkerInstalled());
        assertNotNull(HotfixUtils.baseHelper);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView loading = splash.findViewById(R.id.loadingTxt);
        assertSame(splash.loadingText, loading);
        String before = loading.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        String first = loading.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        String second = loading.getText().toString();
        assertTrue(first.startsWith("loading"));
        assertNotEquals(before, first);
        assertNotEquals(first, second);
        assertEquals(10, second.length());
    }
}
