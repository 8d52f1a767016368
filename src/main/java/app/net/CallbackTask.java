/*
 * Runnable that passes its category and callback to CacheManager when run. Signal 0 calls
 * loadDomain, and any other value, negative ones included, calls reloadDomain.
 */
package app.net;

/**
 * 按信号把分类和回调交给 CacheManager 的任务
 */
public final class CallbackTask implements Runnable {
    public final StringCallback callback;
    public final ResourceCategory category;
    /**
     * Final and fixed at construction, so a task makes the same call each time it runs.
     */
    public final int signal;

    public CallbackTask(ResourceCategory category, StringCallback callback, int signal) {
        super();
        this.signal = signal;
        this.category = category;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (signal) {
            case 0:
                CacheManager.loadDomain(this.category, this.callback); break;

            default:
                CacheManager.reloadDomain(this.category, this.callback); break;
        }
    }
}
