/*
 * The static block tracks the resumed activity through lifecycle callbacks. show forwards text to
 * ToastDispatcher, which runs a ToastShowRunnable on the main thread. That runnable picks a
 * handler, and currentHandler remembers it so TaskRunnable can cancel it.
 */
package com.star.rstar.util;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.star.rstar.ui.mainnavigation.video.ToastShowRunnable;

import java.lang.ref.WeakReference;

import hotfix.HotfixUtils;

/**
 * Shows short messages from any thread: ToastShowRunnable runs on the main thread and picks the
 * ToastHandler that can show it.
 */
public final class ToastUtil {
    /**
     * A single shared instance, so icons set on it apply to every toast that uses it.
     */
    public static final ToastUtil defaultInstance = new ToastUtil();

    /** The handler of the toast shown last, cancelled before the next one shows. */
    public static WeakReference<ToastHandler> currentHandler;

    /** The resumed activity, for toasts shown inside an activity's window. */
    public static WeakReference<Activity> topActivity = new WeakReference<>(null);

    /** The left, top, right and bottom icons shown beside the text; none by default. */
    public final Drawable[] icons = new Drawable[4];

    static {
        // Registered once, when the class is first loaded.
        HotfixUtils.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Only resume updates this; pause and destroy leave it as is, and the weak reference
            // lets a finished activity be collected.
            @Override public void onActivityResumed(Activity activity) { topActivity = new WeakReference<>(activity); }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    public static void show(CharSequence text) {
        // String.valueOf turns a null text into "null" rather than failing.
        ToastDispatcher.runOnUiThread(new ToastShowRunnable(String.valueOf(text)));
    }
}
