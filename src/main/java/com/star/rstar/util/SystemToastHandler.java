/*
 * The simplest handler, which shows and cancels the shared Toast directly.
 */
package com.star.rstar.util;

/**
 * Shows the toast through the system's Toast.
 */
public final class SystemToastHandler extends ToastHandler {
    public SystemToastHandler(ToastUtil owner) {
        super(owner);
    }

    @Override
    public void show(int duration) {
        // The duration is set on every show, because the same Toast is reused.
        toast.setDuration(duration);
        toast.show();
    }

    @Override
    public void cancel() {
        toast.cancel();
    }
}
