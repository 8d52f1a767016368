/*
 * Performs one small update on the video detail fragment per run, picked by action. The updates
 * are loading and error texts, rescheduling the hide-bar runnable, showing or hiding the loading
 * view, a load-more failure, reloading related videos, and opening the purchase confirm dialog.
 * Other classes queue it with the action they need: PurchaseDialogListener uses 2,
 * ErrorMessageTask uses 3, and VideoLoadCallback uses 3, 7 and 8. Actions 0, 1 and 7 throw when
 * the binding or hideBarRunnable is null, while 2 and 3 skip a missing binding.
 */
package com.star.rstar.ui.mainnavigation.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.enums.PopupAnimation;
import app.binding.VideoDetailBinding;
import com.lxj.xpopup.impl.ConfirmPopupView;
import loadmore.LoadMoreAdapter;
import com.star.rstar.models.VideoInfo;
import app.popup.PopupConfig;
import kotlin.jvm.internal.Intrinsics;

public final class VideoDetailTask implements Runnable {
    /**
     * Values 0 to 7 pick fixed branches; any other value, such as 8 from VideoLoadCallback, builds
     * the purchase dialog.
     */
    public final int action;
    public final VideoDetailFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        ViewBinding viewBinding;
        ViewBinding viewBinding2;
        ViewBinding viewBinding3;
        Handler handler;
        HideBarRunnable hideBarRunnable;
        HideBarRunnable hideBarRunnable2;
        PopupConfig popupConfig;
        ConfirmPopupView confirmPopupView;
        ViewBinding viewBinding4;
        LoadMoreAdapter loadMoreAdapter;
        // Shared by actions 2 and 3; it stays null when the binding is gone, which makes those
        // branches return without touching any view.
        View view4 = null;
        switch (this.action) {
            case 0:
                VideoDetailFragment videoDetailFragment = this.fragment;
                Intrinsics.checkNotNullParameter(videoDetailFragment, "this$0");
                // White sets the neutral loading notice apart from the red error texts.
                viewBinding3 = videoDetailFragment.binding;
                Intrinsics.checkNotNull(viewBinding3);
                ((VideoDetailBinding) viewBinding3).messageText.setText("视频加载中...");
                viewBinding4 = videoDetailFragment.binding;
                Intrinsics.checkNotNull(viewBinding4);
                ((VideoDetailBinding) viewBinding4).messageText.setTextColor(Color.WHITE);
                return;
            case 1:
                VideoDetailFragment videoDetailFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(videoDetailFragment2, "this$0");
                handler = videoDetailFragment2.hideHandler;
                hideBarRunnable = videoDetailFragment2.hideBarRunnable;
                Intrinsics.checkNotNull(hideBarRunnable);
                // Removing any pending run first means only one hide is queued, and the 1 ms delay
                // makes the bars hide almost at once on the handler's thread.
                handler.removeCallbacks(hideBarRunnable);
                hideBarRunnable2 = videoDetailFragment2.hideBarRunnable;
                Intrinsics.checkNotNull(hideBarRunnable2);
                handler.postDelayed(hideBarRunnable2, 1L);
                return;
            case 2:
                VideoDetailFragment videoDetailFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(videoDetailFragment3, "this$0");
                viewBinding = videoDetailFragment3.binding;
                VideoDetailBinding videoDetailBinding = (VideoDetailBinding) viewBinding;
                if (videoDetailBinding != null) {
                    view4 = videoDetailBinding.loadingView;
                }
                if (view4 == null) {
                    return;
                }
                // This pairs with action 3's INVISIBLE; PurchaseDialogListener shows the loading
                // view this way before the purchase request.
                view4.setVisibility(View.VISIBLE);
                return;
            case 3:
                VideoDetailFragment videoDetailFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(videoDetailFragment4, "this$0");
                viewBinding2 = videoDetailFragment4.binding;
                VideoDetailBinding videoDetailBinding2 = (VideoDetailBinding) viewBinding2;
                if (videoDetailBinding2 != null) {
                    view4 = videoDetailBinding2.loadingView;
                }
                if (view4 == null) {
                    return;
                }
                // INVISIBLE keeps the view's layout space.
                view4.setVisibility(View.INVISIBLE);
                return;
            case 4:
                VideoDetailFragment videoDetailFragment5 = this.fragment;
                Intrinsics.checkNotNullParameter(videoDetailFragment5, "this$0");
                // isLoading is reset even when there is no adapter to show the failed state.
                loadMoreAdapter = videoDetailFragment5.adapter;
                if (loadMoreAdapter != null) {
                    loadMoreAdapter.showFailed();
                }
                videoDetailFragment5.isLoading = false;
                return;
            case 5:
                VideoDetailFragment videoDetailFragment6 = this.fragment;
                Intrinsics.checkNotNullParameter(videoDetailFragment6, "this$0");
                // Actions 5 and 6 make the same call.
                videoDetailFragment6.loadCorrelatedVideos(false);
                return;
            case 6:
                VideoDetailFragment videoDetailFragment7 = this.fragment;
                Intrinsics.checkNotNullParameter(videoDetailFragment7, "this$0");
                videoDetailFragment7.loadCorrelatedVideos(false);
                return;
            case 7:
                VideoDetailFragment videoDetailFragment8 = this.fragment;
                Intrinsics.checkNotNullParameter(videoDetailFragment8, "this$0");
                // Red is the color every error message on this screen uses.
                viewBinding4 = videoDetailFragment8.binding;
                Intrinsics.checkNotNull(viewBinding4);
                ((VideoDetailBinding) viewBinding4).messageText.setText("该视频仅限VIP会员观看!");
                viewBinding4 = videoDetailFragment8.binding;
                Intrinsics.checkNotNull(viewBinding4);
                ((VideoDetailBinding) viewBinding4).messageText.setTextColor(Color.RED);
                return;
            default:
                VideoDetailFragment videoDetailFragment9 = this.fragment;
                // getContext returns null when the fragment is detached; the dialog is built with
                // whatever it returns.
                Context context = videoDetailFragment9.getContext();
                // Several fields are assigned twice below, and the later assignments win. That
                // leaves the shadow on, back-press dismissal and destroy-on-dismiss on,
                // touch-outside and autoDismiss off, and the scale-alpha animation.
                popupConfig = new PopupConfig();
                Boolean enabled = Boolean.TRUE;
                popupConfig.dismissOnBackPressed = enabled;
                popupConfig.dismissOnTouchOutside = enabled;
                popupConfig.autoDismiss = enabled;
                popupConfig.hasShadowBg = Boolean.FALSE;
                popupConfig.popupAnimation = null;
                popupConfig.customAnimator = null;
                popupConfig.isDestroyOnDismiss = enabled;
                popupConfig.destroyOnDismissSet = false;
                Boolean enabled2 = Boolean.TRUE;
                popupConfig.isDestroyOnDismiss = enabled2;
                popupConfig.destroyOnDismissSet = true;
                popupConfig.dismissOnBackPressed = enabled2;
                popupConfig.hasShadowBg = enabled2;
                // With autoDismiss off the buttons do not close the dialog themselves;
                // PurchaseDialogListener dismisses it through the fragment's confirmPopup.
                popupConfig.autoDismiss = popupConfig.dismissOnTouchOutside = Boolean.FALSE;
                popupConfig.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
                VideoInfo videoInfo = videoDetailFragment9.videoInfo;
                Intrinsics.checkNotNull(videoInfo);
                // The cast drops any fractional part, so a price of 12.9 appears as 12 in the
                // prompt.
                int price = (int) videoInfo.price;
                VideoInfo videoInfo2 = videoDetailFragment9.videoInfo;
                Intrinsics.checkNotNull(videoInfo2);
                String stringBuilder = new StringBuilder().append("是否花费").append(price).append("个R币购买视频-").append(videoInfo2.title).append("?").toString();
                // Separate instances serve confirm and cancel; each holds only the fragment, so
                // they differ only in which callback the dialog calls.
                PurchaseDialogListener purchaseDialogListener = new PurchaseDialogListener(videoDetailFragment9);
                PurchaseDialogListener purchaseDialogListener2 = new PurchaseDialogListener(videoDetailFragment9);
                confirmPopupView = new ConfirmPopupView(context);
                // Keeping the cancel button visible gives the user the path to
                // PurchaseDialogListener.onCancel.
                confirmPopupView.isHideCancel = false;
                confirmPopupView.bindLayoutId = 0;
                confirmPopupView.addInnerContent();
                confirmPopupView.title = "视频购买";
                confirmPopupView.content = stringBuilder;
                confirmPopupView.hint = null;
                confirmPopupView.cancelText = "取消";
                confirmPopupView.confirmText = "确定";
                confirmPopupView.cancelListener = purchaseDialogListener2;
                confirmPopupView.confirmListener = purchaseDialogListener;
                confirmPopupView.isHideCancel = false;
                confirmPopupView.popupInfo = popupConfig;
                // Stored before show, so either button's listener can reach and dismiss this
                // dialog.
                videoDetailFragment9.confirmPopup = confirmPopupView;
                confirmPopupView.show();
                return;
        }
    }

    public VideoDetailTask(VideoDetailFragment videoDetailFragment, int i) {
        this.action = i;
        this.fragment = videoDetailFragment;
    }
}
