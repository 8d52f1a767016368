/*
 * Dispatches runnables by kind. Kind 5 reads the brightness held in a shared float reference. It
 * writes that value to the activity window and mirrors it on the binding's vertical bar.
 */
package com.star.rstar.ui.mainnavigation.video;

import android.view.WindowManager;

import app.binding.VideoDetailBinding;
import kotlin.jvm.internal.Ref;

/**
 * Lambda group of Runnables. Kind 5 applies a brightness (0..1) picked during a drag on the video
 * detail player to the window and its bar.
 */
public final class BrightnessRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public BrightnessRunnable(Object target, int kind, Object arg1, Object arg2) {
        this.target = target;
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5 -> {
                // The reference is read when run, not when built, so the latest value written
                // before the post takes effect.
                float value = ((Ref.FloatRef) arg1).element;
                // The window applies a changed attribute only when the params are set back, as the
                // next statement does.
                WindowManager.LayoutParams attributes = ((VideoDetailFragment) target).requireActivity().getWindow().getAttributes();
                attributes.screenBrightness = value;
                ((VideoDetailFragment) target).requireActivity().getWindow().setAttributes(attributes);
                ((VideoDetailBinding) arg2).brightnessProgress.setProgress(value);
            }
            // Other kinds do nothing.
            default -> { }
        }
    }
}
