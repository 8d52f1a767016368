/*
 * Answers the purchase confirm dialog that VideoDetailTask opens. Cancel shows the paid-only
 * notice and closes the dialog. Confirm closes it, shows the loading view and posts the video id
 * to /api/apk/buy with a VideoLoadCallback in mode 0. That callback toasts and reloads the detail
 * on success, or reports the error through ErrorMessageTask mode 0.
 */
package com.star.rstar.ui.mainnavigation.video;

import android.graphics.Color;

import androidx.viewbinding.ViewBinding;

import app.binding.VideoDetailBinding;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.core.BasePopupView;
import task.TaskExecutor;
import hotfix.HotfixUtils;
import com.star.rstar.models.VideoInfo;
import app.net.ResourceFetcher;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseDialogListener implements OnConfirmListener, OnCancelListener {
    public final VideoDetailFragment fragment;

    @Override // com.lxj.xpopup.interfaces.OnCancelListener
    public final void onCancel() {
        VideoDetailFragment videoDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(videoDetailFragment, "this$0");
        // Cancel leaves the video locked and shows the paid-only notice in red.
        ViewBinding viewBinding = videoDetailFragment.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((VideoDetailBinding) viewBinding).messageText.setText("该视频需要付费观看!");
        viewBinding = videoDetailFragment.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((VideoDetailBinding) viewBinding).messageText.setTextColor(Color.RED);
        // The dialog is built with autoDismiss off, so the buttons must close it here through the
        // fragment's confirmPopup reference.
        BasePopupView serviceGroupId = videoDetailFragment.confirmPopup;
        if (serviceGroupId != null) {
            serviceGroupId.dismiss();
        }
    }

    @Override // com.lxj.xpopup.interfaces.OnConfirmListener
    public final void onConfirm() {
        VideoDetailFragment videoDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(videoDetailFragment, "this$0");
        BasePopupView serviceGroupId = videoDetailFragment.confirmPopup;
        if (serviceGroupId != null) {
            serviceGroupId.dismiss();
        }
        // The loading view is shown before the request is sent, and the mode-0 error path hides it
        // again.
        TaskExecutor.execute(new VideoDetailTask(videoDetailFragment, 2));
        VideoInfo videoInfo = videoDetailFragment.videoInfo;
        // A null videoInfo throws here, after the dialog was closed and the loading view shown,
        // and no request is sent.
        Intrinsics.checkNotNull(videoInfo);
        ResourceFetcher.requestApi("/api/apk/buy", HotfixUtils.toSingletonMap(new Pair("id", videoInfo.id)), 0, Boolean.TRUE, new VideoLoadCallback(videoDetailFragment, 0));
    }

    public PurchaseDialogListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }
}
