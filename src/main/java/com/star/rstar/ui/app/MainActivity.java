/*
 * Hosts the main screen. onCreate inflates the activity layout, wraps its root fragment container
 * in a binding stored on the base activity, and creates the view model scoped to this activity. It
 * then shows the container full screen and only at the end publishes itself as the static
 * instance. onDestroy clears that reference before the base teardown.
 */
package com.star.rstar.ui.app;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import app.binding.FragmentContainerBinding;
import viewmodel.MainViewModel;

import com.star.rstar.R;

public final class MainActivity extends BaseActivity {
    /**
     * Holds the most recently created activity until it is destroyed, and stays null until the
     * first onCreate finishes.
     */
    public static MainActivity instance;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // A null root would make the binding unusable, so creation stops here with an exception.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        FragmentContainerBinding binding = new FragmentContainerBinding((FragmentContainerView) view);
        this.binding = binding;

        // This creates the view model in this activity's store, or returns the retained one; the
        // result is not kept here.
        new ViewModelProvider(this).get(MainViewModel.class);

        setContentView(binding.container);
        setFullScreen();

        FragmentManager fragmentManager = getSupportFragmentManager();
        instance = this;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // An older activity destroyed after a newer one was created must not wipe the newer
        // reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
