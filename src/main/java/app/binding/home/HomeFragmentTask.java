/*
 * Runs one of two follow-ups for the home list: kind 0 puts it in the failed state after an error,
 * and any other kind reruns a load without refresh.
 */
package app.binding.home;

import com.star.rstar.ui.mainnavigation.home.HomeFragment;

import loadmore.LoadMoreAdapter;

public final class HomeFragmentTask implements Runnable {
    public final int kind;
    public final HomeFragment fragment;

    public HomeFragmentTask(HomeFragment homeFragment, int kind) {
        this.kind = kind; this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                HomeFragment homeFragment = this.fragment;
                LoadMoreAdapter adapter = homeFragment.adapter;
                if (adapter != null) {
                    adapter.showFailed();
                }
                // Clearing loading lets a later scroll or retry start a new request, since
                // ScrollListener skips the load while it is set.
                homeFragment.loading = false;
            }
            default -> {
                HomeFragment homeFragment2 = this.fragment;
                homeFragment2.loadData(false);
            }
        }
    }
}
