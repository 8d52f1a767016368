package app.binding.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.star.rstar.base.BackgroundTask;
import com.star.rstar.ui.mainnavigation.user.UserSubmitDoFragment;
import com.star.rstar.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.net.ResultCallback;
import entity.SubmitReplay;
import task.TaskExecutor;
import okhttp3.b0_2;

/**
 * User submit record callback.
 *
 * @inheritdoc ResultCallback
 */
public final class SubmitRecordCallback implements ResultCallback
{
    /** @var UserSubmitDoFragment The user submit do fragment instance. */
    public final UserSubmitDoFragment fragment;
    /** @var int The submit record runner mode. */
    public final int mode;

    /**
     * Initialize the user submit do callback.
     *
     * @param fragment The user submit do fragment instance.
     * @param mode The submit record runner mode.
     */
    public SubmitRecordCallback(final UserSubmitDoFragment fragment, final int mode)
    {
        this.fragment = fragment;
        this.mode = mode;
    }

    /**
     * The networking successfully handler.
     *
     * @param response The response instance.
     * @param data The response data.
     */
    @Override
    public void onSuccess(final b0_2 response, final String data)
    {
        // Mode 0 loads feedback replies and opens the reply screen. Any other mode confirms a
        // submitted feedback and resets the form.
        switch (mode) {
            case 0:
                // The BackgroundTask is posted before the body is checked. It runs even when the
                // method returns early on an empty body.
                TaskExecutor.runOnUiThread(new BackgroundTask(16));
                if (null == data || 0 == data.length()) {
                    ToastUtil.show("没有可以查看的反馈信息!");
                    return;
                }
                List<SubmitReplay> replies = new ArrayList<>();
                // The body must be a JSON array. Each element is read by position through index,
                // which stays in step with the for-each.
                JSONArray objects = JSON.parseArray(data);

                int index = -1;
                for (final Object object : objects) {
                    ++index;
                    SubmitReplay model = null;
                    JSONObject reply = objects.getJSONObject(index);
                    // Missing keys become empty strings rather than null.
                    String id = reply.containsKey("id") ? reply.getString("id") : "";
                    if (id != null) {
                        model = new SubmitReplay();
                        model.submitTime = reply.containsKey("submitTime") ? reply.getString("submitTime") : "";
                        model.submitContent = reply.containsKey("submitContent") ? reply.getString("submitContent") : "";
                        model.replyDate = reply.containsKey("replyDate") ? reply.getString("replyDate") : "";
                        model.replyContent = reply.containsKey("replyContent") ? reply.getString("replyContent") : "";
                        if (reply.containsKey("isReply")) {
                            boolean b = reply.getBoolean("isReply");
                        }
                    }

                    if (model != null) {
                        replies.add(model);
                    }
                }
                // The shared static list is replaced before the empty check. A parsed but empty
                // result therefore clears earlier replies.
                SubmitReplay.replies = replies;
                if (replies.isEmpty()) {
                    ToastUtil.show("没有可以查看的反馈信息!");
                    return;
                }
                // The reply screen opens only when at least one reply was parsed.
                TaskExecutor.runOnUiThread(new SubmitDoTask(fragment, 1));
                return;
            default:
                ToastUtil.show("已提交反馈");
                TaskExecutor.runOnUiThread(new SubmitDoTask(fragment, 2));
        }
    }

    /**
     * The networking failure handler.
     *
     * @param response The request response instance.
     * @param code The response code.
     * @param message The response message.
     */
    @Override
    public void onError(final b0_2 response, final Integer code, final String message)
    {
        // Mode 0 shows the toast before dismissing loading; other modes dismiss first. The order
        // is decided in MessageToastTask.
        switch (mode) {
            case 0:
                TaskExecutor.runOnUiThread(new MessageToastTask(message, 0));
                return;
            default:
                TaskExecutor.runOnUiThread(new MessageToastTask(message, 1));
        }
    }
}
