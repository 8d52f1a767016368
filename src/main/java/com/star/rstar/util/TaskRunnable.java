/*
 * Dispatches toast work by kind. Kind 0 cancels the last handler, if it is still reachable, and
 * forgets it.
 */
package com.star.rstar.util;

/**
 * Toast work by kind: 0 cancels the toast shown last.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;

    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                // The weak reference may already be cleared, and then nothing is cancelled.
                ToastHandler handler = ToastUtil.currentHandler != null ? ToastUtil.currentHandler.get() : null;
                if (handler != null) {
                    handler.cancel();
                }
                // The handler is cleared in every case, so it is never cancelled twice.
                ToastUtil.currentHandler = null;
            }
            default -> { }
        }
    }
}
