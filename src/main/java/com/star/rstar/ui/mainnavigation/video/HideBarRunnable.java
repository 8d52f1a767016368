/*
 * Dispatches runnables by kind. Kind 0 calls toggleControls on the video detail fragment with its
 * binding and true.
 */
package com.star.rstar.ui.mainnavigation.video;

import app.binding.VideoDetailBinding;

/**
 * Lambda group of Runnables. Kind 0 hides the video detail controls (the fragment's hideBarRunnable).
 */
public final class HideBarRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Unlike the other kind-dispatch classes, this constructor takes kind last.
     */
    public HideBarRunnable(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> ((VideoDetailFragment) target).toggleControls((VideoDetailBinding) arg, true);
            default -> { }
        }
    }
}
