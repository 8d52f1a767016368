/*
 * Writes an error text into the video detail screen's message view in red, as a Runnable handed to
 * TaskExecutor. Every branch of run sets the text and then the color on the fragment's binding.
 * Mode 0 also queues a VideoDetailTask with action 3, which makes the loading view invisible.
 * VideoLoadCallback.onError creates this task with mode 0 for a failed purchase and with mode 1 or
 * 2 for a failed detail load.
 */
package com.star.rstar.ui.mainnavigation.video;

import android.graphics.Color;

import androidx.viewbinding.ViewBinding;

import app.binding.VideoDetailBinding;
import task.TaskExecutor;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the message in red in the message text, which requires a live binding. Mode 0
 * also hides the loading view afterwards, for the purchase error path where it was shown. Mode 1
 * and other values only set the text.
 */
public final class ErrorMessageTask implements Runnable {
    /**
     * The binding is read from this fragment when the task runs, not when it is built, so it must
     * still be non-null at run time or checkNotNull throws.
     */
    public final VideoDetailFragment fragment;
    /**
     * Shown exactly as given; VideoLoadCallback passes the server's error text here.
     */
    public final String message;
    /**
     * Only 0 behaves differently; 1, 2 and any other value take the same text-only path.
     */
    public final int mode;

    @Override // java.lang.Runnable
    public final void run() {
        VideoDetailFragment videoDetailFragment = this.fragment;
        String str = this.message;
        ViewBinding viewBinding;
        switch (this.mode) {
            case 0:
                VideoDetailFragment videoDetailFragment2 = videoDetailFragment;
                Intrinsics.checkNotNullParameter(videoDetailFragment2, "this$0");
                ViewBinding viewBinding2 = videoDetailFragment2.binding;
                Intrinsics.checkNotNull(viewBinding2);
                ((VideoDetailBinding) viewBinding2).messageText.setText(str);
                // The binding field is read again before the color call, so both writes go to
                // whatever binding the fragment holds at that moment.
                viewBinding2 = videoDetailFragment2.binding;
                Intrinsics.checkNotNull(viewBinding2);
                ((VideoDetailBinding) viewBinding2).messageText.setTextColor(Color.RED);
                // Action 3 checks the binding for null itself, so hiding the loading view does not
                // throw even if the view was torn down in the meantime.
                TaskExecutor.execute(new VideoDetailTask(videoDetailFragment2, 3));
                return;
            case 1:
                VideoDetailFragment videoDetailFragment3 = videoDetailFragment;
                Intrinsics.checkNotNullParameter(videoDetailFragment3, "this$0");
                viewBinding = videoDetailFragment3.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((VideoDetailBinding) viewBinding).messageText.setText(str);
                viewBinding = videoDetailFragment3.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((VideoDetailBinding) viewBinding).messageText.setTextColor(Color.RED);
                return;
            default:
                VideoDetailFragment videoDetailFragment4 = videoDetailFragment;
                Intrinsics.checkNotNullParameter(videoDetailFragment4, "this$0");
                ViewBinding viewBinding3 = videoDetailFragment4.binding;
                Intrinsics.checkNotNull(viewBinding3);
                ((VideoDetailBinding) viewBinding3).messageText.setText(str);
                viewBinding3 = videoDetailFragment4.binding;
                Intrinsics.checkNotNull(viewBinding3);
                ((VideoDetailBinding) viewBinding3).messageText.setTextColor(Color.RED);
                return;
        }
    }

    public ErrorMessageTask(VideoDetailFragment videoDetailFragment, String str, int i) {
        this.mode = i;
        this.fragment = videoDetailFragment;
        this.message = str;
    }
}
