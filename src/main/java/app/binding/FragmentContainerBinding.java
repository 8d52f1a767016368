/*
 * Holds the FragmentContainerView that is the whole activity_main layout, and reports it as the
 * binding's root.
 */
package app.binding;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout activity_main.
 */
public final class FragmentContainerBinding implements ViewBinding {
    public final FragmentContainerView container;

    public FragmentContainerBinding(FragmentContainerView container) {
        this.container = container;
    }

    @Override
    public FragmentContainerView getRoot() {
        return container;
    }
}
