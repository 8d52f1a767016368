/*
 * Routes list and completion events from several screens to background tasks, picking the screen
 * by kind. As a load-more listener, kind 0 is the home list, 1 the video collection and any other
 * kind the video detail list. As a completion callback, kind 0 is the share screen, 1 user info, 2
 * submit-do and any other kind the VIP screen. The target must be the fragment class that the kind
 * names for the interface in use, or the cast throws when the event fires.
 */
package app.binding.home;

import com.star.rstar.base.BindingFragment;
import com.star.rstar.base.CompletionCallback;
import com.star.rstar.ui.mainnavigation.home.HomeFragment;
import com.star.rstar.ui.mainnavigation.shared.ShareFragment;
import com.star.rstar.ui.mainnavigation.user.UserInfoFragment;
import com.star.rstar.ui.mainnavigation.user.UserSubmitDoFragment;
import com.star.rstar.ui.mainnavigation.user.UserVipFragment;
import com.star.rstar.ui.mainnavigation.video.VideoCollectionFragment;
import com.star.rstar.ui.mainnavigation.video.VideoDetailFragment;

import task.TaskExecutor;

import app.binding.user.SubmitDoTask;

import loadmore.OnLoadMoreListener;

public final class FragmentLifecycleCallback implements OnLoadMoreListener, CompletionCallback {
    /**
     * Selects the branch in every method, and the same value means different screens in onLoadMore
     * and onRetry than in complete.
     */
    public final int kind;
    public final BindingFragment target;

    public FragmentLifecycleCallback(BindingFragment bindingFragment, int kind) {
        this.kind = kind; this.target = bindingFragment;
    }

    @Override
    public void onLoadMore() {
        switch (this.kind) {
            // Kinds 0 and 1 ignore this event; the next pages of the home and collection lists are
            // requested by ScrollListener from the scroll position.
            case 0, 1 -> { }
            default -> {
                VideoDetailFragment fragment = (VideoDetailFragment) this.target;
                TaskExecutor.post(new com.star.rstar.ui.mainnavigation.video.VideoDetailTask(fragment, 5));
            }
        }
    }

    @Override
    public void onRetry() {
        BindingFragment bindingFragment = this.target;
        switch (this.kind) {
            // A retry reruns a load without refresh: HomeFragmentTask with kind 1 calls
            // loadData(false).
            case 0 -> {
                HomeFragment fragment = (HomeFragment) bindingFragment;
                TaskExecutor.post(new HomeFragmentTask(fragment, 1));
            }
            case 1 -> {
                VideoCollectionFragment fragment2 = (VideoCollectionFragment) bindingFragment;
                // ReloadRunnable gets 1 here, while NetworkResponseCallback.onError gives it 0 for
                // the same fragment type.
                TaskExecutor.post(new com.star.rstar.ui.mainnavigation.video.ReloadRunnable(fragment2, 1));
            }
            default -> {
                VideoDetailFragment fragment3 = (VideoDetailFragment) bindingFragment;
                TaskExecutor.post(new com.star.rstar.ui.mainnavigation.video.VideoDetailTask(fragment3, 6));
            }
        }
    }

    @Override
    public void complete() {
        BindingFragment bindingFragment = this.target;
        // Unlike the load-more methods, each branch here hands its fragment to
        // TaskExecutor.execute with a fixed code that the receiving task interprets.
        switch (this.kind) {
            case 0 -> {
                ShareFragment fragment = (ShareFragment) bindingFragment;
                TaskExecutor.execute(new CheckOrFillRunnable(fragment, 11));
            }
            case 1 -> {
                UserInfoFragment fragment2 = (UserInfoFragment) bindingFragment;
                TaskExecutor.execute(new CheckOrFillRunnable(fragment2, 13));
            }
            case 2 -> {
                UserSubmitDoFragment fragment3 = (UserSubmitDoFragment) bindingFragment;
                TaskExecutor.execute(new SubmitDoTask(fragment3, 0));
            }
            default -> {
                UserVipFragment fragment4 = (UserVipFragment) bindingFragment;
                TaskExecutor.execute(new CheckOrFillRunnable(fragment4, 14));
            }
        }
    }
}
