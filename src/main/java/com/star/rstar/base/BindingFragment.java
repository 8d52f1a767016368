/*
 * Base fragment that inflates a ViewBinding through the supplied inflate function, passes it to
 * the subclass's bindViews, and returns the same root view on later onCreateView calls until
 * onDestroy clears it. The constructor sets up lazily created view models. The static fetchConfig
 * requests configuration for named entries and can show the loading indicator first.
 */
package com.star.rstar.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.adapter.ImageLoadCallback;
import app.config.ConfigCache;
import hotfix.HotfixUtils;
import app.net.ResourceFetcher;
import task.TaskExecutor;
import kotlin.jvm.functions.Function3;
import util.LazyValue;

public abstract class BindingFragment<T extends ViewBinding> extends Fragment {

    public final Class<? extends ViewModel> bindingClass;

    public final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> inflateBinding;

    /**
     * Built lazily from OwnerViewModelGetter; onCreateView forces it, so it exists before
     * bindViews runs.
     */
    public final LazyValue viewModel;

    public BindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> inflate, boolean share) {
        this.inflateBinding = inflate;
        bindingClass = null;
        this.viewModel = HotfixUtils.createLazy(new OwnerViewModelGetter(this));
        HotfixUtils.createLazy(new ActivityViewModelGetter(share, this));
    }

    public abstract void bindViews(T viewBinding);

    public T binding;

    public View rootView;

    /**
     * Each name is sent with its value from ConfigCache.loadTimestamps, and an empty list still
     * sends the request with no parameters. When isProgressVisible is true, BackgroundTask code 0
     * shows the loading indicator before the request.
     */
    public static void fetchConfig(List<String> names, boolean isProgressVisible, CompletionCallback complete) {
        HashMap<String, String> params = new LinkedHashMap<String, String>();
        if (!names.isEmpty()) {
            for (String name : names) {
                params.put(name, String.valueOf(ConfigCache.loadTimestamps.get(name)));
            }
        }
        if (isProgressVisible) {
            TaskExecutor.executeInBackground(new BackgroundTask(0));
        }
        ResourceFetcher.requestApi("/api/apk/config", params, 0, false, new ImageLoadCallback(complete, 4));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached rootView is returned without inflating or rebinding, so bindViews runs only
        // once until onDestroy resets the cache.
        if (rootView != null) {
            return rootView;
        }
        binding = inflateBinding.invoke(inflater, container, false);
        viewModel.getValue();
        bindViews(binding);
        rootView = binding.getRoot();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are cleared here rather than in onDestroyView, so the binding and view outlive
        // view destruction and onCreateView returns them again.
        this.binding = null;
        this.rootView = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
