/*
 * Makes the adapter's last position, the load-more footer, fill a whole grid row, while every
 * other position keeps the span size of the lookup it replaced.
 */
package loadmore;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final LoadMoreAdapter adapter;
    public final GridLayoutManager gridLayoutManager;
    public final GridLayoutManager.SpanSizeLookup delegateLookup;

    public FooterSpanSizeLookup(LoadMoreAdapter adapter, GridLayoutManager gridLayoutManager,
                                GridLayoutManager.SpanSizeLookup delegateLookup) {
        this.adapter = adapter;
        this.gridLayoutManager = gridLayoutManager;
        this.delegateLookup = delegateLookup;
    }

    @Override
    public int getSpanSize(int position) {
        if (position == adapter.getItemCount() - 1) {
            return gridLayoutManager.getSpanCount();
        }
        // With no earlier lookup each item takes one span; with a span count of 3, for example,
        // three items share a row.
        return (delegateLookup != null) ? delegateLookup.getSpanSize(position) : 1;
    }
}
