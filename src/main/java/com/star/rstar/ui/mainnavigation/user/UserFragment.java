/*
 * Shows the account summary screen. bindViews wires six buttons to UserFragmentClickListener
 * instances, told apart by indices 0 to 5. It then sends a refresh request and fills the views
 * from the account data ConfigRepository already holds. refreshData can be called again to resend
 * that request, with or without the main activity's loading indicator. updateUserInfo can be
 * called again to redraw the end time, name, balance and version from the stored account.
 */
package com.star.rstar.ui.mainnavigation.user;

import android.text.TextUtils;

import androidx.viewbinding.ViewBinding;

import app.adapter.ImageLoadCallback;
import com.star.rstar.databinding.FragmentUserBinding;
import app.binding.user.UserBindingInflater;
import app.binding.user.UserFragmentClickListener;
import app.config.ConfigRepository;
import app.net.ResourceFetcher;
import app.ui.base.BaseActivity;

import com.star.rstar.base.BindingFragment;
import com.star.rstar.ui.app.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Fragment displaying the user's profile overview and action menu.
 */
public final class UserFragment extends BindingFragment {

    public static final int DEFAULT_VALUE = 0;

    public UserFragment() {
        super(UserBindingInflater.INSTANCE, true);
    }

    @Override
    public final void bindViews(ViewBinding viewBinding) {
        FragmentUserBinding binding = (FragmentUserBinding) viewBinding;
        binding.rechargeButton.setOnClickListener(new UserFragmentClickListener(this, 0));

        binding.balanceRecordButton.setOnClickListener(new UserFragmentClickListener(this, 1));

        binding.videoRecordButton.setOnClickListener(new UserFragmentClickListener(this, 2));

        binding.userInfoButton.setOnClickListener(new UserFragmentClickListener(this, 3));

        binding.submitButton.setOnClickListener(new UserFragmentClickListener(this, 4));

        binding.submitReplyButton.setOnClickListener(new UserFragmentClickListener(this, 5));

        // updateUserInfo reads whatever account ConfigRepository holds at this moment; it does not
        // take the refresh reply as input.
        refreshData(true);
        updateUserInfo();
    }

    /**
     * Passing true shows the loading indicator on MainActivity.instance when that activity is set,
     * and false sends the request without it. Either way the same refresh endpoint is called with
     * an ImageLoadCallback tagged 6.
     */
    public final void refreshData(boolean i) {
        if(i){
            BaseActivity handler2 = MainActivity.instance;
            if (handler2 != null) {
                handler2.showLoading();
            }
        }
        ResourceFetcher.requestApi("/api/apk/refresh", null, 0, true,new ImageLoadCallback(this,6));
    }

    /**
     * Updates the user's display information from the stored account data.
     */
    public final void updateUserInfo() {
        // Set account expiration date.
        FragmentUserBinding binding = (FragmentUserBinding) this.binding;
        long vipEndTime = ConfigRepository.getAccount().getVipEndTime();
        String endTime = "";
        // A zero or negative end time leaves endTime empty, so the text is hidden below.
        if (vipEndTime > 0L) {
            long vipEndTime1 = ConfigRepository.getAccount().getVipEndTime();
            // The local raw offset is taken off and the result is formatted in that same zone, so
            // the text reads as the UTC clock time of vipEndTime. With a +8 hour zone, an end time
            // at 12:00 UTC prints 12:00, not 20:00. Daylight saving is not part of the raw offset.
            // A formatting error is swallowed and leaves endTime empty.
            try {
                // The zone's raw offset is subtracted before formatting.
                endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(vipEndTime1 - TimeZone.getDefault().getRawOffset()));
            } catch (Exception ignored) {
            }
        }
        binding.vipEndTimeText.setText(endTime);
        FragmentUserBinding binding2 = (FragmentUserBinding) this.binding;
        // 4 is View.INVISIBLE and 0 is View.VISIBLE, so an empty end time hides the text but keeps
        // its space in the layout.
        binding.vipEndTimeText.setVisibility(TextUtils.isEmpty(binding2.vipEndTimeText.getText()) ? 4 : 0);
        FragmentUserBinding binding3 = (FragmentUserBinding) this.binding;

        // Set display name.
        binding3.userNameText.setText(ConfigRepository.getAccount().getUserName());
        // Set balance display.
        FragmentUserBinding binding4 = (FragmentUserBinding) this.binding;
        // The cast drops the fraction, so a balance of 12.9 shows as 12.
        binding4.balanceText.setText("R币:" + ((int) ConfigRepository.getAccount().getBalance()));
        FragmentUserBinding binding5 = (FragmentUserBinding) this.binding;

        // Set app version number.
        binding5.versionText.setText("v1.0.0.1");
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
