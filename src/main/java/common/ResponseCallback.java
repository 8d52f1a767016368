/*
 * Routes request results by kind; only kind 7 does anything, and every other kind ignores both
 * success and failure. On success it chains a second fetch. On failure it posts BackgroundTask(1)
 * and toasts the error text.
 */
package common;

import com.star.rstar.base.BackgroundTask;
import com.star.rstar.base.BindingFragment;
import com.star.rstar.ui.mainnavigation.user.UserVipFragment;
import com.star.rstar.util.ToastUtil;

import java.util.Collections;

import app.binding.home.FragmentLifecycleCallback;
import app.config.ConfigRepository;
import app.net.ResultCallback;
import okhttp3.b0_2;
import task.TaskExecutor;

/**
 * Lambda group of request callbacks, picked by kind: 7 the VIP screen's account refresh (target the
 * UserVipFragment).
 */
public final class ResponseCallback implements ResultCallback {
    public final Object target;
    public final int kind;

    public ResponseCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(b0_2 call, String result) {
        switch (kind) {
            case 7 -> {
                // The balance is shown from the saved account once the products are fetched.
                ConfigRepository.saveConfig("ACCOUNT", result);
                BindingFragment.fetchConfig(Collections.singletonList("PRODUCTS"), false,
                        new FragmentLifecycleCallback((UserVipFragment) target, 3));
            }
            default -> { }
        }
    }

    @Override
    public void onError(b0_2 call, Integer code, String e) {
        switch (kind) {
            case 7 -> {
                // Posted rather than run, so it runs on the main looper after this callback
                // returns; the toast then shows e exactly as given.
                TaskExecutor.post(new BackgroundTask(1));
                ToastUtil.show(e);
            }
            default -> { }
        }
    }
}
