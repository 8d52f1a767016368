/*
 * Parses a page of videos from the server and dispatches the outcome to one of three list screens:
 * kind 0 home, 1 video collection, any other kind video detail. A usable reply is a JSON object
 * with an integer total and an items array; each way it can fall short maps to a task code from 1
 * to 4, and a usable page goes to VideoAppendTask. The flag travels unchanged into those tasks,
 * where it decides whether the list is cleared before the result is shown. Errors produce a
 * failed-state task and a toast with the server message.
 */
package app.binding.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.star.rstar.base.BindingFragment;
import com.star.rstar.ui.mainnavigation.home.HomeFragment;
import com.star.rstar.ui.mainnavigation.video.VideoCollectionFragment;
import com.star.rstar.ui.mainnavigation.video.VideoDetailFragment;
import com.star.rstar.util.ToastUtil;

import java.util.ArrayList;

import loadmore.PagingState;

import okhttp3.b0_2;

import task.TaskExecutor;

import app.net.ResultCallback;

import com.star.rstar.models.VideoInfo;

public final class NetworkResponseCallback implements ResultCallback {
    public final int kind;
    public final BindingFragment target;
    /**
     * Not read here; it is only passed on as the refresh flag of the tasks started from this
     * callback.
     */
    public final boolean flag;

    public NetworkResponseCallback(final BindingFragment bindingFragment, final boolean b, final int kind) {
        this.kind = kind; this.target = bindingFragment; this.flag = b;
    }

