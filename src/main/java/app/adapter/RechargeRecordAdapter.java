/*
 * RecyclerView adapter that turns a list of balance records into rows. Each row shows a signed,
 * coloured amount, a bracketed type label, a time and a title. Rows are built from the
 * fragment_record_balance layout. Each row gets a mode-0 MaintenanceClickListener, so tapping a
 * row does nothing.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.star.rstar.R;

import java.util.List;

import entity.RechargeRecord;
import viewholder.RechargeRecordViewHolder;

public final class RechargeRecordAdapter extends RecyclerView.Adapter<RechargeRecordViewHolder> {
    /**
     * Must be assigned before the RecyclerView queries the adapter, since getItemCount and
     * onBindViewHolder read it directly.
     */
    public List<RechargeRecord> items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RechargeRecordViewHolder holder, int index) {
        RechargeRecord record = items.get(index);

        // 设置点击处理程序
        holder.itemView.setOnClickListener(
                new MaintenanceClickListener(0));

        // 设置金额
        int delta;
        // The type picks the sign, colour and label. Type 0 (top-up) and type 2 (reversal) show
        // green with '+', and type 1 (spending) shows red with '-'. Any other type leaves the
        // amount and type views as they were.
        switch (record.type) {
            case 1:
                // 消费
                TextView amountText = holder.amountText;

                delta = (int) record.amount;
                // '-' is a char, but adding it to the String from valueOf gives string
                // concatenation, for example "-30". The int cast above drops any fractional part
                // of the amount.
                amountText.setText('-' + String.valueOf(delta));
                amountText.setTextColor(Color.RED);

                TextView typeText = holder.typeText;

                typeText.setText("[消费]");
                break;
            case 2:
                // 冲正
                TextView amountText3 = holder.amountText;

                delta = (int) record.amount;
                amountText3.setText('+' + String.valueOf(delta));
                amountText3.setTextColor(Color.GREEN);

                TextView typeText3 = holder.typeText;

                typeText3.setText("[冲正]");
                break;
            case 0:
                // 充值
                TextView amountText2 = holder.amountText;

                delta = (int) record.amount;
                amountText2.setText('+' + String.valueOf(delta));
                amountText2.setTextColor(Color.GREEN);

                TextView typeText2 = holder.typeText;

                typeText2.setText("[充值]");
                break;
        }

        // 设置时间
        TextView timeText = holder.timeText;

        timeText.setText(record.time);

        // 设置标题
        TextView titleText = holder.titleText;

        titleText.setText(record.title);
    }

    @Override
    public final RechargeRecordViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        // attachToRoot is false because RecyclerView attaches the row view itself; passing parent
        // still lets the layout's own LayoutParams apply.
        return new RechargeRecordViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.fragment_record_balance, parent, false));
    }
}
