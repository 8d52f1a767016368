/*
 * Holds one record row's amount, time and title text views, found once by id when the holder is
 * created, so binding can set them without searching the row again.
 */
package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.star.rstar.R;

public final class VideoRecordViewHolder extends RecyclerView.ViewHolder {
    public final TextView amountText;
    public final TextView timeText;
    public final TextView titleText;

    public VideoRecordViewHolder(View view) {
        super(view);
        amountText = view.findViewById(R.id.record_coin);
        timeText = view.findViewById(R.id.record_date);
        titleText = view.findViewById(R.id.record_title);
    }
}
