/*
 * Plain holder for inflated footer views; it adds nothing to the base class.
 */
package loadmore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
