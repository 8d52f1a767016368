/*
 * This class carries the root, one TextView and the reply RecyclerView of fragment_submit_replay
 * as final fields, with no logic of its own.
 */
package com.star.rstar.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_submit_replay, built by app.binding.user.SubmitReplayBindingInflater.
 */
public final class FragmentSubmitReplayBinding implements ViewBinding {
    public final LinearLayout rootView;
    // goto_submit_text
    public final TextView backButton;
    // replay_list
    public final RecyclerView replyList;

    /**
     * Fields are filled in parameter order and never change afterwards.
     */
    public FragmentSubmitReplayBinding(LinearLayout rootView, TextView backButton, RecyclerView replyList) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.replyList = replyList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
