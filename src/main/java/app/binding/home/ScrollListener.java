/*
 * Starts the next page load on the home and video collection screens when the last list item
 * reaches the visible window while scrolling. On the home screen it also switches the top bar
 * between transparent and the main background colour, and moves the background drawable with the
 * scroll. The fragment's loading flag gates the check, so a load already running is not started
 * again from here; the tasks that finish a request clear that flag.
 */
package app.binding.home;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.star.rstar.databinding.FragmentHomeBinding;
import com.star.rstar.databinding.FragmentVideoCollectionBinding;
import com.star.rstar.R;
import com.star.rstar.ui.mainnavigation.home.HomeFragment;
import com.star.rstar.ui.mainnavigation.video.VideoCollectionFragment;

import hotfix.HotfixUtils;

/**
 * Scroll handler for two screens. Kind 0 expects (FragmentHomeBinding, HomeFragment) and any other kind
 * expects (VideoCollectionFragment, FragmentVideoCollectionBinding). The pair must match the kind or the casts throw
 * on the first scroll.
 */
public final class ScrollListener implements View.OnScrollChangeListener {
    public final int kind;
    public final Object first, second;

    public ScrollListener(int kind, Object first, Object second) {
        this.kind = kind; this.first = first; this.second = second;
    }


    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Stays -1 if no window manager is available; then a load starts only when the last item's
        // top is above the window's top edge, since top - (-1) <= 0 needs top <= -1.
        int screenHeight = -1;
        switch (this.kind) {
            case 0 -> {
                FragmentHomeBinding homeBinding = (FragmentHomeBinding) this.first;
                HomeFragment homeFragment = (HomeFragment) this.second;
                // Header turns opaque after scrolling; the background drawable moves up with the scroll
                if (scrollY > 500) {
                    homeBinding.topBar.setBackgroundColor(ContextCompat.getColor(homeBinding.backgroundLayout.getContext(), R.color.main_bg_color));
                    // Each scrolled pixel moves the drawable three: at scrollY 600 its bounds run
                    // from -1800 to 888. From 800 up the bounds are no longer updated and stay
                    // where the last update left them.
                    if (scrollY < 800) {
                        Drawable background = homeBinding.backgroundLayout.getBackground();
                        background.setBounds(0, -(scrollY * 3), 1242, 2688 - scrollY * 3);
                    }
                } else {
                    // Up to 500 the bar is fully transparent (colour 0) and the drawable keeps
                    // following the scroll.
                    homeBinding.topBar.setBackgroundColor(0);
                    Drawable background2 = homeBinding.backgroundLayout.getBackground();
                    background2.setBounds(0, -(scrollY * 3), 1242, 2688 - scrollY * 3);
                }
                // Load the next page once the last item has scrolled into the screen
                try {
                    // Any exception in this block is ignored so the check never interrupts
                    // scrolling; it runs again on the next scroll event.
                    if (!homeFragment.loading) {
                        // getChildAt returns null for an index outside the laid-out children, and
                        // then nothing is loaded; with an empty list the index is -1 and the
                        // result is null as well.
                        View childAt = homeBinding.recyclerView.getChildAt(homeFragment.items.size() - 1);
                        if (childAt != null) {
                            int heightBase[] = new int[2];
                            childAt.getLocationInWindow(heightBase);
                            int top = heightBase[1];
                            WindowManager windowManager = (WindowManager) HotfixUtils.getApplication().getSystemService(Context.WINDOW_SERVICE);
                            if (windowManager != null) {
                                Point point = new Point();
                                windowManager.getDefaultDisplay().getSize(point);
                                screenHeight = point.y;
                            }
                            // Example: on a 2000-pixel screen, a last item whose top is at 1950 in
                            // window coordinates starts the load, and one at 2050 does not.
                            if ((top - screenHeight) <= 0) {
                                homeFragment.loadData(false);
                            }
                        }
                    }
                } catch (Exception e2) {
                }
            }
            default -> {
                // The collection screen has no header effect, only the same end-of-list check,
                // which calls loadVideos(false).
                final VideoCollectionFragment videoCollectionFragment = (VideoCollectionFragment) this.first;
                final FragmentVideoCollectionBinding videoBinding = (FragmentVideoCollectionBinding) this.second;
                // Load the next page once the last item has scrolled into the screen
                try {
                    if (!videoCollectionFragment.loading) {
                        View childAt2 = videoBinding.videoList.getChildAt(videoCollectionFragment.items.size() - 1);
                        if (childAt2 != null) {
                            int heightBase2[] = new int[2];
                            childAt2.getLocationInWindow(heightBase2);
                            int top2 = heightBase2[1];
                            final WindowManager windowManager2 = (WindowManager) HotfixUtils.getApplication().getSystemService(Context.WINDOW_SERVICE);
                            if (windowManager2 != null) {
                                Point point2 = new Point();
                                windowManager2.getDefaultDisplay().getSize(point2);
                                screenHeight = point2.y;
                            }
                            if (top2 - screenHeight <= 0) {
                                videoCollectionFragment.loadVideos(false);
                            }
                        }
                    }
                } catch (Exception e3) {}
            }
        }
    }

}
