/*
 * Click listener for the user screens that dispatches by kind; target is the screen that built it.
 * Kind 6 copies the stored user name and password to the clipboard. Kind 7 redeems the typed CDK,
 * kind 8 requests the feedback records, and kind 9 navigates back. The two requests each post a
 * BackgroundTask first and pass the screen to their callbacks.
 */
package app.navigation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import com.star.rstar.base.BackgroundTask;
import com.star.rstar.models.api.AccountConfig;
import com.star.rstar.ui.mainnavigation.user.UserReChargeFragment;
import com.star.rstar.ui.mainnavigation.user.UserSubmitDoFragment;
import com.star.rstar.util.ToastUtil;

import java.util.Collections;

import com.star.rstar.databinding.FragmentRechargeBinding;
import app.binding.user.ResponseHandler;
import app.binding.user.SubmitRecordCallback;
import app.config.ConfigRepository;
import app.net.ResourceFetcher;
import task.TaskExecutor;

/**
 * Lambda group of click listeners, picked by kind: 6 copies the account (account info), 7 redeems
 * the typed CDK (recharge), 8 loads the feedback replies (feedback), 9 goes back (replies).
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6 -> {
                AccountConfig account = ConfigRepository.getAccount();
                // The text is built from the account as it is at click time, so a refreshed
                // account is copied without rebuilding the listener.
                String text = "账号:" + account.getUserName() + "\n密码:" + account.getPassword();
                ClipboardManager clipboard = (ClipboardManager) ((Fragment) target).requireContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("account", text));
                ToastUtil.show("账号信息已复制");
            }
            case 7 -> {
                UserReChargeFragment fragment = (UserReChargeFragment) target;
                // The code is read untrimmed from the input at click time and passed to
                // ResponseHandler as well, so the answer can be matched to the code that was sent.
                String code = ((FragmentRechargeBinding) fragment.binding).cdkInput.getText().toString();
                // BackgroundTask 9 is posted before the request starts, so it runs ahead of any
                // answer.
                TaskExecutor.post(new BackgroundTask(9));
                // singletonMap gives a one-entry immutable map, so the parameters cannot change
                // after the call.
                ResourceFetcher.requestApi("/api/apk/cdk", Collections.singletonMap("code", code), 0, true,
                        new ResponseHandler(code, fragment, 0));
            }
            case 8 -> {
                TaskExecutor.post(new BackgroundTask(0));
                // The record request sends no parameters, and SubmitRecordCallback kind 0 handles
                // its answer, which is not kind 1, the submit's answer.
                ResourceFetcher.requestApi("/api/apk/submitRecord", null, 0, true,
                        new SubmitRecordCallback((UserSubmitDoFragment) target, 0));
            }
            case 9 -> FragmentKt.findNavController((Fragment) target).navigateUp();
            default -> { }
        }
    }
}
