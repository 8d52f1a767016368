/*
 * Shows the feedback replies in a vertical RecyclerView with a back button. bindViews attaches a
 * SubmitReplayAdapter over the shared SubmitReplay.replies list; this class neither fetches nor
 * changes that list.
 */
package com.star.rstar.ui.mainnavigation.user;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.adapter.SubmitReplayAdapter;
import com.star.rstar.databinding.FragmentSubmitReplayBinding;
import app.binding.user.SubmitReplayBindingInflater;
import app.navigation.NavigationClickListener;
import entity.SubmitReplay;

import com.star.rstar.base.BindingFragment;

import java.util.List;

public final class UserSubmitReplyFragment extends BindingFragment {

    public static final int DEFAULT_VALUE = 0;

    public UserSubmitReplyFragment() {
        super(SubmitReplayBindingInflater.INSTANCE, true);
    }

    @Override
    public final void bindViews(ViewBinding viewBinding) {
        FragmentSubmitReplayBinding binding = (FragmentSubmitReplayBinding) viewBinding;
        binding.backButton.setOnClickListener(new NavigationClickListener(this,9));
        FragmentActivity activity = requireActivity();
        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = binding.replyList;
        // Item animations are off, and up to 20 item views scrolled off screen are kept before
        // they are recycled.
        recyclerView.setItemAnimator(null);
        recyclerView.setItemViewCacheSize(20);
        // The adapter holds SubmitReplay.replies itself, not a copy. Later changes to that list
        // show only after the adapter is notified.
        List replies = SubmitReplay.replies;
        SubmitReplayAdapter adapter = new SubmitReplayAdapter();
        adapter.items = replies;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }
}
