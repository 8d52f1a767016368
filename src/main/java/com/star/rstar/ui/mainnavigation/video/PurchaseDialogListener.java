package com.star.rstar.ui.mainnavigation.video;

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

/**
 * Serves as both buttons of the purchase dialog, with one instance per button, both bound to the
 * same fragment.
 */
public final class PurchaseDialogListener implements OnConfirmListener, OnCancelListener {
    public final VideoDetailFragment fragment;

    @Override // com.lxj.xpopup.interfaces.OnCancelListener
    public final void onCancel() {
        int i = VideoDetailFragment.DEFAULT_FLAG;
        VideoDetailFragment videoDetailFragment = this.fragment;
        okio.s_2.i(videoDetailFragment, "this$0");
        // Cancel leaves the video locked and shows the paid-only notice in red (-65536).
        ViewBinding viewBinding = videoDetailFragment.binding;
        okio.s_2.f(viewBinding);
        ((VideoDetailBinding) viewBinding).messageText.setText("该视频需要付费观看!");
        viewBinding = videoDetailFragment.binding;
        okio.s_2.f(viewBinding);
        ((VideoDetailBinding) viewBinding).messageText.setTextColor(-65536);
        BasePopupView serviceGroupId = videoDetailFragment.confirmPopup;
        if (serviceGroupId != null) {
            serviceGroupId.dismiss();
        }
    }

    @Override // com.lxj.xpopup.interfaces.OnConfirmListener
    public final void onConfirm() {
        int i = VideoDetailFragment.DEFAULT_FLAG;
        VideoDetailFragment videoDetailFragment = this.fragment;
        okio.s_2.i(videoDetailFragment, "this$0");
        BasePopupView serviceGroupId = videoDetailFragment.confirmPopup;
        if (serviceGroupId != null) {
            serviceGroupId.dismiss();
        }
        // The loading view is shown before the request goes out. VideoLoadCallback mode 0 handles
        // the reply: on success it shows a toast and reloads the detail.
        TaskExecutor.execute(new VideoDetailTask(videoDetailFragment, 2));
        VideoInfo videoInfo = videoDetailFragment.videoInfo;
        okio.s_2.f(videoInfo);
        ResourceFetcher.requestApi("/api/apk/buy", HotfixUtils.toSingletonMap(new Pair("id", videoInfo.id)), 0, Boolean.TRUE, new VideoLoadCallback(videoDetailFragment, 0));
    }

    public PurchaseDialogListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }
}
