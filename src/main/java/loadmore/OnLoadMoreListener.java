/*
 * Client callbacks: onLoadMore for the next page, and onRetry after a tap on the failed footer.
 */
package loadmore;

public interface OnLoadMoreListener {
    void onLoadMore();
    void onRetry();
}
