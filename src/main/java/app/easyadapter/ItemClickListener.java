/*
 * Click listener that dispatches by kind, where target and data mean different things per kind.
 * Kind 3 opens a CDK purchase URL in a browser, or the maintenance click when the URL is empty.
 * Kind 4 validates the feedback form and posts it to /api/apk/submit, and SubmitRecordCallback
 * kind 1 handles the answer.
 */
package app.easyadapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.star.rstar.base.BackgroundTask;
import com.star.rstar.models.api.CdkBuyConfig;
import com.star.rstar.ui.mainnavigation.user.UserSubmitDoFragment;
import com.star.rstar.util.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import app.adapter.MaintenanceClickListener;
import com.star.rstar.databinding.FragmentSubmitDoBinding;
import app.binding.user.SubmitRecordCallback;
import app.net.ResourceFetcher;
import task.TaskExecutor;

/**
 * Lambda group of click listeners, picked by kind: 3 opens the CDK-buy link (data the
 * CdkBuyConfig), 4 submits the feedback form (data its binding).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public ItemClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3 -> {
                String url = ((CdkBuyConfig) data).getUrl();
                // An empty URL means no purchase link is set, so the maintenance click is shown
                // instead of starting an activity that cannot resolve.
                if (url.length() == 0) {
                    new MaintenanceClickListener(1).onClick(view);
                } else {
                    ((Fragment) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
            case 4 -> {
                UserSubmitDoFragment fragment = (UserSubmitDoFragment) target;
                String content = ((FragmentSubmitDoBinding) data).adviceInput.getText().toString();
                // The type is checked before the content, so a form missing both shows only the
                // type prompt.
                if (fragment.selectedConfig == null) {
                    ToastUtil.show("请选择反馈类型");
                } else if (content.trim().length() == 0) {
                    ToastUtil.show("请输入反馈内容");
                } else {
                    Map<String, String> params = new LinkedHashMap<>();
                    // The type field carries the selected dictionary entry's name, taken from the
                    // entries offered by getFeedbackTypes.
                    params.put("type", fragment.selectedConfig.getName());
                    params.put("content", content);
                    // BackgroundTask 0 is posted before the request, so it always runs ahead of
                    // the callback's answer.
                    TaskExecutor.post(new BackgroundTask(0));
                    ResourceFetcher.requestApi("/api/apk/submit", params, 0, true, new SubmitRecordCallback(fragment, 1));
                }
            }
            default -> { }
        }
    }
}
