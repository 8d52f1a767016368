/*
 * Finds the four text views of one feedback row once, when the holder is built, so a reused row
 * needs no further lookups.
 */
package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.star.rstar.R;

public final class SubmitReplayViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView dateText;
    public final TextView replyText;
    public final TextView authorText;

    public SubmitReplayViewHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.submit_content);
        dateText = view.findViewById(R.id.submit_date);
        replyText = view.findViewById(R.id.reply_content);
        // authorText is the view with id replay_date.
        authorText = view.findViewById(R.id.replay_date);
    }
}
