package app.binding.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.star.rstar.ui.mainnavigation.user.UserRecordFragment;
import com.star.rstar.util.ToastUtil;

import java.util.ArrayList;

import app.net.ResultCallback;
import entity.RechargeRecord;
import entity.VideoRecord;
import task.TaskExecutor;
import loadmore.PagingState;
import okhttp3.b0_2;

/**
 * Networking callback for the user record fragment.
 *
 * @inheritdoc ResultCallback
 */
public final class UserRecordCallback implements ResultCallback
{
    /** @var UserRecordFragment The user record fragment. */
    public final UserRecordFragment fragment;
    /** @var int The record load mode. */
    public final int mode;
    /** @var boolean Whether the records are being refreshed. */
    public final boolean refresh;

    /**
     * Initialize the networking callback instance.
     *
     * @param mode The record load mode.
     * @param fragment The user record fragment.
     * @param refresh Whether the records are being refreshed.
     */
    public UserRecordCallback(final int mode, final UserRecordFragment fragment, final boolean refresh)
    {
        // Mode 0 means recharge records kept in balancePage. Any other value means video records
        // kept in videoPage.
        this.mode = mode;
        this.fragment = fragment;
        this.refresh = refresh;
    }

    /**
     * The networking request successfully handler.
     *
     * @param response The request response.
     * @param data The response data.
     */
    @Override
    public void onSuccess(final b0_2 response, final String data)
    {
        // The two branches use different RecordLoadTask codes: 2 to 5 for recharge records and 6
        // to 9 for video records. Keep each branch's numbers separate when editing.
        switch (mode) {
            case 0:
                if (data != null && data.length() != 0) {
                    JSONObject object = JSON.parseObject(data);
                    // A body without "total" is reported with its own status, and the paging state
                    // is left unchanged.
                    if (!object.containsKey("total")) {
                        TaskExecutor.runOnUiThread(new RecordLoadTask(3, fragment, refresh));
                    } else {
                        int total = object.getIntValue("total");
                        PagingState paging = fragment.balancePage;
                        // The total is stored before items are checked, so a page with no items
                        // still updates the known total.
                        paging.totalCount = total;
                        JSONArray items = object.getJSONArray("items");
                        if (items != null && !items.isEmpty()) {
                            ArrayList records = RechargeRecord.Companion.fromJsonArray(items);
                            if (records.isEmpty()) {
                                TaskExecutor.runOnUiThread(new RecordLoadTask(5, fragment, refresh));
                            } else {
                                // The page counter advances only after at least one record parsed.
                                // An empty or unparseable page is requested again on the next
                                // load.
                                paging.currentPage++;
                                TaskExecutor.runOnUiThread(new RecordAppendTask(refresh, fragment, records, 0));
                            }
                        } else {
                            TaskExecutor.runOnUiThread(new RecordLoadTask(4, fragment, refresh));
                        }
                    }
                } else {
                    // A null or empty body gets a separate status from a body without "total".
                    TaskExecutor.runOnUiThread(new RecordLoadTask(2, fragment, refresh));
                }
                return;
            default:
                if (data != null && data.length() != 0) {
                    JSONObject object = JSON.parseObject(data);
                    if (!object.containsKey("total")) {
                        TaskExecutor.runOnUiThread(new RecordLoadTask(7, fragment, refresh));
                    } else {
                        int total = object.getIntValue("total");
                        PagingState paging = fragment.videoPage;
                        paging.totalCount = total;
                        JSONArray items = object.getJSONArray("items");
                        if (items != null && !items.isEmpty()) {
                            ArrayList records = VideoRecord.Companion.fromJsonArray(items);
                            if (records.isEmpty()) {
                                TaskExecutor.runOnUiThread(new RecordLoadTask(9, fragment, refresh));
                            } else {
                                // As in the recharge branch, the page advances only after a
                                // non-empty parse. List type 1 marks video records.
                                paging.currentPage++;
                                TaskExecutor.runOnUiThread(new RecordAppendTask(refresh, fragment, records, 1));
                            }
                        } else {
                            TaskExecutor.runOnUiThread(new RecordLoadTask(8, fragment, refresh));
                        }
                    }
                } else {
                    TaskExecutor.runOnUiThread(new RecordLoadTask(6, fragment, refresh));
                }
        }
    }

    /**
     * The networking request failure handler.
     *
     * @param response The request response.
     * @param code The response status code.
     * @param message The response message.
     */
    @Override
    public void onError(final b0_2 response, final Integer code, final String message)
    {
        // A failure refreshes only the matching list: 0 for recharge and 1 for video. The refresh
        // is posted to the UI thread, while the toast is called directly from the calling thread.
        switch (mode) {
            case 0:
                TaskExecutor.runOnUiThread(new RecordRefreshTask(fragment, 0));
                ToastUtil.show(message);
                return;
            default:
                TaskExecutor.runOnUiThread(new RecordRefreshTask(fragment, 1));
                ToastUtil.show(message);
        }
    }
}