    @Override
    public final void onSuccess(final b0_2 call, final String s) {
        switch (this.kind) {
            case 0 -> {
                HomeFragment fragment = (HomeFragment) this.target;
                // A reply to a request that a reset has since replaced is ignored.
                if (fragment.callback != this) {
                    return;
                }
                // A null or empty body is treated as a finished request with no data (code 1)
                // rather than going through onError.
                if (s == null || s.length() == 0) {
                    TaskExecutor.execute(new FragmentStateTask(this.flag, fragment, 1));
                    return;
                }
                final JSONObject jsonObject = JSON.parseObject(s);
                if (!jsonObject.containsKey("total")) {
                    TaskExecutor.execute(new FragmentStateTask(this.flag, fragment, 2));
                    return;
                }
                // The total is stored before items is checked, so even a page without items
                // updates the count; for example a reply {"total":0,"items":[]} sets totalCount to
                // 0 and then ends in code 3.
                final int intValue = jsonObject.getIntValue("total");
                final PagingState paging = fragment.paging;
                paging.totalCount = intValue;
                final JSONArray jsonArray = jsonObject.getJSONArray("items");
                if (jsonArray == null || jsonArray.isEmpty()) {
                    TaskExecutor.execute(new FragmentStateTask(this.flag, fragment, 3));
                    return;
                }
                // A non-empty array can still yield no VideoInfo, and that case is told apart from
                // a missing array by code 4.
                final ArrayList videos = VideoInfo.Companion.fromJsonArray(jsonArray);
                if (videos.isEmpty()) {
                    TaskExecutor.execute(new FragmentStateTask(this.flag, fragment, 4));
                    return;
                }
                // The page counter moves forward only after a non-empty list has been parsed, just
                // before that list is handed on for display.
                ++paging.currentPage;
                TaskExecutor.execute(new VideoAppendTask(this.flag, fragment, videos, 0));
            }
            case 1 -> {
                // Same steps as kind 0 for the collection screen, passing the same codes 1 to 4 to
                // RefreshRunnable.
                VideoCollectionFragment fragment2 = (VideoCollectionFragment) this.target;
                if (fragment2.callback != this) {
                    return;
                }
                if (s == null || s.length() == 0) {
                    TaskExecutor.execute(new com.star.rstar.ui.mainnavigation.video.RefreshRunnable(this.flag, fragment2, 1));
                    return;
                }
                final JSONObject jsonObject2 = JSON.parseObject(s);
                if (!jsonObject2.containsKey("total")) {
                    TaskExecutor.execute(new com.star.rstar.ui.mainnavigation.video.RefreshRunnable(this.flag, fragment2, 2));
                    return;
                }
                final int intValue2 = jsonObject2.getIntValue("total");
                final PagingState paging2 = fragment2.paging;
                paging2.totalCount = intValue2;
                final JSONArray jsonArray2 = jsonObject2.getJSONArray("items");
                if (jsonArray2 == null || jsonArray2.isEmpty()) {
                    TaskExecutor.execute(new com.star.rstar.ui.mainnavigation.video.RefreshRunnable(this.flag, fragment2, 3));
                    return;
                }
                final ArrayList videos2 = VideoInfo.Companion.fromJsonArray(jsonArray2);
                if (videos2.isEmpty()) {
                    TaskExecutor.execute(new com.star.rstar.ui.mainnavigation.video.RefreshRunnable(this.flag, fragment2, 4));
                    return;
                }
                ++paging2.currentPage;
                TaskExecutor.execute(new VideoAppendTask(this.flag, fragment2, videos2, 1));
            }
            default -> {
                // The detail branch has no current-callback check, so each reply it receives is
                // applied; it uses pager and DetailRefreshRunnable where the others use paging and
                // their state tasks.
                VideoDetailFragment fragment3 = (VideoDetailFragment) this.target;
                if (s == null || s.length() == 0) {
                    TaskExecutor.execute(new com.star.rstar.ui.mainnavigation.video.DetailRefreshRunnable(this.flag, fragment3, 1));
                    return;
                }
                final JSONObject jsonObject3 = JSON.parseObject(s);
                if (!jsonObject3.containsKey("total")) {
                    TaskExecutor.execute(new com.star.rstar.ui.mainnavigation.video.DetailRefreshRunnable(this.flag, fragment3, 2));
                    return;
                }
                final int intValue3 = jsonObject3.getIntValue("total");
                final PagingState pager = fragment3.pager;
                pager.totalCount = intValue3;
                final JSONArray jsonArray3 = jsonObject3.getJSONArray("items");
                if (jsonArray3 == null || jsonArray3.isEmpty()) {
                    TaskExecutor.execute(new com.star.rstar.ui.mainnavigation.video.DetailRefreshRunnable(this.flag, fragment3, 3));
                    return;
                }
                final ArrayList videos3 = VideoInfo.Companion.fromJsonArray(jsonArray3);
                if (videos3.isEmpty()) {
                    TaskExecutor.execute(new com.star.rstar.ui.mainnavigation.video.DetailRefreshRunnable(this.flag, fragment3, 4));
                    return;
                }
                ++pager.currentPage;
                TaskExecutor.execute(new VideoAppendTask(this.flag, fragment3, videos3, 2));
            }
        }
    }

    @Override
    public final void onError(final b0_2 call, final Integer n, final String s) {
        // The status code n is not read; only the message s is shown.
        switch (this.kind) {
            case 0 -> {
                BindingFragment bindingFragment = this.target;
                if (((HomeFragment) bindingFragment).callback != this) {
                    return;
                }
                // The footer turns to failed and loading is cleared before the toast appears.
                TaskExecutor.execute(new HomeFragmentTask((HomeFragment) bindingFragment, 0));
                ToastUtil.show(s);
            }
            case 1 -> {
                BindingFragment bindingFragment2 = this.target;
                if (((VideoCollectionFragment) bindingFragment2).callback != this) {
                    return;
                }
                // ReloadRunnable is given 0 here for the error path, while onRetry in
                // FragmentLifecycleCallback gives it 1.
                TaskExecutor.execute(new com.star.rstar.ui.mainnavigation.video.ReloadRunnable((VideoCollectionFragment) bindingFragment2, 0));
                ToastUtil.show(s);
            }
            default -> {
                BindingFragment bindingFragment3 = this.target;
                // VideoDetailTask gets code 4 on error; FragmentLifecycleCallback gives it 5 on
                // load-more and 6 on retry for the same fragment.
                TaskExecutor.execute(new com.star.rstar.ui.mainnavigation.video.VideoDetailTask((VideoDetailFragment) bindingFragment3, 4));
                ToastUtil.show(s);
            }
        }
    }

}
