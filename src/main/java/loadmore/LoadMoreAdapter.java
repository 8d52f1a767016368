/*
 * Wraps another adapter and appends one footer row that shows the loading, failed or finished
 * state. The footer's view type is held in a field, changed by the show methods, and the footer is
 * rebound through notifyItemChanged on the last position. On attach it installs a scroll listener
 * that reads the flags here to start the next page, and in grids it makes the footer span the full
 * row. The client answers onLoadMore by adding data, then calls onLoadComplete, showFinished or
 * showFailed.
 */
package loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.star.rstar.R;

public final class LoadMoreAdapter extends RecyclerView.Adapter {
    /**
     * The footer types sit just below Integer.MAX_VALUE. The wrapped adapter must not use these
     * values, or its rows would be created and bound as footers.
     */
    private static final int VIEW_TYPE_FOOTER = Integer.MAX_VALUE - 4;
    private static final int VIEW_TYPE_LOAD_FAILED = Integer.MAX_VALUE - 1;
    private static final int VIEW_TYPE_LOAD_FINISH = Integer.MAX_VALUE - 2;
    private static final int VIEW_TYPE_LOADING = Integer.MAX_VALUE - 3;
    public final RecyclerView.Adapter wrappedAdapter;
    public final LayoutInflater inflater;
    public final LoadMoreLayouts layouts;
    public final LoadMoreScrollListener scrollListener;
    public int footerViewType = VIEW_TYPE_LOADING;
    /**
     * While any of isFailed, isLoading or isFinished is set, the scroll listener does not request
     * another page.
     */
    public boolean isFailed = false;
    public boolean isLoading = false;
    public boolean isFinished = false;
    public View loadingView;
    public View failedView;
    public View finishView;
    public OnLoadMoreListener loadMoreListener;

    public LoadMoreAdapter(Context context, RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        this.inflater = LayoutInflater.from(context);
        this.scrollListener = new LoadMoreScrollListener(this);
        // Each adapter gets its own copy of the default layout ids, so changing them here affects
        // only this adapter.
        LoadMoreLayouts defaultLayouts = new LoadMoreLayouts();
        defaultLayouts.loadingLayout = LoadMoreLayouts.loadingRes;
        defaultLayouts.failedLayout = LoadMoreLayouts.failedRes;
        defaultLayouts.finishLayout = LoadMoreLayouts.finishRes;
        this.layouts = defaultLayouts;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * 完成加载方法
     */
    public void onLoadComplete() {
        // Clears only the loading flag; the footer type is left as it is, so the loading footer
        // stays until a show method is called.
        this.isLoading = false;
        updateFinishText();
    }

    public View inflateFooter(int layoutResId) {
        // The footer is inflated without a parent, so its layout params are set by hand: full
        // width (-1) and content height (-2).
        View footer = inflater.inflate(layoutResId, null);
        footer.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return footer;
    }

    /**
     * 显示完成
     */
    public void showFinished() {
        footerViewType = VIEW_TYPE_LOAD_FINISH;
        isFailed = false;
        isFinished = true;
        isLoading = false;
        // Rebinds the footer; because its view type changed, RecyclerView obtains a holder of the
        // finish type.
        notifyItemChanged(getItemCount() - 1);
        updateFinishText();
    }

    /**
     * 显示失败
     */
    public void showFailed() {
        footerViewType = VIEW_TYPE_LOAD_FAILED;
        isFailed = true;
        isFinished = false;
        isLoading = false;
        notifyItemChanged(getItemCount() - 1);

    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        footerViewType = VIEW_TYPE_LOADING;
        isFailed = false;
        isFinished = false;
        isLoading = false;
        notifyItemChanged(getItemCount() - 1);
    }

    public void updateFinishText() {
        // Only the most recently created finish view is updated, since onCreateViewHolder
        // overwrites this field.
        if (finishView != null) {
            TextView tv = finishView.findViewById(R.id.finishTxt);
            if (tv != null) {
                if (wrappedAdapter.getItemCount() == 0) {
                    tv.setText("暂无数据");
                } else {
                    tv.setText(R.string.load_more_load_finish);
                }
            }
        }
    }

    // ================================
    // RecyclerView.Adapter 接口方法实现
    // ================================
    @Override
    public int getItemCount() {
        // The footer is always last: 10 wrapped items give a count of 11, with the footer at
        // position 10.
        return wrappedAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) return footerViewType;
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Runs only when the layout manager is set before the adapter; otherwise no footer span
        // lookup is installed.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The previous lookup is kept so that regular items keep their span sizes.
            GridLayoutManager.SpanSizeLookup delegateLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(
                    new FooterSpanSizeLookup(this, gridLayoutManager, delegateLookup));
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    (StaggeredGridLayoutManager) layoutManager;
        }
        // The listener is removed again on detach.
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == VIEW_TYPE_LOAD_FAILED) {
            // Retry needs a listener; without one, a tap does nothing and the footer stays in the
            // failed state.
            holder.itemView.setOnClickListener(v -> {
                if (loadMoreListener != null) {
                    showLoading();
                    loadMoreListener.onRetry();
                }
            });
        } else if (holder.getItemViewType() == VIEW_TYPE_LOADING) {
            // The loading footer is hidden while the wrapped list is empty, so an empty list shows
            // no loading row.
            if (wrappedAdapter.getItemCount() > 0) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
        }

        // Footer holders are never passed on, so the wrapped adapter only ever binds its own rows,
        // at unchanged positions.
        if (holder.getItemViewType() != VIEW_TYPE_FOOTER
                && holder.getItemViewType() != VIEW_TYPE_LOAD_FAILED
                && holder.getItemViewType() != VIEW_TYPE_LOAD_FINISH
                && holder.getItemViewType() != VIEW_TYPE_LOADING) {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOAD_FINISH) {
            finishView = inflateFooter(layouts.finishLayout);
            TextView tv = finishView.findViewById(R.id.finishTxt);
            if (tv != null) {
                if (wrappedAdapter.getItemCount() == 0) {
                    tv.setText("暂无数据");
                } else {
                    tv.setText(R.string.load_more_load_finish);
                }
            }
            return new FooterViewHolder(finishView);
        } else if (viewType == VIEW_TYPE_LOADING) {
            loadingView = inflateFooter(layouts.loadingLayout);
            return new FooterViewHolder(loadingView);
        } else if (viewType == VIEW_TYPE_LOAD_FAILED) {
            failedView = inflateFooter(layouts.failedLayout);
            return new FooterViewHolder(failedView);
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Staggered grids have no span lookup, so the footer is made full span here each time it
        // attaches.
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp2 =
                        (StaggeredGridLayoutManager.LayoutParams) lp;
                lp2.setFullSpan(true);
            }
        }
    }
}
