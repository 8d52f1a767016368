/*
 * Application delegate whose onBaseContextAttached does start-up in order. It touches the task
 * executor, gives HotfixUtils the application, and loads ConfigCache and CacheManager. It then
 * installs MultiDex and a crash handler, sets up Tinker, and finally schedules the hotfix version
 * chain. The first two stages each have their own try, so a failure there is logged and later
 * steps still run. An outer catch logs anything else, and no exception leaves the method.
 */
package com.star.rstar.base.hotfix.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.star.rstar.base.BackgroundTask;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

import app.config.ConfigCache;
import app.crash.StarCrashHandler;
import hotfix.HotfixUtils;
import app.net.CacheManager;
import task.TaskExecutor;

public class StarApplicationLike extends ApplicationLike {

    private static final String TAG = "StarApplication";

    public StarApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        try {
            super.onBaseContextAttached(base);
            try {
                // Reading the static field forces TaskExecutor's class initialization before the
                // config and cache loading that follows.
                ThreadPoolExecutor execute = TaskExecutor.executor;
                HotfixUtils.setApplication(getApplication());
                ConfigCache.loadAll();
                CacheManager.initialize();
            } catch (Exception e) {
                ShareTinkerLog.e("TaskExecutor", e.getMessage() + Arrays.toString(e.getStackTrace()));
            }
            try {
                MultiDex.install(base);
            } catch (Exception e2) {
                ShareTinkerLog.e("MultiDex", e2.getMessage() + Arrays.toString(e2.getStackTrace()));
            }
            HotfixUtils.appLike = this;
            // The null check installs the crash handler only once. The same instance is stored as
            // activityCallbacks and becomes the default uncaught exception handler.
            if (HotfixUtils.activityCallbacks == null) {
                StarCrashHandler starCrashHandler = new StarCrashHandler();
                HotfixUtils.activityCallbacks = starCrashHandler;
                Thread.setDefaultUncaughtExceptionHandler(starCrashHandler);
            }
            UpgradePatchRetry.getInstance(HotfixUtils.appLike.getApplication()).setRetryEnable(true);
            HotfixUtils.installTinker(this);
            Tinker.with(getApplication());
            // The lock and null check make sure baseHelper, the Handler and the first post are
            // created once per process. The Handler binds to the calling thread's looper.
            // baseHelper is BackgroundTask code 3, which hands the version request of code 4 to
            // the executor.
            synchronized (HotfixUtils.class) {
                if (HotfixUtils.baseHelper == null) {
                    HotfixUtils.baseHelper = new BackgroundTask(3);
                    HotfixUtils.handler = new Handler();
                    HotfixUtils.postRunnableDelayed(1);
                }
            }
        } catch (Exception e3) {
            ShareTinkerLog.e(TAG, e3.getMessage() + Arrays.toString(e3.getStackTrace()));
        }
    }
}
