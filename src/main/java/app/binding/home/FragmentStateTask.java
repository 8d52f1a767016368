/*
 * Applies the final list state on the home screen when a page request ends without new videos, or
 * forwards a skip-silence change to an audio event dispatcher. NetworkResponseCallback picks the
 * kind from how the reply fell short: 1 for an empty body, 2 for a reply without total, 3 for a
 * missing or empty items array, 4 when no video could be built from it. When flag is set the list
 * is cleared first, so a refresh that returns nothing leaves an empty list instead of the old
 * results.
 */
package app.binding.home;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.star.rstar.ui.mainnavigation.home.HomeFragment;

import loadmore.LoadMoreAdapter;

public final class FragmentStateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    /**
     * Kind 5 sends run to the default branch, which calls the dispatcher with flag.
     */
    public FragmentStateTask(AudioRendererEventListener.EventDispatcher dispatcher, boolean b) {
        this.kind = 5; this.target = dispatcher; this.flag = b;
    }

    /**
     * Meant for kinds 0 to 4; any other kind reaches the default branch, whose cast of a
     * HomeFragment to the dispatcher throws.
     */
    public FragmentStateTask(boolean b, HomeFragment fragment, int kind) {
        this.kind = kind; this.flag = b; this.target = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                // Only this branch shows the loading footer, and it leaves the loading field as it
                // was.
                boolean z = this.flag;
                HomeFragment fragment = (HomeFragment) this.target;
                if (z) {
                    fragment.resetList();
                }
                LoadMoreAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.showLoading();
                }
            }
            case 1 -> {
                boolean z8 = this.flag;
                HomeFragment homeFragment2 = (HomeFragment) this.target;
                if (z8) {
                    // These replies carried no usable total, so the count is zeroed here;
                    // otherwise the previous search's total would outlive the reset.
                    homeFragment2.paging.totalCount = 0;
                    homeFragment2.resetList();
                }
                LoadMoreAdapter adapter2 = homeFragment2.adapter;
                if (adapter2 != null) {
                    adapter2.onLoadComplete();
                }
                homeFragment2.loading = false;
            }
            case 2 -> {
                boolean z5 = this.flag;
                HomeFragment homeFragment3 = (HomeFragment) this.target;
                if (z5) {
                    homeFragment3.paging.totalCount = 0;
                    homeFragment3.resetList();
                }
                LoadMoreAdapter adapter3 = homeFragment3.adapter;
                if (adapter3 != null) {
                    adapter3.onLoadComplete();
                }
                homeFragment3.loading = false;
            }
            // Here NetworkResponseCallback has already stored the reply's total, so only the list
            // is reset and the footer shows the end of the list.
            case 3 -> {
                boolean z3 = this.flag;
                HomeFragment homeFragment4 = (HomeFragment) this.target;
                if (z3) {
                    homeFragment4.resetList();
                }
                LoadMoreAdapter adapter4 = homeFragment4.adapter;
                if (adapter4 != null) {
                    adapter4.showFinished();
                }
                homeFragment4.loading = false;
            }
            case 4 -> {
                boolean z2 = this.flag;
                HomeFragment homeFragment5 = (HomeFragment) this.target;
                if (z2) {
                    homeFragment5.resetList();
                }
                LoadMoreAdapter adapter5 = homeFragment5.adapter;
                if (adapter5 != null) {
                    adapter5.showFinished();
                }
                homeFragment5.loading = false;
            }
            default -> ((AudioRendererEventListener.EventDispatcher) this.target).skipSilenceEnabledChanged(this.flag);
        }
    }
}
