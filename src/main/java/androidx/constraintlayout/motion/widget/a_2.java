package androidx.constraintlayout.motion.widget;

import app.binding.VideoDetailBinding;
import com.star.rstar.ui.mainnavigation.video.VideoDetailFragment;

/**
 * Lambda group of Runnables. Kind 0 hides the video detail controls (the fragment's hideBarRunnable).
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public a_2(Object target, Object arg, int kind) {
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
