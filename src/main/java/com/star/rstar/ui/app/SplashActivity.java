/*
 * Runs the splash screen: onCreate shows the splash layout, schedules the loading runnable after
 * 300 ms and sends a verify request whose reply goes to a SplashCallback tagged 4. Static helpers
 * send the config, create and login requests, each passing the activity to a SplashCallback with
 * its own tag (0, 1, 2), so the replies are told apart by that number. onPause removes both
 * runnables from their handlers, so pending posts do not run while the screen is paused.
 */
package com.star.rstar.ui.app;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import app.ui.base.BaseActivity;
import app.ui.base.SplashCallback;
import app.ui.base.SplashRunnable;

import com.star.rstar.R;
import com.star.rstar.util.AppConfig;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.config.ConfigCache;
import app.config.ConfigRepository;
import app.net.ResourceFetcher;

public final class SplashActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public final boolean loadingEnabled = true;

    public final Handler handler = new Handler();
    public final Handler loadingHandler = new Handler();
    public final Thread verifyThread = new Thread();

    public TextView loadingText;

    public SplashRunnable loadingRunnable;

    public SplashRunnable mainActivityRunnable;


    public SplashActivity() {
        super();
    }


    public static final void loadConfig(SplashActivity splashActivity) {
        String url = "/api/apk/config";
        Map<String, String> params = new LinkedHashMap<>();
        // Copies every cached load timestamp into the request, keeping its key and writing the
        // value as a decimal string, for example 1700 becomes "1700"; the linked map keeps the
        // cache's iteration order, and a null timestamp would throw on longValue().
        Iterator<Map.Entry<String, Long>> iterator = ConfigCache.loadTimestamps.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Long> it = iterator.next();
            params.put(it.getKey(), String.valueOf(it.getValue().longValue()));
        }
        ResourceFetcher.requestApi(url, params, 0, false, new SplashCallback(splashActivity, 0));
    }

    public static final void createApk(SplashActivity splashActivity) {
        ResourceFetcher.requestApi("/api/apk/create", null, 0, true, new SplashCallback(splashActivity, 1));
    }

    public static final void login(SplashActivity splashActivity) {
        String url = "/api/apk/login";
        Map<String, String> params = new LinkedHashMap<>();
        AppConfig appConfig = ConfigCache.appConfig;
        // Both credentials are read from the stored account on every call.
        params.put("username", ConfigRepository.getAccount().getUserName());
        params.put("password", ConfigRepository.getAccount().getPassword());
        // The device value is the manufacturer name, one space, then the release string.
        params.put("device", Build.MANUFACTURER + " " + Build.VERSION.RELEASE);
        ResourceFetcher.requestApi(url, params, 0, true, new SplashCallback(splashActivity, 2));
    }

    public final void scheduleLoading() {
        try {
            if (loadingEnabled) {
                // loadingRunnable must already exist; onCreate creates it just before calling
                // this.
                loadingHandler.postDelayed(loadingRunnable, 300L);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        loadingText = (TextView) findViewById(R.id.loadingTxt);

        setFullScreen();

        // Both runnables are created before scheduleLoading posts one of them.
        mainActivityRunnable = new SplashRunnable(this, 0);
        loadingRunnable = new SplashRunnable(this, 1);

        scheduleLoading();

        ResourceFetcher.requestApi("/api/apk/verify", null, 0, true, new SplashCallback(this, 4));
        verifyThread.start();
    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only callbacks still pending are removed; a runnable that has already started is not
        // affected.
        loadingHandler.removeCallbacks(loadingRunnable);
        handler.removeCallbacks(mainActivityRunnable);
    }
}
