/*
 * Handles results of the pay-creation and account-refresh requests for the recharge screen,
 * choosing behavior by type. Type 0 posts a background task and opens the returned string as a URI
 * in a VIEW intent. Any other type stores the returned string as the ACCOUNT config, then
 * refetches the CDK-BUY and PRODUCTS config, whose completion refreshes the recharge list through
 * CompleteCallback. Errors post a numbered background task and show the message as a toast.
 */
package app.binding.user;

import android.content.Intent;
import android.net.Uri;

import com.star.rstar.base.BackgroundTask;
import com.star.rstar.base.BindingFragment;
import com.star.rstar.ui.mainnavigation.user.UserReChargeFragment;
import com.star.rstar.util.AppConfig;
import com.star.rstar.util.ToastUtil;

import task.TaskExecutor;
import app.config.ConfigCache;
import app.config.ConfigRepository;
import app.net.ResultCallback;
import okhttp3.b0_2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CdkExchangeCallback implements ResultCallback {
    public final int type;
    public final UserReChargeFragment fragment;

    public CdkExchangeCallback(UserReChargeFragment userReChargeFragment, int i) {
        this.type = i;
        this.fragment = userReChargeFragment;
    }

    @Override // app.net.ResultCallback
    public final void onSuccess(b0_2 call, String str) {
        int i = this.type;
        UserReChargeFragment this$0 = this.fragment;

        switch (i) {
            case 0:
                TaskExecutor.post(new BackgroundTask(13));
                // An empty result ends here with nothing opened; a null result passes this test
                // and makes the next non-null check throw.
                if (str != null && str.length() == 0) {
                    return;
                }
                Intrinsics.checkNotNull(str);

                // If starting the activity fails, for example because no app handles the URI, the
                // exception is swallowed and nothing is shown.
                try {
                    Uri parse = Uri.parse(str);
                    this$0.startActivity(new Intent("android.intent.action.VIEW", parse));
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                AppConfig appConfig = ConfigCache.appConfig;
                Intrinsics.checkNotNull(str);
                // The response string is saved under the ACCOUNT key first; the config refetch and
                // the list refresh follow only after this save.
                ConfigRepository.saveConfig("ACCOUNT", str);
                BindingFragment.fetchConfig(CollectionsKt.listOf(new String[]{"CDK-BUY", "PRODUCTS"}), false, new CompleteCallback(this$0, 1));
                return;
        }
    }

    @Override // app.net.ResultCallback
    public final void onError(b0_2 call, Integer num, String str) {
        switch (this.type) {
            case 0:
                TaskExecutor.post(new BackgroundTask(14));
                ToastUtil.show(str);
                return;
            default:
                TaskExecutor.post(new BackgroundTask(15));
                ToastUtil.show(str);
                // Code -5 shows the same message a second time. Codes 401, 402 and 403 instead set
                // the stored account token to an empty string, and any other code stops after the
                // first toast.
                if (num != null && num.intValue() == -5) {
                    ToastUtil.show(str);
                    return;
                }
                if (num != null && num.intValue() == 401) {
                    AppConfig appConfig = ConfigCache.appConfig;
                    ConfigRepository.getAccount().setToken("");

                    return;
                }
                if (num != null && num.intValue() == 402) {
                    AppConfig appConfig2 = ConfigCache.appConfig;
                    ConfigRepository.getAccount().setToken("");

                    return;
                }
                if (num != null && num.intValue() == 403) {
                    AppConfig appConfig3 = ConfigCache.appConfig;
                    ConfigRepository.getAccount().setToken("");

                    return;
                }
                return;
        }
    }
}
