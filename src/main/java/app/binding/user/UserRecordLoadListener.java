package app.binding.user;

import com.star.rstar.ui.mainnavigation.user.UserRecordFragment;

import task.TaskExecutor;
import loadmore.OnLoadMoreListener;

/**
 * Data load listener.
 *
 * @inheritdoc OnLoadMoreListener
 */
public final class UserRecordLoadListener implements OnLoadMoreListener
{
    /** @var UserRecordFragment The user record fragment. */
    public final UserRecordFragment fragment;
    /** @var int The listener mode. */
    public final int mode;

    /**
     * Initialize the data load listener instance.
     *
     * @param fragment The user record fragment.
     * @param mode The listener mode.
     */
    public UserRecordLoadListener(final UserRecordFragment fragment, final int mode)
    {
        this.fragment = fragment;
        this.mode = mode;
    }

    /**
     * The data load event handler.
     */
    @Override
    public void onLoadMore()
    {
        // Load-more passes false, so the fragment asks for the next page instead of refreshing.
        // Mode 0 loads balance records and any other mode loads video records.
        switch (mode) {
            case 0:
                fragment.loadBalanceRecords(false);
                return;
            default:
                fragment.loadVideoRecords(false);
        }
    }

    /**
     * The data load retry event handler.
     */
    @Override
    public void onRetry()
    {
        // Retry runs through TaskExecutor.execute rather than runOnUiThread. Refresh modes 2 and 3
        // pair with the 0 and 1 used after a failed request.
        switch (mode) {
            case 0:
                TaskExecutor.execute(new RecordRefreshTask(fragment, 2));
                return;
            default:
                TaskExecutor.execute(new RecordRefreshTask(fragment, 3));
        }
    }
}
