/*
 * Detects when a RecyclerView has come to rest with its last item visible and asks the subclass to
 * load more. The layout manager and the last positions are cached in fields on each scroll-state
 * change. Only linear managers (grid included, since it extends the linear one) and staggered grid
 * managers are recognised.
 */
package loadmore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class AbstractLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public LinearLayoutManager linearLayoutManager;
    public StaggeredGridLayoutManager staggeredLayoutManager;
    public int lastVisiblePosition;
    public int itemCount;
    public int[] lastVisiblePositions;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            this.linearLayoutManager =
                    (LinearLayoutManager) recyclerView.getLayoutManager();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            this.staggeredLayoutManager =
                    (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            this.lastVisiblePositions =
                    staggeredLayoutManager.findLastVisibleItemPositions(null);
        }
        // Counts the child views currently attached, not adapter items; zero means nothing is laid
        // out, so no load fires.
        int allItemCount = recyclerView.getChildCount();
        if (this.linearLayoutManager != null) {
            this.itemCount = linearLayoutManager.getItemCount();
            this.lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        } else if (this.staggeredLayoutManager != null) {
            this.itemCount = staggeredLayoutManager.getItemCount();
            // Only the first span's last visible position is compared.
            this.lastVisiblePosition = lastVisiblePositions[0];
        }
        // Example: with 11 items the last index is 10, so a load fires once position 10 is visible
        // and scrolling is idle.
        if (allItemCount > 0
                && itemCount - 1 == lastVisiblePosition
            && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            performLoadMore();
        }
    }

    protected abstract void performLoadMore();
}
