/*
 * Handles the fullscreen and back clicks on the video detail screen, chosen by invoke: 0 toggles
 * fullscreen, and any other value first leaves fullscreen if it is on, otherwise pops the main
 * activity's app_nav back stack.
 */
package com.star.rstar.ui.mainnavigation.video;

import android.view.View;

import androidx.navigation.ActivityKt;

import com.star.rstar.R;
import com.star.rstar.ui.app.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    public final VideoDetailFragment fragment;
    public final int invoke;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoDetailFragment videoDetailFragment = this.fragment;
        switch (this.invoke) {
            case 0:
                Intrinsics.checkNotNullParameter(videoDetailFragment, "this$0");
                // Any exception from the toggle is swallowed, so the click simply has no effect.
                try {
                    videoDetailFragment.toggleFullscreen();
                } catch (Exception e) {
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(videoDetailFragment, "this$0");
                try {
                    // Back only exits fullscreen while it is on, so one press never both shrinks
                    // the player and leaves the screen.
                    if (videoDetailFragment.isFullscreen) {
                        videoDetailFragment.toggleFullscreen();
                    } else {
                        MainActivity mainActivity = MainActivity.instance;
                        // With no MainActivity instance the click does nothing.
                        if (mainActivity != null) {
                            ActivityKt.findNavController(mainActivity, R.id.app_nav).popBackStack();
                        }
                    }
                } catch (Exception e) {
                }
                return;
        }
    }

    public NavigationClickListener(VideoDetailFragment videoDetailFragment, int i) {
        this.invoke = i;
        this.fragment = videoDetailFragment;
    }
}
