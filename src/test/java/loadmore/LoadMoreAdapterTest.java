/*
 * Checks how `PagingState` decides whether another page remains, and how `LoadMoreAdapter` shows
 * its footer. The adapter wraps an inner adapter and adds one footer row after its rows. That row
 * shows loading, failed with a tap to retry, or finished, and it reads differently when the list
 * is empty. The footer tests render a `RecyclerView` on a fresh activity and read the footer's
 * text from the last laid-out child.
 */
package loadmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreAdapterTest {

    /** The app's start-up reaches the network too: it must find its hosts set (read once a JVM). */
    @Before
    public void pointTheAppAtTheStandIn() {
        StandIn.start();
    }

    @Test
    public void pagingKnowsWhetherAnotherPageRemains() {
        // A new state starts on page 1 with 30 rows per page and assumes more remain until a total
        // is known.
        PagingState paging = new PagingState(1);
        assertEquals(30, paging.pageSize);
        assertTrue(paging.hasMore());
        // The list replies set the total and move to the next page once a page arrived.
        paging.totalCount = 35;
        paging.currentPage = 2;
        assertTrue(paging.hasMore());
        paging.currentPage = 3;
        assertFalse(paging.hasMore());
        paging.totalCount = 30;
        paging.currentPage = 2;
        assertFalse(paging.hasMore());
        paging.totalCount = 0;
        paging.currentPage = 1;
        assertFalse(paging.hasMore());
        // `reset` goes back to page 1 and assumes more rows remain again.
        paging.reset();
        assertEquals(1, paging.currentPage);
        assertTrue(paging.hasMore());
    }

    /**
     * The inner adapter reads `rows` for its count, so a test changes the list's size by setting
     * this field. `retries` counts `onRetry` calls.
     */
    private int rows;
    private int retries;

    private String footerText(RecyclerView list) {
        // Idling and then forcing a 720x1280 measure and layout makes the list bind its rows
        // without a real frame. The footer is the last child, and its text is the first view
        // inside it.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return ((TextView) ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0)).getText().toString();
    }

    /** A list shown on a fresh activity's screen. */
    private static RecyclerView listOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        return list;
    }

    /** The footer over a list of as many rows as the field says. */
    private LoadMoreAdapter footerOverRows(RecyclerView list) {
        return new LoadMoreAdapter(list.getContext(), new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Rows are empty `TextView`s, because only the footer's text is checked.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows;
            }
        });
    }

    @Test
    public void footerShowsLoadingFailedWithRetryAndFinished() {
        RecyclerView list = listOnScreen();
        // With no item animator, a changed footer replaces its old view in place, so the child
        // count stays exact.
        list.setItemAnimator(null);
        LoadMoreAdapter adapter = footerOverRows(list);
        adapter.setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRetry() {
                retries++;
            }
        });
        list.setAdapter(adapter);
        assertEquals("正在加载...", footerText(list));

        adapter.showFinished();
        // With no rows, the finished footer shows "暂无数据" instead of "没有更多了".
        assertEquals("暂无数据", footerText(list));

        rows = 3;
        // The inserts are reported through the wrapper at positions 0 to 2, ahead of the footer.
        adapter.notifyItemRangeInserted(0, 3);
        adapter.showFailed();
        assertEquals("加载失败，点击重试", footerText(list));
        // Tapping the failed footer calls `onRetry`, clears `isFailed` and shows loading again.
        adapter.failedView.performClick();
        assertEquals(1, retries);
        assertFalse(adapter.isFailed);
        assertEquals("正在加载...", footerText(list));

        adapter.showFinished();
        assertEquals("没有更多了", footerText(list));
        // The list now holds 3 rows plus the footer.
        assertEquals(4, list.getChildCount());
    }

    /** With item animations on, a footer changed while shown is animated from a second holder. */
    @Test
    public void footerChangedAgainWhileShownKeepsShowing() {
        RecyclerView list = listOnScreen();
        rows = 3;
        LoadMoreAdapter adapter = footerOverRows(list);
        list.setAdapter(adapter);
        assertEquals("正在加载...", footerText(list));
        adapter.showLoading();
        assertEquals("正在加载...", footerText(list));
        // Calling `showLoading` again while the footer is shown must not leave the visible footer
        // hidden.
        adapter.showLoading();
        assertEquals("正在加载...", footerText(list));
        assertEquals(View.VISIBLE, list.getChildAt(list.getChildCount() - 1).getVisibility());
    }
}
