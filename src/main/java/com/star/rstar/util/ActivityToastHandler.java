/*
 * Picks the activity at construction. Without one, it falls back to the plain Toast.
 */
package com.star.rstar.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Shows toastView in a window of the resumed activity; with none resumed, as a system toast.
 */
public final class ActivityToastHandler extends WindowToastHandler {
    /**
     * This is captured once, so a later resume does not change this handler's window.
     */
    private final Activity activity = ToastUtil.topActivity.get();

    public ActivityToastHandler(ToastUtil owner) {
        // TYPE_APPLICATION windows need an activity's token, which is why windowContext returns
        // the activity.
        super(owner, WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    @Override
    protected Context windowContext() {
        return activity;
    }

    @Override
    public void show(int duration) {
        if (activity == null) {
            toast.setDuration(duration);
            toast.show();
        } else {
            super.show(duration);
        }
    }

    @Override
    public void cancel() {
        // Both are cancelled because either path may have shown the toast.
        super.cancel();
        toast.cancel();
    }
}
