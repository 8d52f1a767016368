/*
 * RecyclerView adapter that shows submitted feedback entries with their replies, one row per
 * entry, using the fragment_submit_replay_item layout. For each entry, binding copies four text
 * fields into four TextViews of the holder. It skips any view the holder left null, so a layout
 * without that view still binds.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.star.rstar.R;

import java.util.List;

import entity.SubmitReplay;
import viewholder.SubmitReplayViewHolder;

public final class SubmitReplayAdapter extends RecyclerView.Adapter<SubmitReplayViewHolder> {

    /**
     * Must be set before the list is shown; getItemCount calls size() on it.
     */
    public List<SubmitReplay> items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(SubmitReplayViewHolder holder, int index) {
        SubmitReplay submitReplay = items.get(index);

        TextView titleText = holder.titleText;
        // Each view is null-checked on its own, so a missing view only skips its own field and the
        // rest are still filled.
        if (titleText != null) {
            titleText.setText(submitReplay.submitContent);
        }

        TextView dateText = holder.dateText;
        if (dateText != null) {
            dateText.setText(submitReplay.submitTime);
        }

        TextView replyText = holder.replyText;
        if (replyText != null) {
            replyText.setText(submitReplay.replyContent);
        }

        TextView authorText = holder.authorText;
        if (authorText != null) {
            // The view held as authorText is filled with the reply's date field, not with a name.
            authorText.setText(submitReplay.replyDate);
        }
    }

    @Override
    public final SubmitReplayViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        return new SubmitReplayViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.fragment_submit_replay_item, parent, false));
    }
}
