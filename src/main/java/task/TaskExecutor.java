/*
 * Holds one shared thread pool and one main-looper handler, both created when the class loads.
 */
package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * executor runs background steps on a thread pool; every Runnable handed to execute, post,
 * runOnUiThread or executeInBackground touches views and so runs on the main looper.
 */
public final class TaskExecutor {
    /**
     * Four threads with an unbounded queue, so work beyond four waits instead of being rejected.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    /**
     * Returns at once, even on the main thread; runnables run in post order after the current
     * message.
     */
    public static void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void executeInBackground(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
