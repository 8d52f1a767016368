/*
 * Starts the next page when the list settles at its end, unless the adapter is already loading,
 * finished or failed, or has no listener.
 */
package loadmore;

public final class LoadMoreScrollListener extends AbstractLoadMoreScrollListener {
    public final LoadMoreAdapter adapter;

    public LoadMoreScrollListener(LoadMoreAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void performLoadMore() {
        LoadMoreAdapter adapter = this.adapter;
        if (!adapter.isLoading && !adapter.isFinished && !adapter.isFailed
                && adapter.loadMoreListener != null) {
            adapter.showLoading();
            // Must come after showLoading, which resets isLoading to false.
            adapter.isLoading = true;
            adapter.loadMoreListener.onLoadMore();
        }
    }
}
