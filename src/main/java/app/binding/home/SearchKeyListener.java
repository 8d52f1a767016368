/*
 * Turns the release of the search or enter key in a screen's search field into a new search: it
 * hides the soft keyboard, copies the field text into the fragment's keywords and starts a load
 * with true. The home and collection branches do the same steps on their own fragment and binding
 * types, the only other difference being loadData versus loadVideos. All other keys, and the
 * key-down of these two, return false, so the view handles them as usual.
 */
package app.binding.home;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.viewbinding.ViewBinding;

import com.star.rstar.databinding.FragmentHomeBinding;
import com.star.rstar.databinding.FragmentVideoCollectionBinding;
import com.star.rstar.base.BindingFragment;
import com.star.rstar.ui.mainnavigation.home.HomeFragment;
import com.star.rstar.ui.mainnavigation.video.VideoCollectionFragment;

/**
 * Starts a search from the search field. Kind 0 expects (HomeFragment, FragmentHomeBinding) and any other
 * kind expects (VideoCollectionFragment, FragmentVideoCollectionBinding).
 */
public final class SearchKeyListener implements View.OnKeyListener {
    public final int kind;
    public final BindingFragment target;
    public final ViewBinding binding;

    public SearchKeyListener(BindingFragment b, ViewBinding binding, int kind) {
        this.kind = kind; this.target = b; this.binding = binding;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Starts true and is cleared only for keys this listener does not act on, so its value
        // tells the view whether the event was consumed.
        boolean handled = true;
        switch (this.kind) {
            case 0 -> {
                HomeFragment homeFragment = (HomeFragment) this.target;
                final FragmentHomeBinding homeBinding = (FragmentHomeBinding) this.binding;
                // Search or enter released: hide the keyboard and search
                if ((keyCode != KeyEvent.KEYCODE_SEARCH && keyCode != KeyEvent.KEYCODE_ENTER) || keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    // Returning false leaves the key to the field, so ordinary typing is not
                    // blocked.
                    handled = false;
                } else {
                    // A missing context or service just skips the hide, and any exception while
                    // hiding is ignored so the search still runs.
                    try {
                        Object system = null;
                        final Context context = homeFragment.getContext();
                        if (context != null) {
                            system = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        }
                        if (system != null) {
                            ((InputMethodManager) system).hideSoftInputFromWindow(homeBinding.searchEdit.getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                    }
                    // The text is stored exactly as typed, with no trimming.
                    final String value = homeBinding.searchEdit.getText().toString();
                    homeFragment.keywords = value;
                    homeFragment.loadData(true);
                }
                return handled;
            }

            default -> {
                VideoCollectionFragment videoCollectionFragment = (VideoCollectionFragment) this.target;
                final FragmentVideoCollectionBinding videoBinding2 = (FragmentVideoCollectionBinding) this.binding;
                // Same test as the home branch: only a key-up of search or enter goes on to the
                // search.
                if ((keyCode != KeyEvent.KEYCODE_SEARCH && keyCode != KeyEvent.KEYCODE_ENTER) || keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    handled = false;
                } else {
                    // As in the home branch, failing to hide the keyboard never stops the search.
                    try {
                        Object system2 = null;
                        final Context context2 = videoCollectionFragment.getContext();
                        if (context2 != null) {
                            system2 = context2.getSystemService(Context.INPUT_METHOD_SERVICE);
                        }
                        if (system2 != null) {
                            ((InputMethodManager) system2).hideSoftInputFromWindow(videoBinding2.searchEdit.getWindowToken(), 0);
                        }
                    } catch (Exception e2) {
                    }
                    // Keywords are set before loadVideos is called, the same order as in the home
                    // branch.
                    final String value2 = videoBinding2.searchEdit.getText().toString();
                    videoCollectionFragment.keywords = value2;
                    videoCollectionFragment.loadVideos(true);
                }
                return handled;
            }
        }
    }
}
