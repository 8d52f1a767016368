/*
 * Shows the stored user name and password and a notice taken from the dictionary configs.
 * bindViews asks fetchConfig for the DICS group with a lifecycle callback. It then fills the views
 * at once from the current cache through updateInfo, which can be run again to refresh them.
 */
package com.star.rstar.ui.mainnavigation.user;

import androidx.viewbinding.ViewBinding;

import com.star.rstar.databinding.FragmentUserInfoBinding;
import app.binding.home.FragmentLifecycleCallback;
import app.binding.user.UserInfoBindingInflater;
import app.config.ConfigCache;
import app.config.ConfigRepository;
import app.navigation.NavigationClickListener;

import com.star.rstar.base.BindingFragment;
import com.star.rstar.models.api.DictionaryConfig;

import java.util.Collections;
import java.util.Objects;

public final class UserInfoFragment extends BindingFragment {

    public static final int DEFAULT_VALUE = 0;

    public UserInfoFragment() {
        super(UserInfoBindingInflater.INSTANCE,true);
    }

    @Override
    public final void bindViews(ViewBinding viewBinding) {
        FragmentUserInfoBinding binding = (FragmentUserInfoBinding) viewBinding;
        binding.backButton.setOnClickListener(new NavigationClickListener(this, 6));
        fetchConfig(Collections.singletonList("DICS"),true,new FragmentLifecycleCallback(this, 1));
        updateInfo();
    }

    public final void updateInfo() {
        FragmentUserInfoBinding binding = (FragmentUserInfoBinding) this.binding;
        binding.userNameText.setText(ConfigRepository.getAccount().getUserName());
        FragmentUserInfoBinding binding2 = (FragmentUserInfoBinding) this.binding;
        binding2.passwordText.setText(ConfigRepository.getAccount().getPassword());
        DictionaryConfig config = null;
        // The cache is scanned while holding the ConfigRepository class lock. The loop does not
        // break, so if several entries carry the name, the last one wins.
        synchronized (ConfigRepository.class) {
            for (Object item : ConfigCache.dictionaryConfigs) {
                DictionaryConfig conf = (DictionaryConfig) item;
                if (Objects.equals(conf.getName(), "重要提示")) {
                    config = conf;
                }
            }
        }
        FragmentUserInfoBinding binding3 = (FragmentUserInfoBinding) this.binding;
        String remarks = config != null ? config.getRemarks() : null;
        // A missing entry and null remarks both give an empty notice.
        binding3.noticeText.setText(remarks != null ? remarks : "");
    }


}
