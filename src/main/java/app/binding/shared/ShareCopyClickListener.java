/*
 * Copies a share configuration's URL to the system clipboard when a view is clicked, then shows a
 * toast saying the share address was copied. The fragment and config are captured at construction,
 * and onClick reads them and runs the same copy-and-toast steps for every type value.
 */
package app.binding.shared;

import android.content.Context;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.star.rstar.models.api.ShareConfig;
import com.star.rstar.ui.mainnavigation.shared.ShareFragment;
import com.star.rstar.util.ToastUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import hotfix.HotfixUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ShareCopyClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; case 0 and the default branch run identical steps, so
     * any value gives the same result.
     */
    public final int type;

    public final ShareFragment fragment;
    public final ShareConfig config;

    public ShareCopyClickListener(ShareFragment shareFragment, ShareConfig shareConfig, int i) {
        this.type = i;
        this.fragment = shareFragment;
        this.config = shareConfig;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;

        ShareConfig shareConfig = this.config;

        ShareFragment shareFragment = this.fragment;

        switch (i) {
            case 0:

                // Throws if the fragment or config given to the constructor was null, before
                // anything touches the clipboard.
                Intrinsics.checkNotNullParameter(shareFragment, "this$0");
                Intrinsics.checkNotNullParameter(shareConfig, "$share");
                ShareTinkerLog.d("share", "click");
                // The clip is plain text labelled with the application's package name, and it
                // replaces whatever primary clip the clipboard held.
                String url = shareConfig.getUrl();
                ((ClipboardManager) HotfixUtils.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(HotfixUtils.getApplication().getPackageName(), url));
                ToastUtil.show("分享地址已复制");
                return;

            default:

                Intrinsics.checkNotNullParameter(shareFragment, "this$0");
                Intrinsics.checkNotNullParameter(shareConfig, "$share");
                ShareTinkerLog.d("share", "click");
                String url2 = shareConfig.getUrl();
                ((ClipboardManager) HotfixUtils.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(HotfixUtils.getApplication().getPackageName(), url2));
                ToastUtil.show("分享地址已复制");
                return;
        }
    }
}
