/*
 * Draws the toast's view straight into a window through WindowManager, then takes it down on a
 * timer. show adds the view and records the manager it used. cancel, run by that timer or called
 * directly, removes the view from that same manager.
 */
package com.star.rstar.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import hotfix.HotfixUtils;
import task.TaskExecutor;

/**
 * Shows toastView in a window of the given type and removes it after the toast's duration.
 */
public class WindowToastHandler extends ToastHandler {
    public final int windowType;
    private WindowManager shownOn;

    public WindowToastHandler(ToastUtil owner, int windowType) {
        super(owner);
        this.windowType = windowType;
    }

    protected Context windowContext() {
        return HotfixUtils.getAppContext();
    }

    @Override
    public void show(int duration) {
        // Not focusable and not touchable, so keys and touches go to whatever lies beneath;
        // translucent so the view's own alpha shows.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.y = toast.getYOffset();
        shownOn = (WindowManager) windowContext().getSystemService(Context.WINDOW_SERVICE);
        shownOn.addView(toastView, params);
        // LENGTH_LONG stays 3500 ms; any other value, a millisecond count included, stays 2000 ms.
        TaskExecutor.mainHandler.postDelayed(this::cancel, duration == Toast.LENGTH_LONG ? 3500L : 2000L);
    }

    @Override
    public void cancel() {
        // Both checks let a second cancel, such as the timer firing after a manual cancel, pass
        // without removing anything twice.
        if (shownOn != null && toastView.getParent() != null) {
            shownOn.removeViewImmediate(toastView);
        }
        shownOn = null;
    }
}
