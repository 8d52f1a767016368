/*
 * RecyclerView adapter that lists video purchase records using the fragment_record_video layout.
 * Every row shows its amount as a red negative number, with a time and a title. Tapping a row is
 * handled by RecordOrLoginClickListener, built from the record and mode 1.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.star.rstar.R;

import java.util.List;

import entity.VideoRecord;
import viewholder.VideoRecordViewHolder;

public final class VideoRecordAdapter extends RecyclerView.Adapter<VideoRecordViewHolder> {

    /**
     * Must be assigned before the adapter is used; getItemCount reads its size.
     */
    public List<VideoRecord> items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(VideoRecordViewHolder holder, int index) {
        VideoRecord record = items.get(index);

        // 设置点击处理程序
        holder.itemView.setOnClickListener(new
                com.star.rstar.ui.login.RecordOrLoginClickListener(record, 1));

        // 设置金额
        TextView amountText = holder.amountText;

        // Every record is shown as spending: no type check is made, so the amount always gets '-'
        // and red. The int cast drops any fractional part, and the char '-' joined to the String
        // gives text such as "-5".
        amountText.setText('-' + String.valueOf((int) record.amount));
        amountText.setTextColor(Color.RED);

        // 设置时间
        TextView timeText = holder.timeText;

        timeText.setText(record.time);

        // 设置标题
        TextView titleText = holder.titleText;

        titleText.setText(record.title);
    }

    @Override
    public final VideoRecordViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        return new VideoRecordViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.fragment_record_video, parent, false));
    }
}
