package okhttp3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Stands for OkHttp's Dispatcher: {@code a} enqueues an async call on a shared pool of daemon threads. */
public final class o_2 {
    private static final ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
            new SynchronousQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "OkHttp Dispatcher");
                thread.setDaemon(true);
                return thread;
            });

    /**
     * Runs every call at once, without OkHttp's per-host and total request limits.
     */
    public void a(a0_2 call) {
        executor.execute(call);
    }
}
