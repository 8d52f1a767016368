/*
 * Keeps toast work on the main thread.
 */
package com.star.rstar.util;

import android.os.Looper;

import task.TaskExecutor;

/**
 * Runs toast work on the main thread: at once when already there, else posted to it.
 */
public final class ToastDispatcher {
    private ToastDispatcher() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Running inline keeps order with work the caller already does on that thread.
            runnable.run();
        } else {
            TaskExecutor.post(runnable);
        }
    }
}
