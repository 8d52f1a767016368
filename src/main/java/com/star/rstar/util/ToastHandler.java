/*
 * Base of the toast display strategies. Each holds one Toast on the application context and a view
 * to show; subclasses decide how show and cancel act.
 */
package com.star.rstar.util;

import android.view.View;
import android.widget.Toast;

import hotfix.HotfixUtils;

/**
 * One way of showing a toast: the Toast, the view it shows and the ToastUtil it serves.
 */
public abstract class ToastHandler {
    public final ToastUtil owner;
    public final Toast toast;
    /**
     * toastView is not set here, and its users fill it in.
     */
    public View toastView;

    protected ToastHandler(ToastUtil owner) {
        this.owner = owner;
        // The application context keeps the Toast from holding any activity.
        this.toast = new Toast(HotfixUtils.getAppContext());
    }

    /** Applies the owner's style to toastView; the default style is the layout's own. */
    public void applyStyle() {
    }

    public abstract void show(int duration);

    public abstract void cancel();
}
