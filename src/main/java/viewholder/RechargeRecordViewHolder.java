/*
 * Finds the four text views of one record row once, when the holder is built, so binding a reused
 * row needs no further lookups; each field is null if the row layout lacks its id.
 */
package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.star.rstar.R;

public final class RechargeRecordViewHolder extends RecyclerView.ViewHolder {
    public final TextView amountText;
    public final TextView typeText;
    public final TextView timeText;
    public final TextView titleText;

    public RechargeRecordViewHolder(View view) {
        super(view);
        amountText = view.findViewById(R.id.record_coin);
        typeText = view.findViewById(R.id.record_type);
        timeText = view.findViewById(R.id.record_date);
        titleText = view.findViewById(R.id.record_title);
    }
}
